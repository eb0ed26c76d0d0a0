/*
 * Home tab showing a grid menu of five entries, each an icon with a title. lazyLoad finds the
 * grid, has initData build the entries as maps under the keys "img" and "text", and binds them
 * through a SimpleAdapter to the item's icon and title views. Tapping the first entry opens
 * ZhiriActivity and the second opens DubanActivity; the other three positions do nothing.
 */
package smart.bozedu.com.smartschool.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import smart.bozedu.com.smartschool.R;
import smart.bozedu.com.smartschool.duban.DubanActivity;
import smart.bozedu.com.smartschool.widget.LazyLoadFragment;
import smart.bozedu.com.smartschool.zhiri.ZhiriActivity;

public class HomeFragment extends LazyLoadFragment {


    /**
     * One map per grid cell, filled by initData before the adapter is built.
     */
    private List<Map<String, Object>> mdataList;
    private SimpleAdapter mSimpleAdapter;

    GridView mHomeMenu;
    /**
     * 布局
     */
    View rootView;
    @Override
    protected int setContentView() {
        return R.layout.home_fragment;
    }
    @Override
    protected void lazyLoad() {
        mHomeMenu = (GridView) findViewById(R.id.home_menu);
        initData();
        // These keys must match the ones initData puts in each map, and their order pairs with the
        // view ids below: "img" goes to item_icon and "text" to item_title.
        String[] from = {"img", "text"};
        mSimpleAdapter = new SimpleAdapter(
                getActivity(), mdataList, R.layout.home_grid_item, from,
                new int[]{R.id.item_icon, R.id.item_title});
        mHomeMenu.setAdapter(mSimpleAdapter);
        mHomeMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the cell's index in mdataList, which follows the order of the arrays
                // in initData.
                switch (position){
                    case 0:
                        getActivity().startActivity(new Intent(getActivity(), ZhiriActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), DubanActivity.class));

                }
            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView keeps the view that LazyLoadFragment's onCreateView returns.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void initData() {
        // Icons and titles are parallel arrays; the loop runs over imgs.length, so titles needs at
        // least as many entries; here both hold five.
        int[] imgs = {R.drawable.ic__zhiri, R.drawable.ic_duban,
                R.drawable.ic_shebei, R.drawable.ic_yikatong, R.drawable.ic_xiaoxuntong};
        String[] titles = new String[5];
        titles[0] = "值日";
        titles[1] = "督班";
        titles[2] = "设备";
        titles[3] = "一卡通";
        titles[4] = "校讯同";

        mdataList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < imgs.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", imgs[i]);
            map.put("text", titles[i]);
            mdataList.add(map);
        }
    }
}
