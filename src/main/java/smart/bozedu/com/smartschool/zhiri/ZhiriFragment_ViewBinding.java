/*
 * Binds ZhiriFragment's annotated fields to views of the inflated layout and routes clicks on the
 * exit, review, review-select and class views to onViewClicked. The constructor looks up each view
 * by id and fails if a required view is missing or has the wrong type. It keeps the four clickable
 * views so unbind() can detach their listeners. unbind() may run only once: it clears the target,
 * sets every bound field to null and removes the click listeners.
 */
package smart.bozedu.com.smartschool.zhiri;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smart.bozedu.com.smartschool.R;

public class ZhiriFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private ZhiriFragment target;

  /**
   * These four fields hold the exit, review, review-select and class views, in that order, only so
   * unbind() can clear their listeners.
   */
  private View view2131231021;

  private View view2131231023;

  private View view2131231024;

  private View view2131230859;

  @UiThread
  public ZhiriFragment_ViewBinding(final ZhiriFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the given field, if the id is absent or the view is of
    // another type.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_zhiri_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_zhiri_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_zhiri_time, "field 'tvTime'", TextView.class);
    target.rvGrade = Utils.findRequiredViewAsType(source, R.id.rv_zhiri_grade, "field 'rvGrade'", RecyclerView.class);
    // The view is fetched untyped first because it serves both the field, cast on the next line,
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_zhiri_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_zhiri_exit, "field 'tvExit'", TextView.class);
    view2131231021 = view;
    // DebouncingOnClickListener drops repeated clicks that come in quick succession, so a fast
    // double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhiri_review, "field 'tvReview' and method 'onViewClicked'");
    target.tvReview = Utils.castView(view, R.id.tv_zhiri_review, "field 'tvReview'", TextView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhiri_review_select, "field 'tvReviewSelect' and method 'onViewClicked'");
    target.tvReviewSelect = Utils.castView(view, R.id.tv_zhiri_review_select, "field 'tvReviewSelect'", TextView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_zhiri_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiriFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.rvGrade = null;
    target.tvExit = null;
    target.tvReview = null;
    target.tvReviewSelect = null;
    target.tvName = null;
    target.llClass = null;

    // The listeners capture the fragment, so removing them stops the views from holding it after
    // unbinding.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
  }
}
