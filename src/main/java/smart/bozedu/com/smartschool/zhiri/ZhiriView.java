package smart.bozedu.com.smartschool.zhiri;

import java.util.List;

import smart.bozedu.com.smartschool.base.BaseView;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.model.TeacherBean;

/**
 * 描述：值日页面view
 */


public interface ZhiriView extends BaseView {

    /**
     * 设置值日老师信息
     *
     * @param teacherBean
     */
    void setDutyTeacherData(TeacherBean teacherBean);

    /**
     * 设置点评记录
     *
     * @param reviewList
     */
    void setReviewData(List<ReViewBean> reviewList);

    /**
     * 设置督班课程信息
     *
     * @param dubanClass
     */
    void setDubanClass(List<DubanCourseBean> dubanClass);

    /**
     * 设置老师删除结果
     *
     * @param isDelete
     */
    void setDeleteTeacher(boolean isDelete);

    /**
     * 设置值日时的点评情况
     *
     * @param isSuccess
     */
    void setDutyReview(boolean isSuccess);
}
