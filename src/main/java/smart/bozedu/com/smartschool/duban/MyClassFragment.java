/*
 * Second screen built on the same presenter and DubanView contract, but its classes come from
 * MY_CLASS_URL with an empty RequestBean. The flow mirrors DubanFragment: setMyDubanData selects
 * the first class, loadClassList requests that class's entries for the date in tvTime, and
 * setDubanList refills the list the adapter shares. The class and date pickers run loadClassList
 * again, and a row tap opens DubanDengjiActivity. It registers for no events, so entries reload
 * only through the pickers or a new class reply.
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

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.api.ApiManager;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.model.ClassBean;
import smart.bozedu.com.smartschool.model.ClassDetailBean;
import smart.bozedu.com.smartschool.model.RequestBean;
import smart.bozedu.com.smartschool.model.StudentBean;
import smart.bozedu.com.smartschool.util.NotNullUtil;
import smart.bozedu.com.smartschool.util.PopupUtil;
import smart.bozedu.com.smartschool.util.TimePickerUtil;

/**
 * Same screen as DubanFragment, but with the bottom hidden, no refresh event, and classes loaded
 * from MY_CLASS_URL.
 */
public class MyClassFragment extends AbsDubanFragment<DubanView, DubanPresenter> implements DubanView,BaseAdapter.OnItemClickListener{

    /**
     * Null until the class reply arrives; selectClass returns early until then, and popup
     * positions index into it.
     */
    private List<ClassBean> mClassList;
    /**
     * Shared with the adapter, so it is cleared and refilled in place; reassigning it would leave
     * the adapter on the old list.
     */
    private List<ClassDetailBean<StudentBean>> mDubanList = new ArrayList<>();
    private DubanAdapter dubanAdapter;
    /**
     * Normalized date of the last list request, compared against each picked date in selectDate.
     */
    private String mDate;

    @Override
    public boolean getBootomVisible() {
        // False here, true in DubanFragment.
        return false;
    }

    /**
     * Empty callbacks: presenter errors and loading states produce nothing visible here.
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
    public void selectClass() {
        // No popup before the class reply or when NotNullUtil rejects the list.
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
                // The label changes even when the same class is picked again; the id check below
                // then skips the request.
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
                // tvTime is set first because loadClassList reads the date from it; a value equal
                // to mDate skips the reload.
                tvTime.setText(time);

                if(TextUtils.equals(time,mDate)){
                    return ;
                }
                loadClassList();
            }
        });
    }

    @Override
    public DubanPresenter createPresenter() {
        return new DubanPresenterImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        // The base view is built before initData because the replies write into tvClass and read
        // tvTime.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        return root;
    }

    private void initData() {
        // No user id is set, unlike DubanFragment, which reads one from preferences.
        RequestBean requestBean = new RequestBean();
        presenter.loadMyDuban(ApiManager.MY_CLASS_URL,requestBean);
    }

    @Override
    public void setMyDubanData(List<ClassBean> classList) {
        // A rejected list keeps the previous class state and sends no entry request.
        if(!NotNullUtil.notNull(classList)){
            return ;
        }

        mClassList = classList;
        // The first class is selected automatically and its id drives the following list request.
        ClassBean classBean = mClassList.get(0);
        if(NotNullUtil.notNull(classBean.getCm_title())){
            tvClass.setText(classBean.getCm_title());
        }
        mBjId = classBean.getCm_id();
        loadClassList();

    }

    /**
     * Sends the selected class id with the same start and end date, so one day is requested.
     */
    private void loadClassList() {
        RequestBean requestBean = new RequestBean();
        requestBean.setCm_id(mBjId);
        mDate = tvTime.getText().toString();
        // A label ending in 今天 loses that suffix and its spaces, then dots become dashes before
        // sending.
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
        // A null or rejected reply clears the rows rather than keeping the previous ones.
        mDubanList.clear();
        if(NotNullUtil.notNull(courseCommitList)){
            mDubanList.addAll(courseCommitList);
        }
        // The adapter and layout manager are created on the first reply only; later replies just
        // notify.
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
        // Passes the entry's zd_id as the DUBAN_ID extra.
        String zd_id = mDubanList.get(position).getZd_id();
        startActivity(new Intent(getActivity(), DubanDengjiActivity.class)
            .putExtra(DubanDengjiActivity.DUBAN_ID,zd_id));
    }
}
