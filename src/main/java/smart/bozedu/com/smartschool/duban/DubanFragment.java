/*
 * Shows one class's duban entries for a single day as a list, with DubanPresenterImpl doing the
 * network work. On view creation it registers for EventBus and asks the presenter for the user's
 * classes from DUBAN_URL. The reply lands in setMyDubanData, which selects the first class and
 * calls loadClassList. loadClassList builds a request from mBjId and the date label, and the
 * entries come back through setDubanList into the list the adapter shares. Picking another class
 * or date, or a REFRESH_DUBAN_LIST event, runs loadClassList again, and tapping a row opens
 * DubanDengjiActivity.
 */
package smart.bozedu.com.smartschool.duban;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.EventBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.util.EventBusUtil;
import smart.bozedu.com.smartschool.util.NotNullUtil;
import smart.bozedu.com.smartschool.util.PopupUtil;
import smart.bozedu.com.smartschool.util.SPUtil;
import smart.bozedu.com.smartschool.util.TimePickerUtil;

/**
 * Fragment that lists the duban entries for one class on one day. The class list comes from the
 * user's classes, and the fragment also reloads when the REFRESH_DUBAN_LIST event arrives.
 */
public class DubanFragment extends AbsDubanFragment<DubanView, DubanPresenter>
    implements DubanView,BaseAdapter.OnItemClickListener{

    /**
     * Null until the first class reply, so selectClass does nothing before then; popup positions
     * index straight into this list.
     */
    private List<ClassBean> mClassList;
    /**
     * The adapter holds this same instance, so it is only cleared and refilled, never reassigned;
     * a new list object would leave the adapter showing old rows.
     */
    private List<ClassDetailBean<StudentBean>> mDubanList = new ArrayList<>();
    private DubanAdapter dubanAdapter;
    /**
     * Normalized date sent with the last list request; selectDate compares each picked value
     * against it.
     */
    private String mDate;

    /**
     * True here and false in MyClassFragment; the two screens differ in this flag.
     */
    @Override
    public boolean getBootomVisible() {
        return true;
    }

    /**
     * These three view callbacks are empty, so loading and error reports from the presenter have
     * no visible effect on this screen.
     */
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
    public DubanPresenter createPresenter() {
        return new DubanPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The base view is built first because the replies that initData triggers write into
        // tvClass and read tvTime.
        View root =  super.onCreateView(inflater, container, savedInstanceState);
        initData();
        initEvent();
        return root;
    }

    private void initEvent() {
        // Paired with unRegister in onDestroy; while registered, onEvent receives every posted
        // EventBean.
        EventBusUtil.register(this);
    }

    @Subscribe
    public void onEvent(EventBean eventBean){
        // Other keys are ignored; a refresh reloads entries for the current class and shown date,
        // not the class list.
        if(TextUtils.equals(Const.REFRESH_DUBAN_LIST,eventBean.getKey())){
            loadClassList();
        }
    }

    private void initData() {
        // The user id comes from preferences, or an empty string when none is stored; the reply
        // arrives later in setMyDubanData.
        String mUserId = SPUtil.getString(getActivity(),SPUtil.USER_ID,"");
        RequestBean requestBean = new RequestBean();
        requestBean.setUser_id(mUserId);
        presenter.loadMyDuban(ApiManager.DUBAN_URL,requestBean);
    }

    @Override
    public void selectClass() {
        // With no class reply yet, or a list NotNullUtil rejects, the popup does not open.
        if(!NotNullUtil.notNull(mClassList)){
            return;
        }
        final List<String> classNameList = new ArrayList<>();
        for(ClassBean bean : mClassList){
            classNameList.add(bean.getCm_title());
        }

        PopupUtil.show(getActivity(), vAnchor, classNameList, new PopupUtil.OnPopupItemClick() {
            @Override
            public void onItemClick(int pos) {
                // The label is set before the check, so picking the current class again only
                // rewrites the label and sends no request.
                tvClass.setText(classNameList.get(pos));

                if(TextUtils.equals(mClassList.get(pos).getCm_id(),mBjId)){
                    return ;
                }
                mBjId = mClassList.get(pos).getCm_id();
                loadClassList();
            }
        });
    }

    @Override
    public void selectDate() {

        TimePickerUtil.show(getActivity(), new TimePickerUtil.OnTimeSelect() {
            @Override
            public void onTimeSelect(String time) {
                // The label must be set first because loadClassList reads the date back from
                // tvTime; a match against mDate, the normalized last request, skips the reload.
                tvTime.setText(time);

                if(TextUtils.equals(time,mDate)){
                    return ;
                }
                loadClassList();
            }
        });
    }

    @Override
    public void setMyDubanData(List<ClassBean> classList) {
        // A rejected list leaves mClassList and mBjId unchanged, so no entry request is sent.
        if(!NotNullUtil.notNull(classList)){
            return ;
        }
        mClassList = classList;
        // The first class is selected automatically; a title rejected by NotNullUtil keeps the old
        // label but still switches mBjId.
        ClassBean classBean = mClassList.get(0);
        if(NotNullUtil.notNull(classBean.getCm_title())){
            tvClass.setText(classBean.getCm_title());
        }
        mBjId = classBean.getCm_id();
        loadClassList();
    }

    /**
     * Start and end get the same value, so exactly one day is requested for the selected class.
     */
    private void loadClassList() {
        RequestBean requestBean = new RequestBean();
        requestBean.setCm_id(mBjId);
        mDate = tvTime.getText().toString();
        // A label ending in 今天 loses that suffix and its spaces, then each '.' becomes '-', so a
        // dotted date is sent dash-separated.
        if(mDate.endsWith("今天")){
            mDate = mDate.replace("今天","").trim();
        }
        mDate = mDate.replace(".","-");
        requestBean.setStart_time(mDate);
        requestBean.setEnd_time(mDate);
        presenter.loadDubanList(requestBean);
    }

    @Override
    public void setDubanList(List<ClassDetailBean<StudentBean>> courseCommitList) {
        // A null or rejected reply leaves the list empty instead of keeping the previous day's
        // rows.
        mDubanList.clear();
        if(NotNullUtil.notNull(courseCommitList)){
            mDubanList.addAll(courseCommitList);
        }
        // The layout manager and adapter are created once, on the first reply; later replies only
        // notify the change.
        if (dubanAdapter == null) {
            rvClass.setLayoutManager(new LinearLayoutManager(getActivity()));
            dubanAdapter = new DubanAdapter(getActivity(), mDubanList, R.layout.item_duban);
            dubanAdapter.setOnItemClickListener(this);
            rvClass.setAdapter(dubanAdapter);
        } else {
            dubanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The entry's zd_id is passed on under the DUBAN_ID extra.
        String zd_id = mDubanList.get(position).getZd_id();
        startActivity(new Intent(getActivity(), DubanDengjiActivity.class)
            .putExtra(DubanDengjiActivity.DUBAN_ID,zd_id));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, so the fragment keeps receiving events until it is
        // destroyed.
        EventBusUtil.unRegister(this);
    }
}
