/*
 * Lists the loads that ZhiriFragment asks for. All but loadDubanClass take a RequestBean filled by
 * the fragment.
 */
package smart.bozedu.com.smartschool.zhiri;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import smart.bozedu.com.smartschool.model.RequestBean;

public interface ZhiriPresenter extends MvpPresenter<ZhiriView> {
    void loadDutyTeacher(RequestBean data);

    void loadDubanClass();

    void loadReview(RequestBean data);

    void loadDeleteTeacher(RequestBean data);

    void loadDutyReview(RequestBean data);
}
