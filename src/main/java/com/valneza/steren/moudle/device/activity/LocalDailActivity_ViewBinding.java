/*
 * Wires LocalDailActivity's two image views and its sync ProgressButton from a root view, and
 * routes taps on that button through a debouncing listener to sync(). unbind clears the fields and
 * detaches the listener, and may run only once.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ProgressButton;

public class LocalDailActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LocalDailActivity target;

  private View tvSyncView;

  public LocalDailActivity_ViewBinding(LocalDailActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LocalDailActivity_ViewBinding(final LocalDailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", ProgressButton.class);
    // The raw view is kept so unbind can remove its click listener.
    tvSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sync(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalDailActivity target = this.target;
    // A second call throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivBackground = null;
    target.tvSync = null;

    tvSyncView.setOnClickListener(null);
    tvSyncView = null;

    super.unbind();
  }
}
