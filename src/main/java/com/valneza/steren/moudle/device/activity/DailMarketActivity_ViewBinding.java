/*
 * Binds the fragment container and both tab labels of DailMarketActivity and sends clicks on
 * either label to its onClickEvent; unbind reverses this. Each label is both a field and a click
 * target, so it is found once, cast to TextView for the field, and kept uncast here so its
 * listener can be removed later.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class DailMarketActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DailMarketActivity target;

  private View marketView;

  private View customView;

  public DailMarketActivity_ViewBinding(DailMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailMarketActivity_ViewBinding(final DailMarketActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field if fragment_container is missing or is not a
    // FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_dail_market, "field 'tvDailMarket' and method 'onClickEvent'");
    target.tvDailMarket = Utils.castView(view, R.id.tv_dail_market, "field 'tvDailMarket'", TextView.class);
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dail_custom, "field 'tvDailCustom' and method 'onClickEvent'");
    target.tvDailCustom = Utils.castView(view, R.id.tv_dail_custom, "field 'tvDailCustom'", TextView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DailMarketActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.tvDailMarket = null;
    target.tvDailCustom = null;

    // The listeners are detached so they no longer hold the activity.
    marketView.setOnClickListener(null);
    marketView = null;
    customView.setOnClickListener(null);
    customView = null;

    super.unbind();
  }
}
