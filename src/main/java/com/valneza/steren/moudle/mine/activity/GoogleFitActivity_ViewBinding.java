/*
 * Binds GoogleFitActivity's single item view for ButterKnife, after the superclass binds the title
 * bar. One lookup fills itemGoogleFit and attaches a debounced click listener that calls
 * OnClickEvent. unbind clears the field and the listener once; a second call throws.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class GoogleFitActivity_ViewBinding extends TitleActivity_ViewBinding {
	private GoogleFitActivity target;

	private View view7f0a015f;

	public GoogleFitActivity_ViewBinding(GoogleFitActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public GoogleFitActivity_ViewBinding(final GoogleFitActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.item_google_fit, "field 'itemGoogleFit' and method 'OnClickEvent'");
		// castView checks that the view already found is an ItemLayout and fails with the quoted
		// description otherwise.
		target.itemGoogleFit = Utils.castView(view, R.id.item_google_fit, "field 'itemGoogleFit'", ItemLayout.class);
		view7f0a015f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.OnClickEvent(p0);
			}
		});
	}

	@Override
	public void unbind() {
		GoogleFitActivity target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.itemGoogleFit = null;

		// Removing the listener drops its reference to the activity.
		view7f0a015f.setOnClickListener(null);
		view7f0a015f = null;

		super.unbind();
	}
}
