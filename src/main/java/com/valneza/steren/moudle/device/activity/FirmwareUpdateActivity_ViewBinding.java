/*
 * Binds FirmwareUpdateActivity to its layout with ButterKnife. It finds each required view, stores
 * it in the activity's field, and routes clicks on the update button to firmwareUpdate. The
 * superclass binds its own views before these, and unbind clears these fields and the listener
 * before calling the superclass unbind.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ImageProgressView;

public class FirmwareUpdateActivity_ViewBinding extends TitleActivity_ViewBinding {
  private FirmwareUpdateActivity target;

  /**
   * The button is kept here so unbind can remove its click listener after the activity's field has
   * been nulled.
   */
  private View btnFirmwareUpdateView;

  public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target) {
    // With only an activity given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FirmwareUpdateActivity_ViewBinding(final FirmwareUpdateActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageProgressView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_firmware_update, "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
    target.btnFirmwareUpdate = Utils.castView(view, R.id.btn_firmware_update, "field 'btnFirmwareUpdate'", TextView.class);
    btnFirmwareUpdateView = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of clicks calls
    // firmwareUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.firmwareUpdate(clicked);
      }
    });
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    target.tvFirmwareUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update_info, "field 'tvFirmwareUpdateInfo'", TextView.class);
    target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.iv_firmware_update, "field 'ivFirmwareUpdate'", ImageView.class);
    target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update, "field 'tvFirmwareUpdate'", TextView.class);
    target.tvUpgradeType = Utils.findRequiredViewAsType(source, R.id.tv_current_upgrade_type, "field 'tvUpgradeType'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    FirmwareUpdateActivity target = this.target;
    // Unbinding a second time throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.btnFirmwareUpdate = null;
    target.tvUpdateTip = null;
    target.tvFirmwareUpdateInfo = null;
    target.ivFirmwareUpdate = null;
    target.tvFirmwareUpdate = null;
    target.tvUpgradeType = null;
    target.tvCurrentProgress = null;

    btnFirmwareUpdateView.setOnClickListener(null);
    btnFirmwareUpdateView = null;

    // The superclass cleans up last, after this class's fields and listener.
    super.unbind();
  }
}
