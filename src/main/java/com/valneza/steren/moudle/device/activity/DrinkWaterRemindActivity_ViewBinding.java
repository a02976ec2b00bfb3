/*
 * Binds the seven views DrinkWaterRemindActivity reads and wires its five settings rows to
 * OnClickEvent, which picks a dialog by view id. Each clickable row is looked up once, cast to
 * ItemLayout, stored in a view field and given a click listener. The toggle row and the container
 * are only assigned. unbind clears the activity fields, removes the five listeners and then defers
 * to the superclass, throwing if the bindings were already cleared.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class DrinkWaterRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DrinkWaterRemindActivity target;

  private View view61;

  private View view45;

  private View view43;

  private View view47;

  private View view28;

  public DrinkWaterRemindActivity_ViewBinding(DrinkWaterRemindActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DrinkWaterRemindActivity_ViewBinding(final DrinkWaterRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the quoted field and
    // method in the message. A layout that drops any of these rows therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    view61 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs again after a
    // handled click, so a quick double tap calls OnClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemLayout.class);
    view45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_count, "field 'itemCount' and method 'OnClickEvent'");
    target.itemCount = Utils.castView(view, R.id.item_count, "field 'itemCount'", ItemLayout.class);
    view43 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period, "field 'itemPeriod' and method 'OnClickEvent'");
    target.itemPeriod = Utils.castView(view, R.id.item_period, "field 'itemPeriod'", ItemLayout.class);
    view47 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_currentcups, "field 'itemCurrentCups' and method 'OnClickEvent'");
    target.itemCurrentCups = Utils.castView(view, R.id.item_currentcups, "field 'itemCurrentCups'", ItemLayout.class);
    view28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    DrinkWaterRemindActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemCount = null;
    target.itemPeriod = null;
    target.itemCurrentCups = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    // Listeners are removed through the saved references because the activity's own fields were
    // just nulled.
    view61.setOnClickListener(null);
    view61 = null;
    view45.setOnClickListener(null);
    view45 = null;
    view43.setOnClickListener(null);
    view43 = null;
    view47.setOnClickListener(null);
    view47 = null;
    view28.setOnClickListener(null);
    view28 = null;

    super.unbind();
  }
}
