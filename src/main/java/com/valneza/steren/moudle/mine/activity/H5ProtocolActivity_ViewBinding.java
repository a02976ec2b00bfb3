/*
 * Binds H5ProtocolActivity's progress bar, web view and offline text for ButterKnife, after the
 * superclass binds the title bar; there are no click handlers. unbind nulls the three fields and
 * may run only once.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class H5ProtocolActivity_ViewBinding extends TitleActivity_ViewBinding {
	private H5ProtocolActivity target;

	public H5ProtocolActivity_ViewBinding(H5ProtocolActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public H5ProtocolActivity_ViewBinding(H5ProtocolActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each required lookup fails with the quoted field name if the id is missing or the view
		// has another type.
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
		target.tvNoWork = Utils.findRequiredViewAsType(source, R.id.tv_no_work, "field 'tvNoWork'", TextView.class);
	}

	@Override
	public void unbind() {
		H5ProtocolActivity target = this.target;
		// A repeated unbind throws rather than clearing the activity twice.
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.progressBar = null;
		target.webView = null;
		target.tvNoWork = null;

		super.unbind();
	}
}
