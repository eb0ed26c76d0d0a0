/*
 * Subclass of LazyLoadFragment that returns the message_fragment layout id and leaves its lazyLoad
 * hook empty.
 */
package smart.bozedu.com.smartschool.message;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.widget.LazyLoadFragment;

/**
 * @descption:消息布局
 */
public class MessageFragment extends LazyLoadFragment {
    @Override
    protected int setContentView() {
        return R.layout.message_fragment;
    }

    @Override
    protected void lazyLoad() {

    }
}
