/*
 * Runs the two network requests behind DubanView and passes each reply's page data to the view.
 * Each load method builds a DisposableObserver, subscribes it to an ApiManager business-service
 * call with the request on the io scheduler and callbacks on the main thread, and adds it to
 * mCompositeDisposable. Replies reach the view through ifViewAttached, so nothing is delivered
 * while no view is attached. destroy clears the composite so pending calls stop calling back.
 */
package smart.bozedu.com.smartschool.duban;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.StudentBean;

public class DubanPresenterImpl extends MvpBasePresenter<DubanView> implements DubanPresenter {

    /**
     * Holds every observer from both load methods; destroy disposes all of them at once.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadMyDuban(String path, RequestBean requestBean) {
        DisposableObserver<ResponseBean<PagerBean<ClassBean>>> mDisposable = new DisposableObserver<ResponseBean<PagerBean<ClassBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<ClassBean>> response) {
                // Only codes ending in '1', such as "1" or "21", are handled; any other code, such
                // as "0" or "10", is dropped without calling the view or showError.
                if (response.getCode().endsWith("1")) {
                    PagerBean<ClassBean> pagerBean = response.getData();
                    List<ClassBean> classBeans = pagerBean.getPage_data();
                    // Mosby runs the action only while a view is attached, so a reply arriving
                    // after detach is discarded.
                    ifViewAttached(new ViewAction<DubanView>() {
                        @Override
                        public void run(@NonNull DubanView view) {
                            view.setMyDubanData(classBeans);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<DubanView>() {
                    @Override
                    public void run(@NonNull DubanView view) {
                        // The error code is always 0, and both fragments' showError is empty, so
                        // failures are not visible.
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // path picks the endpoint: DUBAN_URL from DubanFragment, MY_CLASS_URL from
        // MyClassFragment.
        ApiManager.getBusinessService()
            .bjgl(path, requestBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(mDisposable);
        // The observer is itself the Disposable, so adding it lets destroy cancel a request still
        // in flight.
        mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void loadDubanList(RequestBean requestBean) {
        DisposableObserver<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>> mDisposable =
            new DisposableObserver<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>>(){

            @Override
            public void onNext(
                ResponseBean<PagerBean<ClassDetailBean<StudentBean>>> response) {
                // Same success rule as loadMyDuban; page_data is passed on even if null, and
                // setDubanList turns null into an empty list.
                if (response.getCode().endsWith("1")) {
                    PagerBean<ClassDetailBean<StudentBean>> pagerBean = response.getData();
                    List<ClassDetailBean<StudentBean>>  courseBeans = pagerBean.getPage_data();
                    ifViewAttached(new ViewAction<DubanView>() {
                        @Override
                        public void run(@NonNull DubanView view) {
                            view.setDubanList(courseBeans);
                        }
                    });
                }

            }

            @Override
            public void onError(Throwable e) {
                ifViewAttached(new ViewAction<DubanView>() {
                    @Override
                    public void run(@NonNull DubanView view) {
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The request body carries cm_id and the same start and end date, as built by the
        // fragments' loadClassList.
        ApiManager.getBusinessService()
            .dblb(requestBean)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(mDisposable);
        mCompositeDisposable.add(mDisposable);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear disposes the held observers but leaves the composite able to accept new ones,
        // unlike dispose.
        mCompositeDisposable.clear();
    }
}
