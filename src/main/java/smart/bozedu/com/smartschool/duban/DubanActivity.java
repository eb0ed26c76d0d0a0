/*
 * Fills the left and right slots of AbsDubanZhiriActivity with a new DubanFragment and a new
 * MyClassFragment, each labeled by its radio text.
 */
package smart.bozedu.com.smartschool.duban;

import android.support.v4.app.Fragment;

import smart.bozedu.com.smartschool.home.AbsDubanZhiriActivity;

/**
 * 督办
 */
public class DubanActivity extends AbsDubanZhiriActivity {


    @Override
    public Fragment getLeftFragment() {
        return new DubanFragment();
    }

    @Override
    public Fragment getRightFragment() {
        return new MyClassFragment();
    }

    @Override
    public String getLeftRadioText() {
        return "我的督班";
    }

    @Override
    public String getRightRadioText() {
        return "我的班级";
    }
}
