/*
 * Finds SmartClockItemActivity's set-time and repeat rows in the source view, casts them to
 * ItemLayout, assigns them to its fields and sends their clicks to OnClickEvent. Clicks go through
 * ButterKnife's DebouncingOnClickListener, which drops a click arriving right after another.
 * unbind clears the fields, removes both click listeners and then runs the parent unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;

public class SmartClockItemActivity_ViewBinding extends TitleActivity_ViewBinding {
  private SmartClockItemActivity target;

  /**
   * The views are kept here so unbind can still reach them after the activity fields are nulled.
   */
  private View itemSetTimeView;
  private View itemRepeatView;

  public SmartClockItemActivity_ViewBinding(SmartClockItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each row is required: a missing id throws at bind time, and a view that is not an ItemLayout
   * fails the cast.
   */
  public SmartClockItemActivity_ViewBinding(final SmartClockItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_set_time, "field 'itemSetTime' and method 'OnClickEvent'");
    target.itemSetTime = Utils.castView(view, R.id.item_set_time, "field 'itemSetTime'", ItemLayout.class);
    itemSetTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_repeat, "field 'itemRepeat' and method 'OnClickEvent'");
    target.itemRepeat = Utils.castView(view, R.id.item_repeat, "field 'itemRepeat'", ItemLayout.class);
    itemRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartClockItemActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetTime = null;
    target.itemRepeat = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click handlers.
    itemSetTimeView.setOnClickListener(null);
    itemSetTimeView = null;
    itemRepeatView.setOnClickListener(null);
    itemRepeatView = null;

    super.unbind();
  }
}
