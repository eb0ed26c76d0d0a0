/*
 * Presenter contract for the update screen: loadUpdate asks for update data for an UpdateView.
 */
package smart.bozedu.com.smartschool.update;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface UpdatePresenter extends MvpPresenter<UpdateView> {

    void loadUpdate();

}
