/*
 * Binds each ReViewBean as a grade row: its title goes to tv_grade_name, and its getDbjl() entries
 * fill a nested RecyclerView through ZhiriItemAdapter. A click on a nested row, or on that row's
 * cb_class checkbox, is passed up to the one OnChildItemClickListener. The listener gets the
 * entry's zd_shzt, the grade row's layout position and the class position. Checkbox clicks also
 * pass the entry's zd_id.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;

public class ZhiriAdapter extends BaseAdapter<ReViewBean> {

    /**
     * Single receiver for nested clicks. While it is null, clicks are dropped.
     */
    private OnChildItemClickListener onChildItemClick;

    public ZhiriAdapter(Context context, List<ReViewBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReViewBean bean, List<Object> payloads) {
        if (NotNullUtil.notNull(bean.getTitle()))
            holder.setText(R.id.tv_grade_name,bean.getTitle());
        // When getDbjl() fails the check, the row's child list is emptied, so a recycled row shows
        // no classes of the grade it showed before.
        if (NotNullUtil.notNull(bean.getDbjl())) {
            RecyclerView rv_class = (RecyclerView) holder.getView(R.id.rv_grade_class);
            // A new layout manager and child adapter are built on each bind that has a child list,
            // so the nested rows match the bean bound now.
            rv_class.setLayoutManager(new LinearLayoutManager(mContext));
            ZhiriItemAdapter adapter = new ZhiriItemAdapter(mContext, bean.getDbjl(), R.layout.item_class);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // The group index is read from the holder at click time, not at bind time, so
                    // it matches the row's current position.
                    if (onChildItemClick!=null)
                        onChildItemClick.onChildClick(itemView,bean.getDbjl().get(position).getZd_shzt(),holder.getLayoutPosition(),position);
                }
            });
            adapter.setOnViewClickListener(R.id.cb_class, new OnViewClickListener() {
                @Override
                public void onViewClick(View itemView, int position) {
                    if (onChildItemClick!=null)
                        onChildItemClick.onChildViewClick(itemView,bean.getDbjl().get(position).getZd_shzt(),bean.getDbjl().get(position).getZd_id(),holder.getLayoutPosition(),position);
                }
            });
            rv_class.setAdapter(adapter);

        } else {
            ((RecyclerView) holder.getView(R.id.rv_grade_class)).setAdapter(null);
        }
    }


    public void setOnChildItemClick(OnChildItemClickListener onChildItemClick) {
        this.onChildItemClick = onChildItemClick;
    }




    /**
     * Implemented by ZhiriFragment. shzt lets it skip entries by status, and groupPosition and
     * childPosition index into the outer and inner lists.
     */
    public interface OnChildItemClickListener{
        void onChildClick(View itemView,int shzt,int groupPosition, int childPosition);

        void onChildViewClick(View itemView, int shzt, String zd_id, int groupPosition, int childPosition);
    }
}
