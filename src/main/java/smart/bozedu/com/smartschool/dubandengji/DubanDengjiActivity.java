/*
 * An Android screen that either shows one saved record read-only or collects a new one: course,
 * class, head counts, a description, a class photo and a grid of picked late students. On entry,
 * two requests run: one for the course list and one for the class list. Each answer sets the first
 * item as the current course or class. Once both ids are known, the last saved record for that
 * pair is loaded, and the class's students are fetched for picking. Committing uploads the
 * compressed photo first. uploadResult then sends the record, and the isUpload flag makes the next
 * setLastDubanDetail answer close the screen.
 */
package smart.bozedu.com.smartschool.dubandengji;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.EventBean;
import smart.bozedu.com.smartschool.model.PagerBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.student.SelectStudentActivity;
import smart.bozedu.com.smartschool.util.BitmapUtil;
import smart.bozedu.com.smartschool.util.EventBusUtil;
import smart.bozedu.com.smartschool.util.LoadDialog;
import smart.bozedu.com.smartschool.util.NotNullUtil;
import smart.bozedu.com.smartschool.util.PopupUtil;
import smart.bozedu.com.smartschool.util.SPUtil;
import smart.bozedu.com.smartschool.util.ToastUtil;

/**
 * 督办或补登记记录
 */
public class DubanDengjiActivity extends MvpActivity<DubanDengjiView, DubanDengjiPresenter> implements DubanDengjiView {

    /**
     * Intent extra key used in both directions: the full student list goes out as JSON and the
     * picked students come back as JSON under the same key.
     */
    public static final String STUDENT_DATA = "select_student";
    /**
     * Request codes that onActivityResult uses to tell the student picker's result from the
     * camera's.
     */
    public static final int INTENT_STUDENT = 0x01;
    public static final int REQUEST_CAMERA = 0x02;
    /**
     * Intent extra holding a record id; its presence switches the screen to read-only detail mode.
     */
    public static final String DUBAN_ID = "duban_id";

