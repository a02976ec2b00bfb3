/*
 * Binds NetworkDialActivity's views on top of the title bindings: two image views and a
 * ProgressButton are found by id in the source view and stored in the activity's fields. Clicks on
 * the sync button reach the activity's sync method through a debounced listener. unbind reverses
 * this, clearing the fields and the listener before calling the parent's unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ProgressButton;

public class NetworkDialActivity_ViewBinding extends TitleActivity_ViewBinding {
  private NetworkDialActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field is nulled.
   */
  private View tvSyncView;

  @UiThread
  public NetworkDialActivity_ViewBinding(NetworkDialActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkDialActivity_ViewBinding(final NetworkDialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", ProgressButton.class);
    tvSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sync(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkDialActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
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
