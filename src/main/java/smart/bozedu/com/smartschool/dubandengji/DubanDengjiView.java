/*
 * Callbacks through which the presenter hands results to the screen, one for each presenter
 * request; errors and loading go through methods inherited from BaseView.
 */
package smart.bozedu.com.smartschool.dubandengji;

import java.util.List;

import smart.bozedu.com.smartschool.base.BaseView;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.StudentBean;

public interface DubanDengjiView extends BaseView {

	void setDubanClass(List<DubanCourseBean> dubanCourseBeans);

	void setMyDubanData(List<ClassBean> classList);

	/**
	 * Receives the field_default entry from loadLastClassDetail, as a raw type.
	 */
	void setLastDubanDetail(ClassDetailBean lastDubanDetail);

	/**
	 * Called only when the upload's response code ends in "1".
	 */
	void uploadResult(String url);

	/**
	 * Receives the full paged result, not just its list.
	 */
	void setStudent(PagerBean<StudentBean> studentBeanPagerBean);

	void setDubanDetail(ClassDetailBean<StudentBean> studentClassDetailBean);
}
