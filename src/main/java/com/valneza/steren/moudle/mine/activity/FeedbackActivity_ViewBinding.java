/*
 * Binds FeedbackActivity's views for ButterKnife. The constructor lets the superclass bind the
 * title bar first, then looks up seven text views and edit fields in the source view and stores
 * them in the activity's fields. It also wires the question row and the commit button to the
 * activity's OnclickEvent. unbind reverses all of this, clearing fields and listeners, and may run
 * only once per binding.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends TitleActivity_ViewBinding {
	private FeedbackActivity target;

	/**
	 * The two click targets are kept so unbind can detach their listeners; the plain view fields
	 * only need clearing on the activity.
	 */
	private View view7f0a01f3;
	private View view7f0a006b;

	public FeedbackActivity_ViewBinding(FeedbackActivity target) {
		// The window's decor view is the search root, so every bound id must exist in the
		// activity's inflated layout.
		this(target, target.getWindow().getDecorView());
	}

	public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Each required lookup fails with the quoted field description if the id is missing or the
		// view has another type, so the layout and the field types must stay in step.
		target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
		target.tvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'tvInputHint'", TextView.class);
		target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
		target.tvSelectQuestion = Utils.findRequiredViewAsType(source, R.id.tv_select_question, "field 'tvSelectQuestion'", TextView.class);
		target.tvSelectQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_select_question_content, "field 'tvSelectQuestionContent'", TextView.class);
		target.tvContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'tvContentHint'", TextView.class);
		target.tvContactHint = Utils.findRequiredViewAsType(source, R.id.tv_contact_hint, "field 'tvContactHint'", TextView.class);
		view = Utils.findRequiredView(source, R.id.lin_question, "method 'OnclickEvent'");
		view7f0a01f3 = view;
		// The debouncing listener ignores a second tap delivered before the main thread's next
		// turn, so a quick double tap reaches OnclickEvent once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnclickEvent(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_commit, "method 'OnclickEvent'");
		view7f0a006b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnclickEvent(p0);
			}
		});
	}

	@Override
	public void unbind() {
		FeedbackActivity target = this.target;
		// A null target means unbind already ran, so a second call throws instead of touching
		// cleared views.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.etContent = null;
		target.tvInputHint = null;
		target.etContact = null;
		target.tvSelectQuestion = null;
		target.tvSelectQuestionContent = null;
		target.tvContentHint = null;
		target.tvContactHint = null;

		view7f0a01f3.setOnClickListener(null);
		view7f0a01f3 = null;
		view7f0a006b.setOnClickListener(null);
		view7f0a006b = null;

		// The parent unbind runs last, releasing the title bar bindings after this class's own.
		super.unbind();
	}
}
