/*
 * Runs each request as an RxJava call on the IO scheduler, delivers its result on the main thread,
 * and passes it to the attached view. Every load follows one pattern: a response whose code ends
 * in "1" counts as success, and one piece of its data is handed to one view callback. Any other
 * code is dropped without a callback, and a stream error goes to showError. Each observer joins
 * one CompositeDisposable that destroy clears, and calls may overlap with nothing ordering their
 * results.
 */
package smart.bozedu.com.smartschool.dubandengji;

import android.support.annotation.NonNull;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.model.UploadResult;

public class DubanDengjiPresenterImpl extends MvpBasePresenter<DubanDengjiView> implements DubanDengjiPresenter {

	/**
	 * Shared by every request method; clear disposes the observers it holds but still lets the
	 * container accept new ones afterwards.
	 */
	CompositeDisposable mCompositeDisposable = new CompositeDisposable();

	@Override
	public void loadDubanClass() {
		DisposableObserver observer = new DisposableObserver<ResponseBean<PagerBean<DubanCourseBean>>>() {
			@Override
			public void onError(Throwable e) {
				ifViewAttached(new ViewAction<DubanDengjiView>() {
					@Override
					public void run(@NonNull DubanDengjiView view) {
						// ifViewAttached skips the action when no view is attached, so an error
						// arriving after the screen detaches is dropped; the error code passed is
						// always 0.
						view.showError(0, e.getMessage());
					}
				});
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onNext(ResponseBean<PagerBean<DubanCourseBean>> pagerBeanResponseBean) {
				// Success is decided by suffix only: "1", "11" or "201" all pass, while "0" or
				// "10" produce no callback at all.
				if (pagerBeanResponseBean.getCode().endsWith("1")) {
					// Only the page_data list reaches the view; the rest of the PagerBean is
					// dropped.
					final List<DubanCourseBean> courseBeans = pagerBeanResponseBean.getData().getPage_data();
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.setDubanClass(courseBeans);
						}
					});
				}
			}
		};
		RequestBean requestBean = new RequestBean();
		// subscribeOn moves the network call to the IO pool, and observeOn runs onNext and onError
		// on the main thread, where the view callbacks update widgets.
		ApiManager.getBusinessService().dbkc(requestBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				  .subscribe(observer);
		// Added after subscribing so that destroy can dispose this request if it is still running.
		mCompositeDisposable.add(observer);
	}

	@Override
	public void loadMyDuban(String id, RequestBean requestBean) {
		DisposableObserver observer = new DisposableObserver<ResponseBean<PagerBean<ClassBean>>>() {
			@Override
			public void onError(Throwable e) {
				ifViewAttached(new ViewAction<DubanDengjiView>() {
					@Override
					public void run(@NonNull DubanDengjiView view) {
						view.showError(0, e.getMessage());
					}
				});
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onNext(ResponseBean<PagerBean<ClassBean>> responseBean) {
				if (responseBean.getCode().endsWith("1")) {
					final List<ClassBean> classBeans = responseBean.getData().getPage_data();
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.setMyDubanData(classBeans);
						}
					});
				}
			}
		};
		// The id travels as its own argument to bjgl, separate from the request body.
		ApiManager.getBusinessService().bjgl(id, requestBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				  .subscribe(observer);
		mCompositeDisposable.add(observer);
	}

	@Override
	public void loadLastClassDetail(RequestBean requestBean) {
		DisposableObserver observer = new DisposableObserver<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>>() {
			@Override
			public void onError(Throwable e) {
				ifViewAttached(new ViewAction<DubanDengjiView>() {
					@Override
					public void run(@NonNull DubanDengjiView view) {
						view.showError(0, e.getMessage());
						// Hides the loading that a submit shows while its record is sent.
						view.hidenLoading();
					}
				});
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(ResponseBean<PagerBean<ClassDetailBean<StudentBean>>> responseBean) {
				if (responseBean.getCode().endsWith("1")) {
					// Only the field_default entry is passed on, and it is passed as a raw
					// ClassDetailBean.
					final ClassDetailBean classDetailBean = responseBean.getData().getField_default();
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.setLastDubanDetail(classDetailBean);
						}
					});
				}
			}
		};
		ApiManager.getBusinessService().dbjl(requestBean).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				  .subscribe(observer);
		mCompositeDisposable.add(observer);
	}

	@Override
	public void uploadImage(String path, String token) {
		File file = new File(path);
		// If the path does not exist, no request is made, no loading is shown and no view callback
		// follows.
		if (file.exists()) {
			// Calls getView directly rather than through ifViewAttached, so a view must be
			// attached when uploadImage is called.
			getView().showLoading();
			MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			builder.addFormDataPart("token", token);
			// The file is sent as one form part named "filedata" under its own file name, next to
			// a "token" text part.
			RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			builder.addFormDataPart("filedata", file.getName(), requestBody);
			// Only the built parts are kept; the upload call receives them as a list, not as the
			// whole multipart body.
			List<MultipartBody.Part> parts = builder.build().parts();
			DisposableObserver observer = new DisposableObserver<ResponseBean<UploadResult>>() {
				@Override
				public void onError(Throwable e) {
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.showError(0, e.getMessage());
							view.hidenLoading();
						}
					});
				}

				@Override
				public void onComplete() {

				}

				@Override
				public void onNext(ResponseBean<UploadResult> uploadResultResponseBean) {
					final String url = uploadResultResponseBean.getData().getUrl();
					// The success branch does not call hidenLoading, unlike the failure code and
					// the stream error, so the loading stays on after uploadResult.
					if (uploadResultResponseBean.getCode().endsWith("1")) {
						ifViewAttached(new ViewAction<DubanDengjiView>() {
							@Override
							public void run(@NonNull DubanDengjiView view) {
								view.uploadResult(url);

							}
						});
					} else {
						ifViewAttached(new ViewAction<DubanDengjiView>() {
							@Override
							public void run(@NonNull DubanDengjiView view) {
								view.hidenLoading();
							}
						});
					}
				}
			};
			ApiManager.getBusinessService().upload(parts).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
					  .subscribe(observer);
			mCompositeDisposable.add(observer);
		}
	}

	@Override
	public void loadStudent(RequestBean request) {
		DisposableObserver observer = new DisposableObserver<ResponseBean<PagerBean<StudentBean>>>() {
			@Override
			public void onError(Throwable e) {
				ifViewAttached(new ViewAction<DubanDengjiView>() {
					@Override
					public void run(@NonNull DubanDengjiView view) {
						view.showError(0, e.getMessage());
					}
				});
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(ResponseBean<PagerBean<StudentBean>> responseBean) {
				if (responseBean.getCode().endsWith("1")) {
					// The whole PagerBean is passed, so unlike loadDubanClass and loadMyDuban the
					// view also receives the paging data.
					final PagerBean<StudentBean> pagerBean = responseBean.getData();
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.setStudent(pagerBean);
						}
					});
				}
			}
		};
		ApiManager.getBusinessService().bjxs(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				  .subscribe(observer);
		mCompositeDisposable.add(observer);
	}

	@Override
	public void loadDubanDetail(RequestBean request) {
		DisposableObserver observer = new DisposableObserver<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>>() {
			@Override
			public void onError(Throwable e) {
				ifViewAttached(new ViewAction<DubanDengjiView>() {
					@Override
					public void run(@NonNull DubanDengjiView view) {
						view.showError(0, e.getMessage());
					}
				});
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onNext(ResponseBean<PagerBean<ClassDetailBean<StudentBean>>> responseBean) {
				if (responseBean.getCode().endsWith("1")) {
					// Takes the one_info entry, typed with StudentBean, where loadLastClassDetail
					// takes field_default.
					final ClassDetailBean<StudentBean> classDetailBean = responseBean.getData().getOne_info();
					ifViewAttached(new ViewAction<DubanDengjiView>() {
						@Override
						public void run(@NonNull DubanDengjiView view) {
							view.setDubanDetail(classDetailBean);
						}
					});
				}
			}
		};
		ApiManager.getBusinessService().dbxq(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				  .subscribe(observer);
		mCompositeDisposable.add(observer);
	}

	@Override
	public void destroy() {
		// super.destroy detaches the view, and clear then disposes every tracked observer, so
		// requests still in flight deliver nothing.
		super.destroy();
		mCompositeDisposable.clear();
	}
}
