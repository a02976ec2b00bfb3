/*
 * Binds HeartRateRemindActivity to its layout with ButterKnife. It stores the switch row and both
 * limit rows in the activity's fields and sends clicks on either limit row to OnClickEvent. The
 * superclass binds first and unbinds last, and unbind clears the fields and both click listeners.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ItemLayout;
import com.valneza.steren.component.MsgItemLayout;

public class HeartRateRemindActivity_ViewBinding extends TitleActivity_ViewBinding {
  private HeartRateRemindActivity target;

  /**
   * Both row views are kept so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View itemHrRemindMaxView;

  private View itemHrRemindMinView;

  public HeartRateRemindActivity_ViewBinding(HeartRateRemindActivity target) {
    // With only an activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HeartRateRemindActivity_ViewBinding(final HeartRateRemindActivity target, View source) {
    super(target, source);

    this.target = target;

    // Missing ids or wrong view types throw here, at bind time.
    target.itemHrDetection = Utils.findRequiredViewAsType(source, R.id.item_hr_detection, "field 'itemHrDetection'", MsgItemLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_hr_remind_max, "field 'itemHrRemindMax' and method 'OnClickEvent'");
    target.itemHrRemindMax = Utils.castView(view, R.id.item_hr_remind_max, "field 'itemHrRemindMax'", ItemLayout.class);
    itemHrRemindMaxView = view;
    // Both rows share OnClickEvent, which tells them apart by view id. The debouncing listener
    // ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hr_remind_min, "field 'itemHrRemindMin' and method 'OnClickEvent'");
    target.itemHrRemindMin = Utils.castView(view, R.id.item_hr_remind_min, "field 'itemHrRemindMin'", ItemLayout.class);
    itemHrRemindMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateRemindActivity target = this.target;
    // Unbinding twice throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHrDetection = null;
    target.itemHrRemindMax = null;
    target.itemHrRemindMin = null;

    // Both listeners are removed, so the rows no longer call into the unbound activity.
    itemHrRemindMaxView.setOnClickListener(null);
    itemHrRemindMaxView = null;
    itemHrRemindMinView.setOnClickListener(null);
    itemHrRemindMinView = null;

    super.unbind();
  }
}
