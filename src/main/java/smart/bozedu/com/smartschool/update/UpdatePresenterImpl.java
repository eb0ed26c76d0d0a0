/*
 * Fetches update information from the business service and passes it to the attached UpdateView.
 * loadUpdate builds a DisposableObserver, subscribes it to the request and keeps it in a
 * CompositeDisposable; destroy clears that container so pending requests stop delivering. Both
 * success data and errors reach the view only through ifViewAttached, so nothing is delivered
 * while the view is detached.
 */
package smart.bozedu.com.smartschool.update;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.UpdateBean;

public class UpdatePresenterImpl extends MvpBasePresenter<UpdateView> implements UpdatePresenter {

    /**
     * Holds every observer created by loadUpdate so destroy can dispose all in-flight requests at
     * once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadUpdate() {
        DisposableObserver<ResponseBean<UpdateBean>> observer = new DisposableObserver<ResponseBean<UpdateBean>>() {

            @Override
            public void onNext(ResponseBean<UpdateBean> responseBean) {
                final UpdateBean bean = responseBean.getData();
                // Only responses whose code string ends in "1" reach the view, so "1" and "11"
                // both pass; any other code is dropped with no callback.
                if (responseBean.getCode().endsWith("1")) {
                    ifViewAttached(new ViewAction<UpdateView>() {
                        @Override
                        public void run(@NonNull UpdateView updateView) {
                            updateView.setUpdateData(bean);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<UpdateView>() {
                    @Override
                    public void run(@NonNull UpdateView updateView) {
                        updateView.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };

        // The request runs on the io scheduler and its results arrive on the main thread, whatever
        // the order of observeOn and subscribeOn.
        ApiManager.getBusinessService().update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);

        mCompositeDisposable.add(observer);
    }

    @Override
    public void destroy() {
        super.destroy();
        mCompositeDisposable.clear();
    }
}
