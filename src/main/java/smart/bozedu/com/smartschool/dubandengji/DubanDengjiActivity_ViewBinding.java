/*
 * Binds the activity's view fields to views found under a root view and sends clicks on six of
 * them to the activity's single onViewClicked handler. The constructor looks up each view by id,
 * casts it, stores it in the activity and, for each clickable view, keeps its own reference so
 * that unbind can detach the listener. unbind may run only once: it nulls the activity's fields
 * and these references, and a second call throws.
 */
package smart.bozedu.com.smartschool.dubandengji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import smart.bozedu.com.smartschool.R;

public class DubanDengjiActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value here means the bindings were already cleared.
	 */
	private DubanDengjiActivity target;

	/**
	 * Each of these six fields keeps one clickable view so unbind can remove its listener after
	 * the activity's own fields are nulled.
	 */
	private View view2131231008;
	private View view2131231002;
	private View view2131230845;
	private View view2131231003;
	private View view2131230844;
	private View view2131230841;

	@UiThread
	public DubanDengjiActivity_ViewBinding(DubanDengjiActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's content view must
		// already be set, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DubanDengjiActivity_ViewBinding(final DubanDengjiActivity target, View source) {
		this.target = target;

		View view;
		target.tvBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvBaseTitle'", TextView.class);
		target.rvLate = Utils.findRequiredViewAsType(source, R.id.rv_record_late_list, "field 'rvLate'", RecyclerView.class);
		// Looked up once and used both as the field value and as the click source; the description
		// string only appears in the error raised when the id is not found.
		view = Utils.findRequiredView(source, R.id.tv_record_title, "field 'tvTitle' and method 'onViewClicked'");
		target.tvTitle = Utils.castView(view, R.id.tv_record_title, "field 'tvTitle'", TextView.class);
		view2131231008 = view;
		// DebouncingOnClickListener drops a click that arrives while an earlier click is still
		// being handled, so a quick double tap reaches the handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Every clickable view calls the same onViewClicked, so the activity must tell
				// them apart by the view it receives.
				target.onViewClicked(p0);
			}
		});
		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvTime'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_record_class, "field 'tvClass' and method 'onViewClicked'");
		target.tvClass = Utils.castView(view, R.id.tv_record_class, "field 'tvClass'", TextView.class);
		view2131231002 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotal'", TextView.class);
		target.tvLate = Utils.findRequiredViewAsType(source, R.id.tv_late_count, "field 'tvLate'", TextView.class);
		target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_record_desc, "field 'etDesc'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_record_select_student, "field 'ivSelect' and method 'onViewClicked'");
		target.ivSelect = Utils.castView(view, R.id.iv_record_select_student, "field 'ivSelect'", ImageView.class);
		view2131230845 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_record_commit, "field 'tvCommit' and method 'onViewClicked'");
		target.tvCommit = Utils.castView(view, R.id.tv_record_commit, "field 'tvCommit'", TextView.class);
		view2131231003 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivTakePhotoLeft = Utils.findRequiredViewAsType(source, R.id.iv_record_photo_1, "field 'ivTakePhotoLeft'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.iv_record_photo_2, "field 'ivTakePhotoRight' and method 'onViewClicked'");
		target.ivTakePhotoRight = Utils.castView(view, R.id.iv_record_photo_2, "field 'ivTakePhotoRight'", ImageView.class);
		view2131230844 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This view is bound only for its click; no activity field holds it, so unbind has no
		// field of its own to null for it.
		view = Utils.findRequiredView(source, R.id.iv_record_back, "method 'onViewClicked'");
		view2131230841 = view;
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
		DubanDengjiActivity target = this.target;
		// Guards the single-use rule: a second unbind finds target null and throws instead of
		// clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBaseTitle = null;
		target.rvLate = null;
		target.tvTitle = null;
		target.tvTime = null;
		target.tvClass = null;
		target.tvTotal = null;
		target.tvLate = null;
		target.etDesc = null;
		target.ivSelect = null;
		target.tvCommit = null;
		target.ivTakePhotoLeft = null;
		target.ivTakePhotoRight = null;

		// Removing the listeners drops the views' references to the anonymous listeners, which in
		// turn hold the activity.
		view2131231008.setOnClickListener(null);
		view2131231008 = null;
		view2131231002.setOnClickListener(null);
		view2131231002 = null;
		view2131230845.setOnClickListener(null);
		view2131230845 = null;
		view2131231003.setOnClickListener(null);
		view2131231003 = null;
		view2131230844.setOnClickListener(null);
		view2131230844 = null;
		view2131230841.setOnClickListener(null);
		view2131230841 = null;
	}
}
