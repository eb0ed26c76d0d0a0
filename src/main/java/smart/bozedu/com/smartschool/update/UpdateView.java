/*
 * View contract for the update screen: BaseView plus a callback receiving the update data the
 * presenter loaded.
 */
package smart.bozedu.com.smartschool.update;

import smart.bozedu.com.smartschool.base.BaseView;
import smart.bozedu.com.smartschool.model.UpdateBean;

public interface UpdateView extends BaseView {


    /**
     * 更新
     * @param updateBean
     */
    void setUpdateData(UpdateBean updateBean);
}
