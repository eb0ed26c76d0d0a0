/*
 * Decodes the roster JSON from the launching intent into one list that the adapter shows directly,
 * so toggling a student's flag and rebinding that row is the whole selection logic. On confirm the
 * flagged students are gathered in list order and returned as JSON with RESULT_OK. Back and
 * confirm both finish the screen, but only confirm sets a result, so leaving by back gives the
 * caller Android's default cancelled result.
 */
package smart.bozedu.com.smartschool.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.base.BaseAdapter;
import smart.bozedu.com.smartschool.dubandengji.DubanDengjiActivity;
import smart.bozedu.com.smartschool.model.StudentBean;

/**
 * Picks the late students: the roster comes in as JSON under DubanDengjiActivity.STUDENT_DATA,
 * with already-picked students flagged; confirm returns the picked ones under the same key.
 */
public class SelectStudentActivity extends AppCompatActivity implements BaseAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * The same list object is handed to the adapter, so adapter positions index it directly and
     * its isSelect flags are the selection.
     */
    private List<StudentBean> mStudentList;
    private BaseAdapter<StudentBean> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_student);
        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // StudentBean objects rather than generic maps.
        mStudentList = new Gson().fromJson(getIntent().getStringExtra(DubanDengjiActivity.STUDENT_DATA),
                new TypeToken<List<StudentBean>>() {
                }.getType());
        mAdapter = new BaseAdapter<StudentBean>(this, mStudentList, R.layout.item_select_student) {
            @Override
            protected void convert(BaseViewHolder holder, StudentBean data, List<Object> payloads) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_student);
                checkBox.setText(data.getUser_realname());
                // Set on every bind from the bean, so a recycled row never keeps the checked state
                // of the student it showed before.
                checkBox.setChecked(data.isSelect());
            }
        };
        mAdapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_select_student);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.iv_select_back).setOnClickListener(this);
        findViewById(R.id.tv_select_confirm).setOnClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        StudentBean student = mStudentList.get(position);
        student.setSelect(!student.isSelect());
        // Rebinds only the tapped row, which reads the flag just flipped.
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onClick(View v) {
        // Any other view wired here, the back arrow, skips the result and just finishes.
        if (v.getId() == R.id.tv_select_confirm) {
            List<StudentBean> selected = new ArrayList<>();
            for (StudentBean student : mStudentList) {
                if (student.isSelect()) {
                    selected.add(student);
                }
            }
            // With three students of whom only the second is flagged, this returns a JSON array
            // holding that one student.
            setResult(RESULT_OK, new Intent().putExtra(DubanDengjiActivity.STUDENT_DATA, new Gson().toJson(selected)));
        }
        finish();
    }
}
