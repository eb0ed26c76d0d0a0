/*
 * Binds one class entry of a grade: cb_class shows its cm_title, tv_class_status shows its status
 * title, and zd_shzt picks the status color and the checkbox drawable.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;

public class ZhiriItemAdapter extends BaseAdapter<ReViewBean> {
    public ZhiriItemAdapter(Context context, List<ReViewBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReViewBean bean, List<Object> payloads) {
        // The drawable set here is only the starting look. ZhiriFragment swaps it between check
        // and uncheck as ticks change.
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_class);
        if (NotNullUtil.notNull(bean.getCm_title()))
            checkBox.setText(bean.getCm_title());
        TextView status = (TextView) holder.getView(R.id.tv_class_status);
        if (NotNullUtil.notNull(bean.getZd_shzt_title()))
            status.setText(bean.getZd_shzt_title());
        // Statuses 0 and 1 get the uncheck drawable and can be ticked. Status 2 gets no_check, and
        // ZhiriFragment ignores its checkbox clicks.
        switch (bean.getZd_shzt()) {
            case 0:
                //待点评
                status.setTextColor(mContext.getResources().getColor(R.color.red_status));
                // A row with status 0 also does not open the registration page when ZhiriFragment
                // receives its row click.
                checkBox.setButtonDrawable(R.drawable.uncheck);
                break;
            case 1:
                //待审核
                status.setTextColor(mContext.getResources().getColor(R.color.orange_status));
                checkBox.setButtonDrawable(R.drawable.uncheck);
                break;
            case 2:
                //已完成
                status.setTextColor(mContext.getResources().getColor(R.color.green_status));
                checkBox.setButtonDrawable(R.drawable.no_check);
                break;
        }
    }
}
