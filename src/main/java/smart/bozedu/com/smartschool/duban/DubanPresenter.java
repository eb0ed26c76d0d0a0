/*
 * Presenter contract: fetch the class list from a given path, then one class's entries.
 */
package smart.bozedu.com.smartschool.duban;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import smart.bozedu.com.smartschool.model.RequestBean;

public interface DubanPresenter extends MvpPresenter<DubanView>{

    void loadMyDuban(String path, RequestBean requestBean);
    void loadDubanList(RequestBean requestBean);
}
