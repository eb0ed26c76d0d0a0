/*
 * Hosts three tab fragments in one container and switches between them by hiding the one shown and
 * then showing or adding the chosen one, so each fragment is built once and kept alive while
 * hidden. onCreate builds the fragment array, adds only the first, wires the radio group and asks
 * the presenter for update info, which comes back through setUpdateData and opens the update
 * dialog. mIndex must always name the fragment that the last committed transaction left visible.
 */
package smart.bozedu.com.smartschool.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.contact.ContactFragment;
import smart.bozedu.com.smartschool.home.HomeFragment;
import smart.bozedu.com.smartschool.message.MessageFragment;
import smart.bozedu.com.smartschool.model.UpdateBean;
import smart.bozedu.com.smartschool.update.UpdatePresenter;
import smart.bozedu.com.smartschool.update.UpdatePresenterImpl;
import smart.bozedu.com.smartschool.update.UpdateView;
import smart.bozedu.com.smartschool.util.UpdateDialog;

/**
 * Main screen: home, contact and message tabs, one shown at a time, and the update check on start.
 */
public class MainActivity extends MvpActivity<UpdateView, UpdatePresenter> implements UpdateView, RadioGroup.OnCheckedChangeListener {

    /**
     * Fixed order: 0 is home, 1 contact, 2 message; the indices chosen in onCheckedChanged are
     * positions in this array.
     */
    private Fragment[] mFragments;
    /**
     * Starts at 0 because onCreate adds only the home fragment.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFragments = new Fragment[]{new HomeFragment(), new ContactFragment(), new MessageFragment()};
        // Only home is added now; the other two are added the first time their tab is picked.
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, mFragments[0]).commit();
        ((RadioGroup) findViewById(R.id.main_tabs)).setOnCheckedChangeListener(this);
        // Placed after super.onCreate, which is where MvpActivity sets up the presenter from
        // createPresenter.
        presenter.loadUpdate();
    }

    @NonNull
    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenterImpl();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than contact or message, the home tab included, maps to 0; checking
        // tab_message gives 2.
        int index = checkedId == R.id.tab_contact ? 1 : checkedId == R.id.tab_message ? 2 : 0;
        // Skips a transaction that would hide and then re-show the same fragment.
        if (index == mIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(mFragments[mIndex]);
        // First tap on contact adds fragment 1; later taps only show it again, keeping its view
        // and state.
        if (mFragments[index].isAdded()) {
            transaction.show(mFragments[index]);
        } else {
            transaction.add(R.id.main_content, mFragments[index]);
        }
        transaction.commit();
        // Set after the commit so the next switch hides the fragment now shown.
        mIndex = index;
    }

    @Override
    public void setUpdateData(UpdateBean updateBean) {
        UpdateDialog.getInstance().show(this, updateBean);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {

    }

    @Override
    public void hidenLoading() {

    }
}
