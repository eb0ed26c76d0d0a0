/*
 * Callbacks the presenter drives: classes for the class picker, then the selected day's entries
 * for the list.
 */
package smart.bozedu.com.smartschool.duban;

import java.util.List;

import smart.bozedu.com.smartschool.base.BaseView;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.StudentBean;

public interface DubanView extends BaseView{

    void setMyDubanData(List<ClassBean> classList);

    void setDubanList(List<ClassDetailBean<StudentBean>> courseCommitList);
}
