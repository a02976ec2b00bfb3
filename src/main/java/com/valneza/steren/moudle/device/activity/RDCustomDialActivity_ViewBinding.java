/*
 * Binds the dial-edit layout's views into the activity's fields and routes clicks on the add,
 * reset and sync views to its single sync method. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ProgressButton;

public class RDCustomDialActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RDCustomDialActivity target;

  private View tvSyncView;
  private View viewAddView;
  private View viewResetView;

  public RDCustomDialActivity_ViewBinding(RDCustomDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RDCustomDialActivity_ViewBinding(final RDCustomDialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBg'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.imgTime = Utils.findRequiredViewAsType(source, R.id.img_time, "field 'imgTime'", ImageView.class);
    View view;
    // The sync view is both a bound field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'sync'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", ProgressButton.class);
    tvSyncView = view;
    // The debouncing listener ignores rapid repeat clicks before they reach sync.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sync(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add, "method 'sync'");
    viewAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sync(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "method 'sync'");
    viewResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sync(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RDCustomDialActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.ivBg = null;
    target.imgTime = null;
    target.tvSync = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    tvSyncView.setOnClickListener(null);
    tvSyncView = null;
    viewAddView.setOnClickListener(null);
    viewAddView = null;
    viewResetView.setOnClickListener(null);
    viewResetView = null;

    super.unbind();
  }
}
