/*
 * Wires the four action views of SelectHeaderDialog to its OnClickEvent and keeps each view so
 * that unbind can remove its listener. Every listener is a DebouncingOnClickListener, which
 * ignores further clicks until its posted re-enable runs on the main thread, so a quick double tap
 * triggers only one action. The views are looked up as required, so a missing id fails the bind.
 */
package com.valneza.steren.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class SelectHeaderDialog_ViewBinding implements Unbinder {
  private SelectHeaderDialog target;

  /**
   * One field per bound view, kept so that unbind can detach each listener.
   */
  private View view7f0a037f;

  private View view7f0a037e;

  private View view7f0a031b;

  private View view7f0a0397;

  public SelectHeaderDialog_ViewBinding(SelectHeaderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHeaderDialog_ViewBinding(final SelectHeaderDialog target, View source) {
    this.target = target;

    View view;
    // The same local is reused for each lookup; the field keeps its own reference.
    view = Utils.findRequiredView(source, R.id.tv_picture, "method 'OnClickEvent'");
    view7f0a037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, and its id selects the action in OnClickEvent.
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'OnClickEvent'");
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'OnClickEvent'");
    view7f0a031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_large_photo, "method 'OnClickEvent'");
    view7f0a0397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first so that a second unbind throws; after that, each listener is removed
    // and each view is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a037f.setOnClickListener(null);
    view7f0a037f = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a031b.setOnClickListener(null);
    view7f0a031b = null;
    view7f0a0397.setOnClickListener(null);
    view7f0a0397 = null;
  }
}
