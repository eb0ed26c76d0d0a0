/*
 * Fills each list row with a student's real name and image, using the row layout passed to the
 * constructor.
 */
package smart.bozedu.com.smartschool.dubandengji;

import android.content.Context;

import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;

public class DubanDengjiAdapter extends BaseAdapter<StudentBean> {
	public DubanDengjiAdapter(Context context, List<StudentBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	/**
	 * payLoad is ignored, so a partial update rebinds the whole row the same way a full bind does.
	 */
	@Override
	protected void convert(BaseViewHolder helper, StudentBean item, List<Object> payLoad) {
		// Values that fail notNull clear the view, so a reused row keeps nothing of the previous
		// item.
		if (NotNullUtil.notNull(item.getUser_realname())) {
			helper.setText(R.id.tv_dengji_name, item.getUser_realname());
		} else {
			helper.setText(R.id.tv_dengji_name, "");
		}
		if (NotNullUtil.notNull(item.getZb_img())) {
			helper.setImageUrl(R.id.civ_dengji_icon, item.getZb_img());
		} else {
			helper.setImageUrl(R.id.civ_dengji_icon, null);
		}
	}
}
