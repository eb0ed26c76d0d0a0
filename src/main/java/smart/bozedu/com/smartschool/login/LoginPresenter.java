/*
 * Declares the login call the screen's presenter makes with the user's request bean.
 */
package smart.bozedu.com.smartschool.login;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import smart.bozedu.com.smartschool.model.UserRequestBean;

public interface LoginPresenter extends MvpPresenter<LoginView> {
    void login(UserRequestBean bean);

}
