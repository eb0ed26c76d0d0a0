/*
 * Generic RecyclerView adapter in which subclasses implement convert to fill one row from one
 * item. The base class inflates a single layout and attaches the optional item, long-press and
 * child-view click listeners when each holder is created. It serves rows from a list it holds by
 * reference. BaseViewHolder caches child lookups by id and offers chainable setters for convert to
 * use.
 */
package smart.bozedu.com.smartschool.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    /**
     * Held by reference, not copied, so edits to the caller's list show only after a notify call.
     * Null is allowed and counts as empty.
     */
    private List<T> mData;
    private int mLayoutResId;
    public Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnViewClickListener mOnViewClickListener;
    /**
     * Id of the single child view whose clicks go to mOnViewClickListener. It is read only while
     * that listener is set.
     */
    private int mClickViewId;

    /**
     * payloads is null when the two-argument onBindViewHolder is used, and otherwise is the list
     * RecyclerView passes, which is empty for a full rebind. Implementations must handle both
     * cases.
     */
    protected abstract void convert(BaseViewHolder holder, T data,List<Object> payloads);

    public BaseAdapter(Context context, List<T> data, int layoutRsId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutResId = layoutRsId;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View item = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(mContext, item);
        // Listeners are attached only here, when a holder is created, so they must be set before
        // rows are first laid out. Holders created earlier never receive them.
        if (mOnItemClickListener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured, because the same holder is
                    // rebound to other rows as the list scrolls.
                    int p = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v,p);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int p = holder.getLayoutPosition();
                    mOnItemLongClickListener.onItemLongClick(v,p);
                    return true;
                }
            });
        }
        if (mOnViewClickListener != null) {
            // Every row layout must contain mClickViewId, or findViewById returns null and this
            // throws while the holder is being created.
            item.findViewById(mClickViewId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getLayoutPosition();
                    mOnViewClickListener.onViewClick(item.findViewById(mClickViewId),p);
                }
            });
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position),null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        convert(holder,mData.get(position),payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the row at that same
        // position. A 50-row list can call onCreateViewHolder up to 50 times.
        return position;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Swaps in the new list and rebinds every row. There is no diff, so no item animations run.
     */
    public void updateData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> views;
        private View convertView;
        private Context context;

        BaseViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.views = new SparseArray<>();
            this.convertView = itemView;
        }

        public BaseViewHolder setText(int viewId, CharSequence text) {
            TextView tv = retrieveView(viewId);
            tv.setText(text);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView view = retrieveView(viewId);
            view.setImageResource(resId);
            return this;
        }

        public BaseViewHolder setImageUrl(int viewId, String url) {
            ImageView view = retrieveView(viewId);
            Glide.with(context).load(url).into(view);
            return this;
        }

        public BaseViewHolder setBackgroundResource(int viewId, int resId) {
            View view = retrieveView(viewId);
            view.setBackgroundResource(resId);
            return this;
        }

        /**
         * False maps to GONE, so the hidden view also gives up its layout space.
         */
        public BaseViewHolder setVisiable(int viewId, boolean visiable) {
            View view = retrieveView(viewId);
            view.setVisibility(visiable ? View.VISIBLE : View.GONE);
            return this;
        }

        /**
         * The cast is unchecked, so the caller's target type must match the real view or a
         * ClassCastException occurs where the result is assigned.
         */
        private <T extends View> T retrieveView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        /**
         * Unlike retrieveView, this reads the cache but never fills it, so the view is looked up
         * again on the next call.
         */
        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
            }
            return view;
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    /**
     * Only one child id is tracked, and a second call replaces both the id and the listener.
     */
    public void setOnViewClickListener(int id ,OnViewClickListener listener) {
        this.mClickViewId = id;
        this.mOnViewClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

}
