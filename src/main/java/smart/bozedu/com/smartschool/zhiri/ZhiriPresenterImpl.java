/*
 * Runs the duty page's five server requests through the business service from ApiManager and
 * passes their results to the attached ZhiriView. Each load method builds a DisposableObserver,
 * subscribes it to its request so the work runs on the io scheduler and the callbacks arrive on
 * the Android main thread, then adds it to one shared CompositeDisposable. destroy clears that
 * container so that every request still in flight is cancelled together. A response counts as
 * successful when its code ends in "1". The three loads then push their data to the view, while
 * the delete and review calls report true or false. Every failure goes to showError with code 0
 * and the exception's message.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.TeacherBean;

/**
 * 描述：值日页面presenter
 */

public class ZhiriPresenterImpl extends MvpBasePresenter<ZhiriView> implements ZhiriPresenter {

    /**
     * Shared by all five load methods, so it can hold several live observers at once. Its only
     * consumer is destroy, which disposes whatever is still pending.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void loadDutyTeacher(RequestBean requestBean) {
        DisposableObserver<ResponseBean<PagerBean<TeacherBean>>> disposableObserver = new DisposableObserver<ResponseBean<PagerBean<TeacherBean>>>() {
            @Override
            public void onNext(final ResponseBean<PagerBean<TeacherBean>> responseBean) {
                // The check tests only the last character, so codes "1" and "201" both pass while
                // "10" does not. When the check fails, this method sends nothing to the view and
                // shows no error.
                if (responseBean.getCode().endsWith("1")) {
                    // The teacher comes from the page wrapper's one_info. It is held in a final
                    // local so the anonymous ViewAction below can capture it.
                    final TeacherBean teacherBean = responseBean.getData().getOne_info();
                    // ifViewAttached runs the action only while a view is attached. If the screen
                    // has already gone, the result is dropped instead of reaching a stale view.
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDutyTeacherData(teacherBean);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ZhiriView>() {
                    @Override
                    public void run(@NonNull ZhiriView view) {
                        // Transport or parsing failures all report 0 as the first argument, with
                        // the throwable's message as the text, which may be null.
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
        // subscribeOn puts the request on the io scheduler whatever its place in the chain.
        // observeOn moves onNext and onError to the main thread, and the view's setters rely on
        // that because they run there.
        ApiManager.getBusinessService().zrls(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(disposableObserver);
        // Registering the observer lets destroy dispose it. After disposal, none of its callbacks
        // reach the view.
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadReview(RequestBean requestBean) {
        DisposableObserver<ResponseBean<PagerBean<ReViewBean>>> disposableObserver = new DisposableObserver<ResponseBean<PagerBean<ReViewBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<ReViewBean>> pagerBeanResponseBean) {
                if (pagerBeanResponseBean.getCode().endsWith("1")) {
                    // The review records are read from the page's dbjl list and passed on as the
                    // same reference.
                    final List<ReViewBean> reviewList = pagerBeanResponseBean.getData().getDbjl();
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setReviewData(reviewList);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ZhiriView>() {
                    @Override
                    public void run(@NonNull ZhiriView view) {
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // This chain follows the same threading and disposal pattern as loadDutyTeacher, against
        // the zrlb endpoint.
        ApiManager.getBusinessService().zrlb(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadDubanClass() {
        DisposableObserver<ResponseBean<PagerBean<DubanCourseBean>>> disposableObserver = new DisposableObserver<ResponseBean<PagerBean<DubanCourseBean>>>() {
            @Override
            public void onNext(ResponseBean<PagerBean<DubanCourseBean>> pagerBeanResponseBean) {
                if (pagerBeanResponseBean.getCode().endsWith("1")) {
                    // The courses are read from the page's page_data list.
                    final List<DubanCourseBean> courseBeans = pagerBeanResponseBean.getData().getPage_data();
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDubanClass(courseBeans);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ZhiriView>() {
                    @Override
                    public void run(@NonNull ZhiriView view) {
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The method takes no parameters, so the request sent is a newly constructed RequestBean.
        // It carries only what that constructor sets.
        RequestBean requestBean = new RequestBean();
        ApiManager.getBusinessService().dbkc(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadDeleteTeacher(RequestBean requestBean) {
        DisposableObserver<ResponseBean> disposableObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                // For a delivered response, this method always gives the view an answer: true when
                // the code ends in "1" and false for any other code. The three loads above stay
                // silent on failure.
                if (responseBean.getCode().endsWith("1")) {
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDeleteTeacher(true);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDeleteTeacher(false);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ZhiriView>() {
                    @Override
                    public void run(@NonNull ZhiriView view) {
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        ApiManager.getBusinessService().deleteTeacher(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void loadDutyReview(RequestBean requestBean) {
        DisposableObserver<ResponseBean> disposableObserver = new DisposableObserver<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                // The result is reported the same way as for deletion: true for a code ending in
                // "1", false otherwise. Errors in transport still go through showError.
                if (responseBean.getCode().endsWith("1")) {
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDutyReview(true);
                        }
                    });
                } else {
                    ifViewAttached(new ViewAction<ZhiriView>() {
                        @Override
                        public void run(@NonNull ZhiriView view) {
                            view.setDutyReview(false);
                        }
                    });
                }
            }

            @Override
            public void onError(final Throwable e) {
                ifViewAttached(new ViewAction<ZhiriView>() {
                    @Override
                    public void run(@NonNull ZhiriView view) {
                        view.showError(0, e.getMessage());
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        };
        // The call goes to the zrsh endpoint, with the same io and main-thread scheduling and the
        // same registration for disposal.
        ApiManager.getBusinessService().zrsh(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear disposes all the tracked observers but leaves the container usable, so any load
        // method called after this is still tracked. If this line were removed, pending requests
        // would keep running after the presenter is destroyed.
        mCompositeDisposable.clear();
    }
}
