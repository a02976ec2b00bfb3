/*
 * Binds DndModeActivity's start-time, end-time, total and layout views from a root view, after the
 * superclass binds its own views. Clicks on both time items go to the activity's OnClickEvent.
 * unbind reverses this: it nulls the activity's fields, detaches the two click listeners through
 * the saved view references, then lets the superclass clean up. It may run only once.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class DndModeActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DndModeActivity target;

  private View view61;

  private View view46;

  public DndModeActivity_ViewBinding(DndModeActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DndModeActivity_ViewBinding(final DndModeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'itemStartTime' and method 'OnClickEvent'");
    target.itemStartTime = Utils.castView(view, R.id.item_start_time, "field 'itemStartTime'", ItemLayout.class);
    // The view is kept here so unbind can still remove its listener after the activity's own field
    // has been nulled.
    view61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'itemEndTime' and method 'OnClickEvent'");
    target.itemEndTime = Utils.castView(view, R.id.item_end_time, "field 'itemEndTime'", ItemLayout.class);
    view46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.itemTotal = Utils.findRequiredViewAsType(source, R.id.item_total, "field 'itemTotal'", MsgItemLayout.class);
    target.viewLayout = Utils.findRequiredView(source, R.id.view_layout, "field 'viewLayout'");
  }

  @Override
  public void unbind() {
    DndModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStartTime = null;
    target.itemEndTime = null;
    target.itemTotal = null;
    target.viewLayout = null;

    view61.setOnClickListener(null);
    view61 = null;
    view46.setOnClickListener(null);
    view46 = null;

    super.unbind();
  }
}
