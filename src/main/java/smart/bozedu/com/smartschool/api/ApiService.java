/*
 * Declares the HTTP endpoints as Retrofit methods, every one a POST. Most send a RequestBean or
 * UserRequestBean as the Gson-converted body and parse the reply into a ResponseBean, usually
 * wrapping a PagerBean of one item type. Each returns an RxJava Observable, so no request is sent
 * until a caller subscribes. Relative paths resolve against the base URL of the Retrofit instance
 * that ApiManager builds.
 */
package smart.bozedu.com.smartschool.api;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.ResponseBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.model.TeacherBean;
import smart.bozedu.com.smartschool.model.UpdateBean;
import smart.bozedu.com.smartschool.model.UploadResult;
import smart.bozedu.com.smartschool.model.UserBean;
import smart.bozedu.com.smartschool.model.UserRequestBean;

public interface ApiService {

    /*登陆*/
    @POST("user/main/login")
    Observable<ResponseBean<UserBean>> login(@Body UserRequestBean body);

    /*班级*/
    @POST("zhjg/bj_bzr/index")
    Observable<ResponseBean<PagerBean<ClassBean>>> bj_bz(@Body RequestBean body);
    /**
     * The path comes from the caller at run time instead of the annotation, so one method can
     * serve several list endpoints with the ClassBean page shape. ApiManager defines DUBAN_URL and
     * MY_CLASS_URL as such paths, and MY_CLASS_URL is the same path that bj_bz has fixed.
     */
    @POST
    Observable<ResponseBean<PagerBean<ClassBean>>> bjgl(@Url String url,@Body RequestBean body);

    /*班级学生*/
    @POST("zhjg/bjxs/index")
    Observable<ResponseBean<PagerBean<StudentBean>>> bjxs(@Body RequestBean body);

    /*督办课程*/
    @POST("zhjg/dbkc/index")
    Observable<ResponseBean<PagerBean<DubanCourseBean>>> dbkc(@Body RequestBean body);

    /*督办记录*/
    @POST("zhjg/dbjl/index")
    Observable<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>> dblb(@Body RequestBean body);

    /*督办详情*/
    @POST("zhjg/dbjl/detail")
    Observable<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>> dbxq(@Body RequestBean body);

    /*督办审核老师*/
    @POST("zhjg/zrgl/check")
    Observable<ResponseBean<PagerBean<TeacherBean>>> zrls(@Body RequestBean body);

    /*主任审核老师*/
    @POST("zhjg/zrgl/dbjl")
    Observable<ResponseBean<PagerBean<ReViewBean>>> zrlb(@Body RequestBean body);

    /*主任审核*/
    @POST("zhjg/zrgl/dbjlsh")
    Observable<ResponseBean> zrsh(@Body RequestBean body);

    /*督办登记*/
    @POST("zhjg/dbjl/add")
    Observable<ResponseBean<PagerBean<ClassDetailBean<StudentBean>>>> dbjl(@Body RequestBean body);

    /*检测更新*/
    @POST("openapi/update_zhjg_android.php")
    Observable<ResponseBean<UpdateBean>> update();

    /**
     * Each Part in the list becomes one section of a multipart request. The leading slash makes
     * the path absolute, so it resolves from the host root and drops any path segment of the base
     * URL.
     */
    @Multipart
    @POST("/upload/main/file")
    Observable<ResponseBean<UploadResult>> upload(@Part List<MultipartBody.Part> parts);


    //删除督办老师
    @POST("zhjg/zrgl/delete")
    Observable<ResponseBean> deleteTeacher(@Body RequestBean body);



}
