/*
 * Connects the activity's annotated fields to views from the layout and routes clicks on six rows
 * to onBindClick. The constructor looks up each view by id, casts it to the field's declared type
 * and keeps the clickable ones in its own fields. unbind later clears the activity's fields,
 * detaches those listeners and then lets the parent binding clean up. Each required lookup throws
 * if the id is missing from the layout, and the error message names the field or method involved.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.component.TitleLayout;

public class PhysiologicalSettingActivity_ViewBinding extends TitleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value there means unbind has already run.
   */
  private PhysiologicalSettingActivity target;

  /**
   * These six fields keep the clickable views so that unbind can remove their listeners after the
   * activity's own references are nulled.
   */
  private View view2131362151;

  private View view2131362168;

  private View view2131362132;

  private View view2131362156;

  private View view2131362124;

  private View view2131362176;

  public PhysiologicalSettingActivity_ViewBinding(PhysiologicalSettingActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhysiologicalSettingActivity_ViewBinding(PhysiologicalSettingActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The title is bound without a click listener, so no view field is kept for it.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_last_menstrual_period, "field 'itemLastMenstrualPeriod' and method 'onBindClick'");
    target.itemLastMenstrualPeriod = Utils.castView(view, R.id.item_last_menstrual_period, "field 'itemLastMenstrualPeriod'", ItemLayout.class);
    view2131362151 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    // It then forwards the view so onBindClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_period_days, "field 'itemPeriodDays' and method 'onBindClick'");
    target.itemPeriodDays = Utils.castView(view, R.id.item_period_days, "field 'itemPeriodDays'", ItemLayout.class);
    view2131362168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cycle_days, "field 'itemCycleDays' and method 'onBindClick'");
    target.itemCycleDays = Utils.castView(view, R.id.item_cycle_days, "field 'itemCycleDays'", ItemLayout.class);
    view2131362132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_menstruation_start_reminder, "field 'itemMenstruationStartReminder' and method 'onBindClick'");
    target.itemMenstruationStartReminder = Utils.castView(view, R.id.item_menstruation_start_reminder, "field 'itemMenstruationStartReminder'", ItemLayout.class);
    view2131362156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The bracelet row is wired like the others even though onBindClick takes no action for its
    // id.
    view = Utils.findRequiredView(source, R.id.item_bracelet_reminder, "field 'itemBraceletReminder' and method 'onBindClick'");
    target.itemBraceletReminder = Utils.castView(view, R.id.item_bracelet_reminder, "field 'itemBraceletReminder'", MsgItemLayout.class);
    view2131362124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_remind_time, "field 'itemRemindTime' and method 'onBindClick'");
    target.itemRemindTime = Utils.castView(view, R.id.item_remind_time, "field 'itemRemindTime'", ItemLayout.class);
    view2131362176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhysiologicalSettingActivity target = this.target;
    // A second unbind fails fast instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.itemLastMenstrualPeriod = null;
    target.itemPeriodDays = null;
    target.itemCycleDays = null;
    target.itemMenstruationStartReminder = null;
    target.itemBraceletReminder = null;
    target.itemRemindTime = null;

    view2131362151.setOnClickListener(null);
    view2131362151 = null;
    view2131362168.setOnClickListener(null);
    view2131362168 = null;
    view2131362132.setOnClickListener(null);
    view2131362132 = null;
    view2131362156.setOnClickListener(null);
    view2131362156 = null;
    view2131362124.setOnClickListener(null);
    view2131362124 = null;
    view2131362176.setOnClickListener(null);
    view2131362176 = null;

    // Parent cleanup runs last, after this class has released its own views.
    super.unbind();
  }
}
