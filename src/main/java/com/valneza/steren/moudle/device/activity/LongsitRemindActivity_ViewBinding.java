/*
 * Binds LongsitRemindActivity's three picker rows, its switch row and the detail container from a
 * root view. Each picker row gets a debouncing click listener that forwards to OnClickEvent, which
 * tells rows apart by id. unbind nulls every bound field, removes the three listeners and then
 * lets the superclass clear the title bindings.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class LongsitRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private LongsitRemindActivity target;

  private View itemStartTimeView;

  private View itemEndTimeView;

  private View itemRemindPeriodView;

  public LongsitRemindActivity_ViewBinding(LongsitRemindActivity target) {
    // When no root is given, the decor view of the activity's window serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public LongsitRemindActivity_ViewBinding(final LongsitRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each row is found as a plain View, cast to ItemLayout, and kept so its listener can be
    // removed later. A missing id throws with the quoted field name.
    View view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    itemStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemLayout.class);
    itemEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind_period, "field 'itemRemindPeriod' and method 'OnClickEvent'");
    target.itemRemindPeriod = Utils.castView(view, R.id.item_remind_period, "field 'itemRemindPeriod'", ItemLayout.class);
    itemRemindPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    // viewLongsit is bound as a plain View, which is all the visibility toggle needs.
    target.viewLongsit = Utils.findRequiredView(source, R.id.view_longsit, "field 'viewLongsit'");
  }

  @Override
  public void unbind() {
    LongsitRemindActivity target = this.target;
    // Calling unbind twice throws; the target reference is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemRemindPeriod = null;
    target.itemTotal = null;
    target.viewLongsit = null;

    // Detaching the listeners stops late clicks from calling into an activity whose fields are
    // already null.
    itemStartTimeView.setOnClickListener(null);
    itemStartTimeView = null;
    itemEndTimeView.setOnClickListener(null);
    itemEndTimeView = null;
    itemRemindPeriodView.setOnClickListener(null);
    itemRemindPeriodView = null;

    super.unbind();
  }
}
