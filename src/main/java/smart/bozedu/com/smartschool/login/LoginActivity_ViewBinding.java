/*
 * Connects the views in the login layout to LoginActivity's fields and routes login button clicks
 * to onViewClicked. When only the activity is passed, the search starts from the window's decor
 * view. unbind sets every field to null and removes the click listener, and a second call throws.
 */
package smart.bozedu.com.smartschool.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smart.bozedu.com.smartschool.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Holds the login button so that unbind can detach its click listener.
     */
    private View view2131230862;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
        target.mUserPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'mUserPassword'", EditText.class);
        // Looked up as a plain view first so the same object can be both cast into mLoginButton
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'mLoginButton' and method 'onViewClicked'");
        target.mLoginButton = Utils.castView(view, R.id.login_button, "field 'mLoginButton'", Button.class);
        view2131230862 = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, which keeps one tap from
        // starting two permission requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mLoginProgress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'mLoginProgress'", ProgressBar.class);
        target.mLoginErrorMsg = Utils.findRequiredViewAsType(source, R.id.login_error_msg, "field 'mLoginErrorMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mUserName = null;
        target.mUserPassword = null;
        target.mLoginButton = null;
        target.mLoginProgress = null;
        target.mLoginErrorMsg = null;

        // Without this the button would still call onViewClicked on an activity whose fields are
        // now null.
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
    }
}
