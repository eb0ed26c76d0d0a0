/*
 * Connects AbsDubanFragment to its layout. Each required view is found by id, cast and stored in
 * the fragment's field, and the four clickable labels get listeners that forward taps to the
 * fragment's onClick. unbind reverses this, clearing the fields and detaching the listeners so the
 * old views no longer reach the fragment.
 */
package smart.bozedu.com.smartschool.duban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smart.bozedu.com.smartschool.R;

public class AbsDubanFragment_ViewBinding implements Unbinder {
  private AbsDubanFragment target;

  private View classClickView;
  private View timeClickView;
  private View fillClickView;
  private View recordClickView;

  @UiThread
  public AbsDubanFragment_ViewBinding(final AbsDubanFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // removed or renamed view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_inspect_class, "field 'tvClass' and method 'onClick'");
    target.tvClass = Utils.castView(view, R.id.tv_inspect_class, "field 'tvClass'", TextView.class);
    // Kept so that unbind can remove the listener from this view.
    classClickView = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_inspect_time, "field 'tvTime'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list has no click handler, so it is only looked up and typed.
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_inspect_class_desc, "field 'rvClass'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_inspect_fill, "field 'tvFill' and method 'onClick'");
    target.tvFill = Utils.castView(view, R.id.tv_inspect_fill, "field 'tvFill'", TextView.class);
    fillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inspect_record, "field 'tvRecord' and method 'onClick'");
    target.tvRecord = Utils.castView(view, R.id.tv_inspect_record, "field 'tvRecord'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vLine = Utils.findRequiredView(source, R.id.line4, "field 'vLine'");
    target.vAnchor = Utils.findRequiredView(source, R.id.line3, "field 'vAnchor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsDubanFragment target = this.target;
    // Setting target to null marks the binding as cleared, so a second unbind fails here instead
    // of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClass = null;
    target.tvTime = null;
    target.rvClass = null;
    target.tvFill = null;
    target.tvRecord = null;
    target.vLine = null;
    target.vAnchor = null;

    classClickView.setOnClickListener(null);
    classClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    fillClickView.setOnClickListener(null);
    fillClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
