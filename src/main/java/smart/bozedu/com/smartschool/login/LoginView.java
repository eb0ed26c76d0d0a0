/*
 * Callbacks the presenter uses to report a login result: success with the user's data, or failure.
 */
package smart.bozedu.com.smartschool.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import smart.bozedu.com.smartschool.model.UserBean;

public interface LoginView extends MvpView {
    void loginSucess(UserBean userBean);
    void loginErrpr();
}
