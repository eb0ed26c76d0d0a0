/*
 * Connects the views in AbsDubanZhiriActivity's layout to the activity's fields and sends clicks
 * on the back image to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root to search. unbind reverses all of it and may run only once.
 */
package smart.bozedu.com.smartschool.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smart.bozedu.com.smartschool.R;

public class AbsDubanZhiriActivity_ViewBinding implements Unbinder {
    private AbsDubanZhiriActivity target;

    /**
     * Keeps the back view so that unbind can remove the click listener it was given.
     */
    private View view2131230753;

    @UiThread
    public AbsDubanZhiriActivity_ViewBinding(AbsDubanZhiriActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbsDubanZhiriActivity_ViewBinding(final AbsDubanZhiriActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, so each of these fields
        // is non-null after construction.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view2131230753 = view;
        // The debouncing listener from ButterKnife drops repeat clicks that arrive in quick
        // succession, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLeftRadio = Utils.findRequiredViewAsType(source, R.id.left_radio, "field 'mLeftRadio'", RadioButton.class);
        target.mRightRadio = Utils.findRequiredViewAsType(source, R.id.right_radio, "field 'mRightRadio'", RadioButton.class);
        target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AbsDubanZhiriActivity target = this.target;
        // A second unbind call finds target already null and throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBack = null;
        target.mLeftRadio = null;
        target.mRightRadio = null;
        target.mRadiogroup = null;
        target.mContent = null;

        // Removing the listener stops a later click from reaching an activity whose fields have
        // been set to null.
        view2131230753.setOnClickListener(null);
        view2131230753 = null;
    }
}
