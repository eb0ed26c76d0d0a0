package smart.bozedu.com.smartschool.duban;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;
import smart.bozedu.com.smartschool.util.TimePickerUtil;

public class DubanAdapter extends BaseAdapter<ClassDetailBean<StudentBean>> {

    public DubanAdapter(Context context, List<ClassDetailBean<StudentBean>> data, int layoutRsId) {
        super(context, data, layoutRsId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassDetailBean<StudentBean> data,List<Object> payloads) {
        // Each field is set when the bean has it; otherwise the view is cleared, so a reused row
        // keeps nothing of the item it showed before.
        holder.setImageUrl(R.id.iv_duban_icon, NotNullUtil.notNull(data.getZd_img()) ? data.getZd_img() : null);
        holder.setText(R.id.tv_duban_title, NotNullUtil.notNull(data.getZd_title()) ? data.getZd_title() : "");
        holder.setText(R.id.tv_duban_content, NotNullUtil.notNull(data.getZd_ydrs(),data.getZd_wdrs())
                ? "应到人数" + data.getZd_ydrs() + "/未到人数" + data.getZd_wdrs() : "");
        TextView mTime = (TextView) holder.getView(R.id.tv_duban_time);
        // Priority order: review status 0 shows its status title in color6, then the modify time,
        // then the create time. If none applies, the label is cleared. The other labels take the
        // row's plain text color, the one the content line keeps.
        mTime.setTextColor(((TextView) holder.getView(R.id.tv_duban_content)).getTextColors());
        if (NotNullUtil.notNull(data.getZd_shzt()) && data.getZd_shzt() == 0) {
            mTime.setText(data.getZd_shzt_title());
            mTime.setTextColor(mContext.getResources().getColor(R.color.color6));
        } else if (data.getModify_dateline() > 0) {
            // Timestamps of 0 or less are treated as absent, which is why each one is checked
            // before it is formatted.
            mTime.setText("修改时间 " + TimePickerUtil.long2Date(data.getModify_dateline()));
        } else if (data.getCreate_dateline() > 0) {
            mTime.setText("登记时间 " + TimePickerUtil.long2Date(data.getCreate_dateline()));
        } else {
            mTime.setText("");
        }
    }
}
