/*
 * Shows a list of strings in a modal popup anchored to a view and reports the tapped position to a
 * callback.
 */
package smart.bozedu.com.smartschool.util;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.List;

public class PopupUtil {

    public static void show(Context context, View view, List<String> ls, final OnPopupItemClick onPopupItemClick) {
        final ListPopupWindow mPopup = new ListPopupWindow(context);
        // Each string becomes one row, so the reported position indexes into ls.
        mPopup.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ls));
        mPopup.setWidth(ListPopupWindow.WRAP_CONTENT);
        mPopup.setHeight(ListPopupWindow.WRAP_CONTENT);
        mPopup.setAnchorView(view);
        mPopup.setModal(true);
        // With a null callback the tap is ignored and the popup stays open; otherwise the callback
        // runs before the popup is dismissed.
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onPopupItemClick == null) {
                    return;
                }
                onPopupItemClick.onItemClick(position);
                mPopup.dismiss();
            }
        });
        mPopup.show();
    }

    public interface OnPopupItemClick {
        void onItemClick(int position);
    }
}
