/*
 * Supplies the parent AbsDubanZhiriActivity with a left and a right fragment and their radio
 * labels: MyClassFragment with 我的班级, and ZhiriFragment with 值日. Each call builds a new fragment.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.support.v4.app.Fragment;

import smart.bozedu.com.smartschool.duban.MyClassFragment;
import smart.bozedu.com.smartschool.home.AbsDubanZhiriActivity;

/**
 * 值日页面
 */

public class ZhiriActivity extends AbsDubanZhiriActivity {

    @Override
    public Fragment getLeftFragment() {
        return new MyClassFragment();
    }

    @Override
    public Fragment getRightFragment() {
        return new ZhiriFragment();
    }

    @Override
    public String getLeftRadioText() {
        return "我的班级";
    }

    @Override
    public String getRightRadioText() {
        return "值日";
    }
}
