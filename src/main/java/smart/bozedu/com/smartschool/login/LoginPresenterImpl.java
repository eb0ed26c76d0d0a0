/*
 * Presenter that sends a login request and reports the outcome to the attached LoginView. login
 * subscribes an observer to the API's login call, running the request on the IO scheduler and
 * delivering results on the main thread, and keeps the observer in mCompositeDisposable. A
 * response whose code is "1" leads to loginSucess with its data; any other code, or a stream
 * error, leads to loginErrpr. Results go through ifViewAttached, so they are dropped while no view
 * is attached, and destroy disposes any request still running.
 */
package smart.bozedu.com.smartschool.login;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.UserBean;
import smart.bozedu.com.smartschool.model.UserRequestBean;

public class LoginPresenterImpl extends MvpBasePresenter<LoginView> implements LoginPresenter {
    private LoginView mLoginView;
    /**
     * Collects each login observer so that destroy can dispose all of them at once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    @Override
    public void login(UserRequestBean bean) {
        DisposableObserver<ResponseBean<UserBean>> observer = new DisposableObserver<ResponseBean<UserBean>>() {
            @Override
            public void onNext(final ResponseBean<UserBean> response) {
                String code = response.getCode();
                // The response code is compared as a string; only "1" counts as success.
                if (code.equals("1")){
                    final UserBean userBean = response.getData();
                    ifViewAttached(new ViewAction<LoginView>() {
                        @Override
                        public void run(@NonNull LoginView view) {
                            view.loginSucess(userBean);
                        }
                    });

                }else {
                    ifViewAttached(new ViewAction<LoginView>() {
                        @Override
                        public void run(@NonNull LoginView view) {
                            view.loginErrpr();
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<LoginView>() {
                    @Override
                    public void run(@NonNull LoginView view) {
                        view.loginErrpr();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the request onto an IO thread wherever it appears in the chain, and
        // observeOn delivers onNext and onError on the main thread, where the view may be touched.
        ApiManager.getApiService().login(bean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(observer);
        // Adding the observer lets destroy dispose it even when the request is still in progress.
        mCompositeDisposable.add(observer);
    }

    @Override
    public void attachView(@NonNull LoginView view) {
        super.attachView(view);
    }

    @Override
    public void detachView(boolean retainInstance) {

    }

    @Override
    public void detachView() {
        // Clears the view that ifViewAttached delivers to.
        super.detachView();
        mLoginView = null;
    }

    @Override
    public void destroy() {
        // clear disposes every collected observer but leaves the composite usable for later
        // logins.
        mCompositeDisposable.clear();
    }
}
