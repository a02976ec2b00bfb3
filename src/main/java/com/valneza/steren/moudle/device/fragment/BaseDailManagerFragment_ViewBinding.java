/*
 * Butter Knife binding for BaseDailManagerFragment: binds the market and custom tab titles and
 * sends clicks on either one to onClickEvent, which tells them apart by view id. unbind clears
 * both fields and both listeners, and a second call throws.
 */
package com.valneza.steren.moudle.device.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class BaseDailManagerFragment_ViewBinding implements Unbinder {
  private BaseDailManagerFragment target;

  private View view7f0a0328;

  private View view7f0a0327;

  public BaseDailManagerFragment_ViewBinding(final BaseDailManagerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dail_market, "field 'tvDailMarket' and method 'onClickEvent'");
    target.tvDailMarket = Utils.castView(view, R.id.tv_dail_market, "field 'tvDailMarket'", TextView.class);
    view7f0a0328 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dail_custom, "field 'tvDailCustom' and method 'onClickEvent'");
    target.tvDailCustom = Utils.castView(view, R.id.tv_dail_custom, "field 'tvDailCustom'", TextView.class);
    view7f0a0327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BaseDailManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDailMarket = null;
    target.tvDailCustom = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer keep it
    // alive.
    view7f0a0328.setOnClickListener(null);
    view7f0a0328 = null;
    view7f0a0327.setOnClickListener(null);
    view7f0a0327 = null;
  }
}
