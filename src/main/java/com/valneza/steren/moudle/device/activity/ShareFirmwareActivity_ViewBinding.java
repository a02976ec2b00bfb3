/*
 * Connects ShareFirmwareActivity's layout to its fields. Each id is looked up in the source view
 * and cast to the field's type, and a missing view fails with the quoted field name. The update
 * button also gets a debouncing click listener that calls firmwareUpdate. unbind reverses this by
 * nulling each field and the listener, and it can run only once.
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

public class ShareFirmwareActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ShareFirmwareActivity target;

  private View btnFirmwareUpdateView;

  /**
   * With no source view given, the activity window's decor view is searched, so all of these ids
   * must be inside it.
   */
  public ShareFirmwareActivity_ViewBinding(ShareFirmwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareFirmwareActivity_ViewBinding(final ShareFirmwareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageProgressView.class);
    View view;
    // The button is looked up once and serves both the field and the click method. It is kept in
    // btnFirmwareUpdateView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_firmware_update, "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
    target.btnFirmwareUpdate = Utils.castView(view, R.id.btn_firmware_update, "field 'btnFirmwareUpdate'", TextView.class);
    btnFirmwareUpdateView = view;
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
    ShareFirmwareActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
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

    // The listener is removed from the kept view reference, since the target's button field was
    // already nulled above.
    btnFirmwareUpdateView.setOnClickListener(null);
    btnFirmwareUpdateView = null;

    super.unbind();
  }
}
