/*
 * Login screen built on Mosby MVP, with createPresenter supplying a LoginPresenterImpl. Tapping
 * the login button asks for external storage write permission and, when it is granted, login hides
 * the keyboard, checks that both fields are filled and passes a UserRequestBean to the presenter.
 * The presenter answers through loginSucess, which saves the user data to preferences and moves to
 * MainActivity, or through loginErrpr, which shows the error text and restores the button label.
 */
package smart.bozedu.com.smartschool.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.activity.MainActivity;
import smart.bozedu.com.smartschool.model.UserBean;
import smart.bozedu.com.smartschool.model.UserRequestBean;
import smart.bozedu.com.smartschool.util.SPUtil;
import smart.bozedu.com.smartschool.util.ToastUtil;

public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.user_name)
    EditText mUserName;
    @BindView(R.id.user_password)
    EditText mUserPassword;
    @BindView(R.id.login_button)
    Button mLoginButton;
    @BindView(R.id.login_progress)
    ProgressBar mLoginProgress;
    @BindView(R.id.login_error_msg)
    TextView mLoginErrorMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @OnClick(R.id.login_button)
    public void onViewClicked() {
        // Login goes ahead only after the permission result arrives; a refusal shows a toast and
        // sends no request.
        final RxPermissions rxPermissions = new RxPermissions(LoginActivity.this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            login();
                        } else {
                            ToastUtil.show(LoginActivity.this, "请开启读写权限！");
                        }
                    }
                });

    }

    private void login() {
        hintKeyBoard();
        String name = mUserName.getText().toString();
        String password = mUserPassword.getText().toString();
        // TextUtils.isEmpty is true for null and for zero length; the name is checked first, so an
        // empty form shows only the name toast.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing the label marks a request in flight; loginErrpr puts the label back.
        mLoginButton.setText("");
        UserRequestBean bean = new UserRequestBean();
        bean.setUser_name(name);
        bean.setUser_password(password);
        // presenter is the instance MvpActivity got from createPresenter.
        presenter.login(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void loginSucess(UserBean data) {
        // Each field is stored under its own SPUtil key so that other screens can read it without
        // parsing the whole bean.
        SPUtil.putString(this,SPUtil.USER_ID,data.getUser_id());
        SPUtil.putString(this,SPUtil.SCHOOL_ID,data.getSchoolid());
        SPUtil.putString(this,SPUtil.REAL_NAME,data.getUser_realname());
        SPUtil.putString(this,SPUtil.TOKEN,data.getToken());
        // The full bean is also kept as JSON under USER_INFO.
        SPUtil.putString(this,SPUtil.USER_INFO,new Gson().toJson(data));
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Finishing removes the login screen, so pressing back in MainActivity does not return
        // here.
        finish();

    }

    @Override
    public void loginErrpr() {
        mLoginErrorMsg.setVisibility(View.VISIBLE);
        mLoginButton.setText("登录");
    }

    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a view with a window
        // token holds focus.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
