package smart.bozedu.com.smartschool.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates the layout that setContentView() names and runs lazyLoad() once, the first time the
 * fragment is shown (at creation when it is not hidden, or when a hidden one is shown).
 */
public abstract class LazyLoadFragment extends Fragment {

    private View mRootView;
    private boolean isLoaded;

    protected abstract int setContentView();

    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(setContentView(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHidden()) {
            loadOnce();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadOnce();
        }
    }

    private void loadOnce() {
        if (!isLoaded && mRootView != null) {
            isLoaded = true;
            lazyLoad();
        }
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