    @BindView(R.id.tv_activity_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_record_title)
    TextView tvTitle;
    @BindView(R.id.tv_record_time)
    TextView tvTime;
    @BindView(R.id.tv_record_class)
    TextView tvClass;
    @BindView(R.id.tv_record_commit)
    TextView tvCommit;
    @BindView(R.id.et_record_desc)
    EditText etDesc;
    @BindView(R.id.rv_record_late_list)
    RecyclerView rvLate;
    @BindView(R.id.iv_record_select_student)
    ImageView ivSelect;
    @BindView(R.id.iv_record_photo_2)
    ImageView ivTakePhotoRight;
    @BindView(R.id.iv_record_photo_1)
    ImageView ivTakePhotoLeft;
    @BindView(R.id.tv_total_count)
    TextView tvTotal;
    @BindView(R.id.tv_late_count)
    TextView tvLate;
    private Context mContext;
    /**
     * Students of the current class, replaced by each setStudent answer; jumpSelect sets their
     * select flags before sending them to the picker.
     */
    private List<StudentBean> mStudentList;
    /**
     * Picked late students. The adapter shows this same list object, so it is changed in place
     * with clear and addAll, then the adapter is notified; it is never null.
     */
    private List<StudentBean> mSelectStudentList = new ArrayList<>();
    private List<ClassBean> mClassList;
    /**
     * Course list from setDubanClass; popup positions in selectCourse index into it directly.
     */
    private List<DubanCourseBean> mDubanClass;
    private String mFrom;
    private String mKcId;
    /**
     * Full-size camera output in the external cache. The same file is reused and overwritten by
     * each shot.
     */
    private String picPath;
    private String token;
    /**
     * Compressed copy of the last shot; this is the file that checkNull uploads.
     */
    private String newPicPath;
    private ClassDetailBean mClassDetailBean;
    /**
     * Marks that a record submit is in flight, so setLastDubanDetail knows to finish the screen.
     */
    private boolean isUpload;
    /**
     * Created lazily once late students first exist; it stays null until then.
     */
    private DubanDengjiAdapter lateAdapter;
    /**
     * Current class id; commit needs both this and mKcId, and requestClassDetail runs only when
     * both are set.
     */
    private String mBjId;
    private String mDubanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duban_dengji);
        StatusBarUtil.setColor(this, Color.parseColor("#F8F8F8"));
        // Binding must happen after setContentView and before init, because init and its callees
        // use the bound views.
        ButterKnife.bind(this);
        init();
    }

    @NonNull
    @Override
    public DubanDengjiPresenter createPresenter() {
        return new DubanDengjiPresenterImpl();
    }

    private void init() {
        mContext = this;
        mDubanId = getIntent().getStringExtra(DUBAN_ID);
        // If a DUBAN_ID extra is present, the screen shows an existing record as read-only.
        // Otherwise it opens a new entry, whose title and course picking depend on the FROM
        // extra.
        if (NotNullUtil.notNull(mDubanId)) {
            handleDetail(mDubanId);
        } else {
            mFrom = getIntent().getStringExtra(Const.FROM);
            initData();
        }
    }

    /**
     * Detail mode turns off editing and hides the pick and commit controls, then makes a single
     * request keyed by the record id; no course or class lists are loaded, so mKcId and mBjId stay
     * null.
     */
    private void handleDetail(String detailId) {
        tvBaseTitle.setText(R.string.duban_detail);
        etDesc.setFocusable(false);
        etDesc.setClickable(false);
        ivSelect.setVisibility(View.GONE);
        tvCommit.setVisibility(View.GONE);
        ivTakePhotoRight.setClickable(false);
        RequestBean requestBean = new RequestBean();
        requestBean.setZd_id(detailId);
        presenter.loadDubanDetail(requestBean);
    }

    @Override
    public void setDubanDetail(ClassDetailBean<StudentBean> bean) {
        handleDetailData(bean);
    }

    /**
     * Each field is filled only when the server sent it. The time shows as start + "-" + end, so
     * "08:00" and "08:45" display as "08:00-08:45".
     */
    private void handleDetailData(ClassDetailBean<StudentBean> detailBean) {
        if (!NotNullUtil.notNull(detailBean)) return;
        if (NotNullUtil.notNull(detailBean.getZd_title())) {
            tvTitle.setText(detailBean.getZd_title());
        }
        if (NotNullUtil.notNull(detailBean.getZd_starttime(), detailBean.getZd_endtime())) {
            tvTime.setText(detailBean.getZd_starttime() + "-" + detailBean.getZd_endtime());
        }
        if (NotNullUtil.notNull(detailBean.getCm_title())) {
            tvClass.setText(detailBean.getCm_title());
        }
        if (NotNullUtil.notNull(detailBean.getZd_ydrs())) {
            tvTotal.setText(detailBean.getZd_ydrs());
        }
        if (NotNullUtil.notNull(detailBean.getZd_wdrs())) {
            tvLate.setText(detailBean.getZd_wdrs());
        }
        if (NotNullUtil.notNull(detailBean.getZd_tqjz())) {
            etDesc.setText(detailBean.getZd_tqjz());
        }
        if (NotNullUtil.notNull(detailBean.getZd_img())) {
            Glide.with(mContext).load(detailBean.getZd_img()).into(ivTakePhotoRight);
        }
        List<StudentBean> zd_wdxs = detailBean.getZd_wdxs();
        if (NotNullUtil.notNull(zd_wdxs)) {
            // Two-column grid of late students.
            rvLate.setLayoutManager(new GridLayoutManager(mContext, 2));
            rvLate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // A local adapter is used here, so the lateAdapter field stays null in detail mode.
            DubanDengjiAdapter lateAdapter = new DubanDengjiAdapter(mContext, zd_wdxs, R.layout.item_duban_dengji);
            rvLate.setAdapter(lateAdapter);
        }

    }

    private void initData() {
        // The FROM_BUDENGJI value selects the title here and also allows the course to be
        // changed by tapping the title.
        tvBaseTitle.setText(Const.FROM_BUDENGJI.equals(mFrom) ? R.string.budengji : R.string.duban_dengji);
        // Each new shot overwrites the same fixed file name.
        picPath = getExternalCacheDir().getAbsolutePath() + "/school.jpg";
        // Token sent with both the image upload and the record submit.
        token = SPUtil.getString(mContext, SPUtil.TOKEN, "");
        String userId = SPUtil.getString(mContext, SPUtil.USER_ID, "");
        RequestBean requestBean = new RequestBean();
        requestBean.setUser_id(userId);
        // The two answers may arrive in either order. Each calls requestClassDetail, which fires
        // only when both ids are set, so the second answer triggers the last-record load.
        presenter.loadDubanClass();
        presenter.loadMyDuban(ApiManager.DUBAN_URL, requestBean);
    }

    @OnClick({R.id.iv_record_photo_2, R.id.iv_record_select_student, R.id.tv_record_commit,
            R.id.tv_record_class, R.id.tv_record_title, R.id.iv_record_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_record_back:
                finish();
                break;
            case R.id.iv_record_photo_2:
                takePhoto();
                break;
            case R.id.iv_record_select_student:
                jumpSelect();
                break;
            case R.id.tv_record_commit:
                checkNull();
                break;
            case R.id.tv_record_class:
                // In detail mode the class cannot be changed.
                if (NotNullUtil.notNull(mDubanId)) {
                    return;
                }
                selectClass();
                break;
            case R.id.tv_record_title:
                // The course can be picked only in the FROM_BUDENGJI mode.
                if (!Const.FROM_BUDENGJI.equals(mFrom)) {
                    return;
                }
                selectCourse();
                break;
        }
    }

    /**
     * Builds titles in the same order as mDubanClass, so the popup position picks the matching
     * course.
     */
    private void selectCourse() {
        if (!NotNullUtil.notNull(mDubanClass)) {
            ToastUtil.show(mContext, "没有可选课程！");
            return;
        }
        List<String> courseList = new ArrayList<>();
        for (int i = 0; i < mDubanClass.size(); i++) {
            courseList.add(mDubanClass.get(i).getZd_title());
        }
        PopupUtil.show(mContext, tvTitle, courseList, new PopupUtil.OnPopupItemClick() {
            @Override
            public void onItemClick(int pos) {
                tvTitle.setText(courseList.get(pos));
                tvTime.setText(mDubanClass.get(pos).getZd_starttime() + "-" + mDubanClass.get(pos).getZd_endtime());
                // Picking the course that is already current updates the text but leaves mKcId
                // unchanged. Another course drops the picked students and reloads the previous
                // record for it.
                if (TextUtils.equals(mKcId, mDubanClass.get(pos).getZd_kcid())) {
                    return;
                }
                mKcId = mDubanClass.get(pos).getZd_kcid();
                // The late count resets to "0" only when the course actually changes.
                tvLate.setText("0");
                if (NotNullUtil.notNull(mSelectStudentList)) {
                    mSelectStudentList.clear();
                    // The list is non-empty only after one of the two places that fill it has
                    // created lateAdapter, so lateAdapter is set here.
                    lateAdapter.notifyDataSetChanged();
                }
                // Reloads the last record for the new course; its late students are appended to
                // the list just cleared.
                requestClassDetail();
            }
        });
    }

    /**
     * Unlike selectCourse, this resets the late count even when the same class is picked again,
     * while the selection itself is kept.
     */
    private void selectClass() {
        if (!NotNullUtil.notNull(mClassList)) {
            ToastUtil.show(mContext, "没有可选班级！");
            return;
        }
        List<String> classNameList = new ArrayList<>();
        for (int i = 0; i < mClassList.size(); i++) {
            classNameList.add(mClassList.get(i).getCm_title());
        }
        PopupUtil.show(mContext, tvClass, classNameList, new PopupUtil.OnPopupItemClick() {
            @Override
            public void onItemClick(int pos) {
                tvClass.setText(classNameList.get(pos));
                tvLate.setText("0");
                if (TextUtils.equals(mBjId, mClassList.get(pos).getCm_id())) {
                    return;
                }
                mBjId = mClassList.get(pos).getCm_id();
                if (NotNullUtil.notNull(mSelectStudentList)) {
                    mSelectStudentList.clear();
                    lateAdapter.notifyDataSetChanged();
                }
                if (mStudentList != null) {
                    // Emptied so jumpSelect shows a toast instead of offering the previous class's
                    // students until setStudent delivers the new list.
                    mStudentList.clear();
                }
                loadStudent();
                requestClassDetail();
            }

        });
    }

    /**
     * Before opening the picker, marks each already picked student in mStudentList by matching
     * zb_id, with the inner loop stopping at the first match. For example, a picked zb_id "7" sets
     * the flag on the one student with zb_id "7". With nothing picked, every flag is cleared
     * instead. The whole list then goes out as JSON.
     */
    private void jumpSelect() {
        if (NotNullUtil.notNull(mSelectStudentList)) {
            if (NotNullUtil.notNull(mStudentList)) {
                for (int i = 0; i < mSelectStudentList.size(); i++) {
                    String zb_id = mSelectStudentList.get(i).getZb_id();
                    for (int j = 0; j < mStudentList.size(); j++) {
                        StudentBean studentBean = mStudentList.get(j);
                        if (TextUtils.equals(zb_id, studentBean.getZb_id())) {
                            studentBean.setSelect(true);
                            break;
                        }
                    }
                }
            }
        } else {
            if (NotNullUtil.notNull(mStudentList)) {
                for (StudentBean studentBean : mStudentList) {
                    if (studentBean.isSelect()) {
                        studentBean.setSelect(false);
                    }
                }
            }
        }
        if (NotNullUtil.notNull(mStudentList)) {
            startActivityForResult(new Intent(mContext, SelectStudentActivity.class).putExtra(STUDENT_DATA, new Gson().toJson(mStudentList)), INTENT_STUDENT);
        } else {
            ToastUtil.show(mContext, "未获取到学生数据！");
        }
    }

    private void checkNull() {
        // Checks run in this order: both ids, then a loaded last record, then a photo. The left
        // image is shown only after a successful camera result.
        if (!NotNullUtil.notNull(mKcId, mBjId)) {
            ToastUtil.show(mContext, "未获取到课程或班级！");
            return;
        }
        if (!NotNullUtil.notNull(mClassDetailBean)) {
            ToastUtil.show(mContext, "未获取到学生人数！");
            return;
        }
        if (ivTakePhotoLeft.getVisibility() == View.GONE) {
            ToastUtil.show(mContext, "请拍班级照！");
            return;
        }
        // On success the server image path arrives in uploadResult; on failure showError runs and
        // isUpload stays false.
        presenter.uploadImage(newPicPath, token);
    }

    @Override
    public void uploadResult(String imagePath) {
        // The counts sent are whatever tvTotal and tvLate currently display, so they follow the
        // last answer or selection that set them.
        String courseTitle = tvTitle.getText().toString();
        String className = tvClass.getText().toString();
        String totalCount = tvTotal.getText().toString();
        String lateCount = tvLate.getText().toString();
        String desc = etDesc.getText().toString().trim();
        RequestBean requestBean = new RequestBean();
        requestBean.setToken(token);
        requestBean.setIssubmit("1");
        ClassDetailBean<StudentBean> classDetailBean = new ClassDetailBean<>();
        classDetailBean.setZd_shzt(1);
        classDetailBean.setZd_kcid(mKcId);
        classDetailBean.setZd_title(courseTitle);
        classDetailBean.setCm_id(mBjId);
        classDetailBean.setCm_title(className);
        classDetailBean.setZd_ydrs(totalCount);
        classDetailBean.setZd_wdrs(lateCount);
        classDetailBean.setZd_img(imagePath);
        // Trimmed; an all-whitespace description is left out of the record.
        if (NotNullUtil.notNull(desc))
            classDetailBean.setZd_tqjz(desc);
        // Late students are attached only when at least one was picked.
        if (NotNullUtil.notNull(mSelectStudentList))
            classDetailBean.setZd_wdxs(mSelectStudentList);
        requestBean.setZhjg_dbjl(classDetailBean);
        // This is set once the image is uploaded, just before the record is sent, so that the
        // setLastDubanDetail callback that answers it is treated as the end of the submit chain:
        // upload image, then uploadResult, then loadLastClassDetail. A failed upload leaves it
        // unset.
        isUpload = true;
        presenter.loadLastClassDetail(requestBean);
    }

    private void takePhoto() {
        // Asks for the camera permission at runtime; the camera starts only if it is granted.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    File picFile = new File(picPath);
                    if (picFile.exists()) {
                        // The old file is deleted first, so the file compressed after RESULT_OK
                        // comes from this shot.
                        picFile.delete();
                    }
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to picPath instead of returning a thumbnail
                    // in the result Intent.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                } else {
                    ToastUtil.show(mContext, "未授权，无法使用相机功能！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the whole selection; an empty or null list leaves it empty.
        if (requestCode == INTENT_STUDENT && resultCode == RESULT_OK) {
            if (NotNullUtil.notNull(mSelectStudentList)) {
                mSelectStudentList.clear();
            }
            String select_student = data.getStringExtra(STUDENT_DATA);
            List<StudentBean> studentBeanList = new Gson().fromJson(select_student, new TypeToken<List<StudentBean>>() {
            }.getType());
            if (NotNullUtil.notNull(studentBeanList)) {
                mSelectStudentList.addAll(studentBeanList);
            }
            // The adapter is created on the first non-empty result; after that only a refresh is
            // needed because it holds mSelectStudentList itself.
            if (lateAdapter == null && mSelectStudentList.size() > 0) {
                rvLate.setLayoutManager(new GridLayoutManager(mContext, 2));
                lateAdapter = new DubanDengjiAdapter(mContext, mSelectStudentList, R.layout.item_duban_dengji);
                rvLate.setAdapter(lateAdapter);
            } else {
                if (NotNullUtil.notNull(lateAdapter)) {
                    lateAdapter.notifyDataSetChanged();
                }
            }
            // The late count is the number picked; three students give "3".
            tvLate.setText(mSelectStudentList.size() + "");
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // A cancelled camera leaves no new shot, so the photo shown before (if any) stays.
            newPicPath = getExternalCacheDir().getAbsolutePath() + "/newschool.jpg";
            // Compresses the full shot into newPicPath, which is the file later uploaded.
            BitmapUtil.compress(picPath, newPicPath, 20);
            // On the first photo, shows the preview and adds a left margin to the camera image so
            // the two sit apart.
            if (ivTakePhotoLeft.getVisibility() == View.GONE) {
                ivTakePhotoLeft.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTakePhotoRight.getLayoutParams();
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp10);
                ivTakePhotoRight.setLayoutParams(layoutParams);
            }
            // Caches are skipped because every shot reuses the same path, and a cached copy would
            // show the earlier photo.
            Glide.with(mContext).load(newPicPath).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(ivTakePhotoLeft);
        }
    }

    @Override
    public void setDubanClass(List<DubanCourseBean> courseList) {
        // The first course becomes the default, and its id starts the last-record load when the
        // class id is also known.
        if (!NotNullUtil.notNull(courseList)) return;
        mDubanClass = courseList;
        DubanCourseBean courseBean = courseList.get(0);
        if (NotNullUtil.notNull(courseBean.getZd_title())) {
            tvTitle.setText(courseBean.getZd_title());
        }
        if (NotNullUtil.notNull(courseBean.getZd_starttime(), courseBean.getZd_endtime())) {
            tvTime.setText(courseBean.getZd_starttime() + "-" + courseBean.getZd_endtime());
        }
        mKcId = courseBean.getZd_kcid();
        requestClassDetail();
    }

    @Override
    public void setMyDubanData(List<ClassBean> classList) {
        // The first class becomes the default; its students and its last record for the current
        // course are both requested.
        if (!NotNullUtil.notNull(classList)) return;
        mClassList = classList;
        ClassBean classBean = classList.get(0);
        if (NotNullUtil.notNull(classBean.getCm_title())) {
            tvClass.setText(classBean.getCm_title());
        }
        mBjId = classBean.getCm_id();
        loadStudent();
        requestClassDetail();
    }

    private void loadStudent() {
        // Without a class id no student request is sent.
        if (NotNullUtil.notNull(mBjId)) {
            RequestBean bjBean = new RequestBean();
            bjBean.setCm_id(mBjId);
            presenter.loadStudent(bjBean);
        }
    }

    @Override
    public void setStudent(PagerBean<StudentBean> pagerBean) {
        if (!NotNullUtil.notNull(pagerBean)) return;
        if (NotNullUtil.notNull(pagerBean.getTotal_rows())) {
            // total_rows fills the expected head count; a later last-record answer with zd_ydrs
            // overwrites it.
            tvTotal.setText(pagerBean.getTotal_rows());
        }
        mStudentList = pagerBean.getPage_data();
    }

    @Override
    public void setLastDubanDetail(ClassDetailBean classDetailBean) {
        // finish() does not return from this method, so the rest still runs on the submit answer.
        if (isUpload) {
            EventBusUtil.post(new EventBean(Const.REFRESH_DUBAN_LIST));
            ToastUtil.show(mContext, "记录上传成功！");
            finish();
        }
        // A null answer keeps any earlier mClassDetailBean, which is enough to pass checkNull's
        // second check.
        if (classDetailBean == null) return;
        mClassDetailBean = classDetailBean;
        if (NotNullUtil.notNull(classDetailBean.getZd_ydrs())) {
            tvTotal.setText(classDetailBean.getZd_ydrs());
        }
        if (NotNullUtil.notNull(classDetailBean.getZd_wdxs())) {
            tvLate.setText(classDetailBean.getZd_wdxs().size() + "");
            // Appends to the current selection. Callers that switch course or class clear it
            // first, and on the first load it is empty. A new adapter is set on each such answer.
            mSelectStudentList.addAll(classDetailBean.getZd_wdxs());
            rvLate.setLayoutManager(new GridLayoutManager(mContext, 2));
            lateAdapter = new DubanDengjiAdapter(mContext, mSelectStudentList, R.layout.item_duban_dengji);
            rvLate.setAdapter(lateAdapter);
        }

    }

    private void requestClassDetail() {
        // Both ids are required; until the second list answer arrives, this does nothing.
        if (NotNullUtil.notNull(mBjId, mKcId)) {
            RequestBean requestBean = new RequestBean();
            requestBean.setCm_id(mBjId);
            requestBean.setZd_kcid(mKcId);
            presenter.loadLastClassDetail(requestBean);
        }
    }

    @Override
    public void showLoading() {
        LoadDialog.show(mContext);
    }

    @Override
    public void hidenLoading() {
        LoadDialog.dismiss(mContext);
    }

    @Override
    public void showError(int code, String msg) {
        // A failed request ends a submit chain, so a later loadLastClassDetail answer is not taken
        // as the record being saved. Errors without a message show no toast.
        isUpload = false;
        if (NotNullUtil.notNull(msg))
            ToastUtil.show(mContext, msg);
    }

}
