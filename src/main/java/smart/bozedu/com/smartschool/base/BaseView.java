/*
 * Loading and error callbacks that a Mosby MVP view must implement.
 */
package smart.bozedu.com.smartschool.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {

    void showLoading();

    void showError(int errorCode, String msg);

    void hidenLoading();
}
