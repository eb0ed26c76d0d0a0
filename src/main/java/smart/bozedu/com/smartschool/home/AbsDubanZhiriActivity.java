/*
 * Abstract two-tab screen whose subclasses supply a left and a right fragment and the label for
 * each tab. onCreate inflates the layout, binds the views, tints the status bar, labels the two
 * radio buttons and then has initFragment put the left fragment in the content frame. Checking a
 * radio button goes through onCheckedChanged to setIndexSelected, which hides the shown fragment
 * and shows the chosen one, adding it on first use; mIndex tracks which one is shown. The four
 * abstract getters are called from onCreate, so their answers cannot depend on state a subclass
 * sets after calling super.onCreate.
 */
package smart.bozedu.com.smartschool.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import smart.bozedu.com.smartschool.R;

public abstract class AbsDubanZhiriActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.left_radio)
    RadioButton mLeftRadio;
    @BindView(R.id.right_radio)
    RadioButton mRightRadio;
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    @BindView(R.id.content)
    FrameLayout mContent;
    /**
     * Slot 0 holds the left fragment and slot 1 the right one; mIndex starts at the int default 0,
     * which matches the left fragment that initFragment adds.
     */
    private Fragment[] mFragments;
    private int mIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duban_zhiri_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#F8F8F8"));
        mRadiogroup.setOnCheckedChangeListener(this);
        mLeftRadio.setText(getLeftRadioText());
        mRightRadio.setText(getRightRadioText());
        // Fills mFragments, which setIndexSelected indexes into.
        initFragment();
    }

    public abstract Fragment getLeftFragment();

    public abstract Fragment getRightFragment();

    public abstract String getLeftRadioText();

    public abstract String getRightRadioText();

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Check events for any other id are ignored, so the shown fragment stays as it is.
        if (checkId == R.id.left_radio) {
            setIndexSelected(0);
        } else if (checkId == R.id.right_radio) {
            setIndexSelected(1);
        }
    }

    /**
     * Builds both fragments but adds only the left one to the container; the right one is added
     * the first time it is selected. Fragments that the fragment manager brings back when the
     * screen is recreated (a rotation) are removed first; the tab that the restored radio button
     * checks is then selected again.
     */
    private void initFragment() {
        mFragments = new Fragment[2];
        mFragments[0] = getLeftFragment();
        mFragments[1] = getRightFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            fragmentTransaction.remove(restored);
        }
        fragmentTransaction.add(R.id.content, mFragments[0]).commit();
        setIndexSelected(0);
    }

    private void setIndexSelected(int index) {
        // Reselecting the shown tab does nothing; from initFragment mIndex is still 0, so
        // setIndexSelected(0) returns here.
        if (mIndex == index) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // For example, the first switch to the right tab hides slot 0, adds slot 1 and shows it;
        // switching back finds slot 0 already added, so it only hides slot 1 and shows slot 0.
        if (!mFragments[index].isAdded()) {
            fragmentTransaction.hide(mFragments[mIndex]).add(R.id.content, mFragments[index]).show(mFragments[index]);
        } else {
            fragmentTransaction.hide(mFragments[mIndex]).show(mFragments[index]);
        }
        fragmentTransaction.commit();
        // Recorded after commit, which only schedules the transaction, so mIndex names the
        // fragment that will be shown.
        mIndex = index;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
