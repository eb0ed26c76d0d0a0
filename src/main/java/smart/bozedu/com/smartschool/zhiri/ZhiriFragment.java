/*
 * Shows one day's duty review: the date, the chosen course with its time, the duty teacher, and
 * for each grade its classes with their review status. On creation it reads the user id, real name
 * and school id from SPUtil, then asks the presenter for the duty teacher and the course list. The
 * first course's zd_kcid and the shown date drive loadReview, whose result rebuilds the grade
 * list. Ticking class checkboxes fills selectMap and reviewIdMap. The exit button, the two review
 * buttons and a course pick each send a presenter request, and the matching set* callback updates
 * the screen.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.model.DubanCourseBean;
import smart.bozedu.com.smartschool.model.ReViewBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.TeacherBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;
import smart.bozedu.com.smartschool.util.PopupUtil;
import smart.bozedu.com.smartschool.util.SPUtil;
import smart.bozedu.com.smartschool.util.TimePickerUtil;
import smart.bozedu.com.smartschool.util.ToastUtil;

/**
 * Acts both as the Mosby view for ZhiriPresenterImpl and as the grade adapter's click listener, so
 * nested clicks land in onChildClick and onChildViewClick.
 */
public class ZhiriFragment extends MvpFragment<ZhiriView, ZhiriPresenter> implements ZhiriView, ZhiriAdapter.OnChildItemClickListener {
    @BindView(R.id.tv_zhiri_date)
    TextView tvDate;
    @BindView(R.id.tv_zhiri_title)
    TextView tvTitle;
    @BindView(R.id.tv_zhiri_time)
    TextView tvTime;
    @BindView(R.id.rv_zhiri_grade)
    RecyclerView rvGrade;
    @BindView(R.id.tv_zhiri_exit)
    TextView tvExit;
    @BindView(R.id.tv_zhiri_review)
    TextView tvReview;
    @BindView(R.id.tv_zhiri_review_select)
    TextView tvReviewSelect;
    @BindView(R.id.tv_zhiri_name)
    TextView tvName;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    /**
     * The user fields are read from SPUtil in init() and default to empty strings.
     * setDutyTeacherData compares userId with the teacher's user_id.
     */
    private String userId;
    private String realName;
    private String schoolId;
    private List<DubanCourseBean> mDubanClass;
    /**
     * Id of the course being shown. It is set from the first course, then by selectCourse, and is
     * sent with each review-list and review request.
     */
    private String mKcId;
    /**
     * Date sent to the server, derived from tvDate's text in requestReviewList. review() reuses
     * it, so it is set only once a review list has been requested.
     */
    private String mDate;
    /**
     * zz_id of the loaded duty teacher. delete() sends it and does nothing while it is unset.
     */
    private String dutyId;
    private ZhiriAdapter zhiriAdapter;
    /**
     * Tick state by group position, then by child position. A missing entry counts as unticked.
     */
    private Map<Integer, Map<Integer, Boolean>> selectMap = new HashMap<>();
    private List<ReViewBean> mReviewList = new ArrayList<>();
    /**
     * Keyed by group and child position, as "group,child". review(0) sends all of its values as the
     * selected zd_ids.
     */
    private Map<String, String> reviewIdMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhiri_fragment, container, false);
        // init() must run before initData() because the requests carry the user fields that init()
        // reads.
        ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    private void initData() {
        RequestBean data = new RequestBean();
        data.setUser_id(userId);
        data.setSchoolid(schoolId);
        data.setUser_realname(realName);
        // The two loads are independent. Only loadDubanClass leads on, through setDubanClass, to
        // the review list.
        presenter.loadDutyTeacher(data);
        presenter.loadDubanClass();
    }

    private void init() {
        userId = SPUtil.getString(getActivity(), SPUtil.USER_ID, "");
        realName = SPUtil.getString(getActivity(),SPUtil.REAL_NAME,"");
        schoolId = SPUtil.getString(getActivity(), SPUtil.SCHOOL_ID, "");

        // requestReviewList later parses this text into mDate, so its format must fit that
        // parsing.
        tvDate.setText(TimePickerUtil.getCurrentDate());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hidenLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public ZhiriPresenter createPresenter() {
        return new ZhiriPresenterImpl();
    }

    @Override
    public void setDutyTeacherData(TeacherBean bean) {
        if (bean == null)
            return;
        dutyId = bean.getZz_id();
        // The exit and review buttons are made visible only when the logged-in user is the duty
        // teacher. setDeleteTeacher hides them again after a successful exit.
        if (userId.equals(bean.getUser_id())) {
            tvExit.setVisibility(View.VISIBLE);
            tvReview.setVisibility(View.VISIBLE);
            tvReviewSelect.setVisibility(View.VISIBLE);
        }
        if (NotNullUtil.notNull(bean.getUser_realname()))
            tvName.setText(bean.getUser_realname());
    }

    @Override
    public void setDubanClass(List<DubanCourseBean> list) {
        // The first course is shown and loaded by default. selectCourse switches among the others.
        if (NotNullUtil.notNull(list)) {
            mDubanClass = list;
            DubanCourseBean dubanCourseBean = mDubanClass.get(0);
            if (NotNullUtil.notNull(dubanCourseBean.getZd_title()))
                tvTitle.setText(dubanCourseBean.getZd_title());
            if (NotNullUtil.notNull(dubanCourseBean.getZd_starttime(), dubanCourseBean.getZd_endtime()))
                tvTime.setText(dubanCourseBean.getZd_starttime() + "-" + dubanCourseBean.getZd_endtime());
            mKcId = dubanCourseBean.getZd_kcid();
            requestReviewList();
        }
    }

    private void requestReviewList() {
        // Drops the last two characters of the shown date, turns dots into dashes and trims the
        // result. The text must be at least two characters long, or substring throws.
        mDate = tvDate.getText().toString();
        mDate = mDate.substring(0, mDate.length()-2);
        mDate = mDate.replace(".", "-");
        mDate = mDate.trim();
        RequestBean data = new RequestBean();
        data.setZd_kcid(mKcId);
        data.setZd_date(mDate);
        presenter.loadReview(data);
    }

    @Override
    public void setReviewData(List<ReViewBean> list) {
        // The list is refilled in place because the adapter holds this same list object.
        // Reassigning the field would leave the adapter on the old list. Ticks made on the old
        // list are dropped with it, as its rows are rebuilt unticked.
        mReviewList.clear();
        selectMap.clear();
        reviewIdMap.clear();
        if (NotNullUtil.notNull(list)) {
            mReviewList.addAll(list);
        }
        // Setup happens only on the first result. Later results reuse the adapter and just notify
        // it.
        if (zhiriAdapter == null) {
            rvGrade.setNestedScrollingEnabled(false);
            rvGrade.setLayoutManager(new LinearLayoutManager(getActivity()));
            zhiriAdapter = new ZhiriAdapter(getActivity(), mReviewList, R.layout.item_grade);
            zhiriAdapter.setOnChildItemClick(this);
            rvGrade.setAdapter(zhiriAdapter);
        }else {
            zhiriAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChildClick(View itemView, int shzt, int groupPosition, int childPosition) {
        // Entries with status 0 do not open the registration page. Other statuses pass zd_id as
        // DUBAN_ID.
        if (shzt==0)
            return;
        // The id is looked up again by position in mReviewList rather than taken from the click.
        String dubanId = mReviewList.get(groupPosition).getDbjl().get(childPosition).getZd_id();
        startActivity(new Intent(getActivity(), DubanDengjiActivity.class).putExtra(DubanDengjiActivity.DUBAN_ID, dubanId));
    }

    @Override
    public void onChildViewClick(View itemView, int shzt, String zd_id, int groupPosition, int childPosition) {
        // Status 2 entries, which ZhiriItemAdapter draws with no_check, ignore checkbox clicks.
        if (shzt == 2)
            return;
        // The clicked view is the cb_class checkbox that ZhiriAdapter registered.
        CheckBox cb = (CheckBox) itemView;
        // There are three cases. If the group and child are both known, the stored tick flips; if
        // the child is new, or the whole group is new, the tick is set for the first time.
        // Example: a first click on group 1, child 2 stores {1:{2:true}} and maps "1,2" to zd_id.
        // A second click stores false and removes "1,2".
        if (selectMap.keySet().contains(groupPosition)) {
            Map<Integer, Boolean> childMap = selectMap.get(groupPosition);
            if (childMap.keySet().contains(childPosition)) {
                // The box is set from the stored value, not from its own state, so selectMap
                // decides what is shown.
                cb.setChecked(!childMap.get(childPosition));
                cb.setButtonDrawable(!cb.isChecked() ? R.drawable.uncheck : R.drawable.check);
                childMap.put(childPosition, !childMap.get(childPosition));
                if (!cb.isChecked()) {
                    reviewIdMap.remove(groupPosition + "," + childPosition);
                }else {
                    reviewIdMap.put(groupPosition + "," + childPosition, zd_id);
                }
            } else {
                cb.setChecked(true);
                cb.setButtonDrawable(R.drawable.check);
                reviewIdMap.put(groupPosition + "," + childPosition, zd_id);
                childMap.put(childPosition, cb.isChecked());
            }
        } else {
            cb.setChecked(true);
            cb.setButtonDrawable(R.drawable.check);
            reviewIdMap.put(groupPosition + "," + childPosition, zd_id);
            Map<Integer, Boolean> childMap = new HashMap<>();
            childMap.put(childPosition, cb.isChecked());
            selectMap.put(groupPosition, childMap);
        }
    }


    @OnClick({R.id.ll_class, R.id.tv_zhiri_exit, R.id.tv_zhiri_review, R.id.tv_zhiri_review_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_class:
                selectCourse();
                break;
            case R.id.tv_zhiri_exit:
                delete();
                break;
            case R.id.tv_zhiri_review:
                review(1);
                break;
            case R.id.tv_zhiri_review_select:
                review(0);
                break;
        }
    }

    private void delete() {
        if (!NotNullUtil.notNull(dutyId))
            return;
        RequestBean data = new RequestBean();
        data.setZz_id(dutyId);
        presenter.loadDeleteTeacher(data);
    }

    @Override
    public void setDeleteTeacher(boolean success) {
        if (!success) {
            ToastUtil.show(getActivity(), "退出失败！");
            return;
        }
        // After a successful exit the user is no longer the duty teacher, so the buttons shown in
        // setDutyTeacherData are hidden and the name is cleared.
        tvExit.setVisibility(View.GONE);
        tvReview.setVisibility(View.GONE);
        tvReviewSelect.setVisibility(View.GONE);
        tvName.setText("");
    }

    /**
     * isAll is sent as zd_all. With 0, the ticked zd_ids are attached and at least one tick is
     * required. With 1, no ids are sent.
     */
    private void review(int isAll) {
        RequestBean data = new RequestBean();
        data.setZd_all(isAll);
        data.setZd_date(mDate);
        data.setZd_kcid(mKcId);
        if (isAll == 0) {
            if (!NotNullUtil.notNull(reviewIdMap)) {
                ToastUtil.show(getActivity(), "请选择要审核的班级！");
                return;
            }
            List<String> reviewList = new ArrayList<>();
            // Ids are gathered in HashMap key order, so their order is not the order of the ticks.
            for (String item : reviewIdMap.keySet()) {
                reviewList.add(reviewIdMap.get(item));
            }
            data.setZd_ids(reviewList);
        }
        presenter.loadDutyReview(data);
    }

    @Override
    public void setDutyReview(boolean success) {
        // A successful review reloads the list, and the reload also clears every tick.
        if (success)
            requestReviewList();
        else
            ToastUtil.show(getActivity(), "审核失败！");
    }

    private void selectCourse() {
        if (!NotNullUtil.notNull(mDubanClass)) {
            ToastUtil.show(getActivity(), "没有可选课程！");
            return;
        }
        // The popup lists course titles in mDubanClass order, so the picked position indexes both
        // lists.
        List<String> courseList = new ArrayList<>();
        for (int i = 0; i < mDubanClass.size(); i++) {
            courseList.add(mDubanClass.get(i).getZd_title());
        }
        PopupUtil.show(getActivity(), llClass, courseList, new PopupUtil.OnPopupItemClick() {
            @Override
            public void onItemClick(int position) {
                tvTitle.setText(courseList.get(position));
                tvTime.setText(mDubanClass.get(position).getZd_starttime() + "-" + mDubanClass.get(position).getZd_endtime());
                // Title and time are redrawn on every pick, but the list is reloaded only when the
                // course id changes.
                if (TextUtils.equals(mKcId, mDubanClass.get(position).getZd_kcid()))
                    return;
                mKcId = mDubanClass.get(position).getZd_kcid();
                requestReviewList();
            }
        });
    }
}
