/*
 * Attaches debouncing click listeners to the clear-cache and about rows, and both listeners
 * forward to SystemSetActivity.OnClickEvent. No activity fields are set here. Each row view is
 * kept so that unbind can detach its listener, and unbind throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class SystemSetActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SystemSetActivity target;

  private View clearCacheView;

  private View aboutView;

  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is a required lookup, so a layout without this id fails here when the binding is
    // created.
    view = Utils.findRequiredView(source, R.id.item_clear_cache, "method 'OnClickEvent'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "method 'OnClickEvent'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the stored views are dropped; the parent unbind runs last.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;

    super.unbind();
  }
}
