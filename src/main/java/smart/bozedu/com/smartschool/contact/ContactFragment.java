/*
 * Lazily loaded fragment that supplies the contact_fragment layout and does nothing in its
 * lazyLoad hook.
 */
package smart.bozedu.com.smartschool.contact;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.widget.LazyLoadFragment;

public class ContactFragment extends LazyLoadFragment {
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setContentView() {
        return R.layout.contact_fragment;
    }
}
