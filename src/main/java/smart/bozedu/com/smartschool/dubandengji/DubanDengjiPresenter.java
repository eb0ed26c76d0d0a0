/*
 * Declares the loads and the image upload the presenter runs; none returns a value, and each
 * result reaches the screen through a DubanDengjiView callback.
 */
package smart.bozedu.com.smartschool.dubandengji;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import smart.bozedu.com.smartschool.model.RequestBean;

public interface DubanDengjiPresenter extends MvpPresenter<DubanDengjiView> {
	/**
	 * get duban class
	 */
	void loadDubanClass();

	/**
	 * get my class
	 */
	void loadMyDuban(String id, RequestBean requestBean);

	void loadLastClassDetail(RequestBean requestBean);

	void uploadImage(String path, String token);

	void loadStudent(RequestBean request);

	void loadDubanDetail(RequestBean request);
}
