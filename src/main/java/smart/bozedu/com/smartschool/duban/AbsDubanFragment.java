/*
 * Base fragment for screens built on duban_fragment. It inflates and binds the layout, lets the
 * subclass decide through getBootomVisible whether the fill and record buttons and their divider
 * show, and puts the current date in the time label. Taps on the class and time labels go to the
 * subclass's selectClass and selectDate. The fill and record buttons open DubanDengjiActivity.
 */
package smart.bozedu.com.smartschool.duban;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.Date;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.constant.Const;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.util.TimePickerUtil;

/**
 * 督办 和 我的班级
 */
public abstract  class AbsDubanFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {


    @BindView(R.id.tv_inspect_class)
    TextView tvClass;

    @BindView(R.id.tv_inspect_time)
    TextView tvTime;

    @BindView(R.id.rv_inspect_class_desc)
    RecyclerView rvClass;

    @BindView(R.id.tv_inspect_fill)
    TextView tvFill;

    @BindView(R.id.tv_inspect_record)
    TextView tvRecord;

    @BindView(R.id.line4)
    View vLine;

    @BindView(R.id.line3)
    View vAnchor;




    public String mBjId;//选中班级id

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * vAnchor is not changed, so only the two buttons and the line4 divider follow the subclass's
     * choice.
     */
    private void setBottomVisible() {
        tvFill.setVisibility(getBootomVisible() ? View.VISIBLE : View.GONE);
        tvRecord.setVisibility(getBootomVisible() ? View.VISIBLE : View.GONE);
        vLine.setVisibility(getBootomVisible() ? View.VISIBLE : View.GONE);
    }

    public abstract boolean getBootomVisible();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.duban_fragment, container, false);
        // Binding must come before setBottomVisible and init, because both use bound views that
        // are null until this call.
        ButterKnife.bind(this, view);
        setBottomVisible();
        init();
        return view;
    }

    private void init() {
        // The label starts at the current date in TimePickerUtil's format, and changing it is left
        // to selectDate.
        tvTime.setText(TimePickerUtil.getTime(new Date(System.currentTimeMillis())));
    }

    public abstract void selectClass();

    public abstract void selectDate();


    @OnClick({R.id.tv_inspect_class, R.id.tv_inspect_time, R.id.tv_inspect_fill, R.id.tv_inspect_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_inspect_class://选择班级
                selectClass();
                break;
            case R.id.tv_inspect_time://选择时间
                selectDate();
                break;
            case R.id.tv_inspect_fill:
                // Both buttons open the same activity, and only the FROM extra (FROM_BUDENGJI
                // here, FROM_DENGJI below) tells it which mode to use.
                startActivity(new Intent(getActivity(), DubanDengjiActivity.class).putExtra(Const.FROM, Const.FROM_BUDENGJI));
                break;
            case R.id.tv_inspect_record:
                startActivity(new Intent(getActivity(), DubanDengjiActivity.class).putExtra(Const.FROM, Const.FROM_DENGJI));
                break;

        }
    }

}
