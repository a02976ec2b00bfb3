/*
 * Binds the six view fields of DebugFirmwareUpdateActivity and wires the update button to
 * firmwareUpdate through a debouncing click listener. The button view is also kept in its own
 * field so unbind can detach that listener. Unbind nulls the activity's fields, removes the
 * listener and then lets the base binding clean up its part. Calling unbind twice throws.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.ImageProgressView;

public class DebugFirmwareUpdateActivity_ViewBinding extends TitleActivity_ViewBinding {
  private DebugFirmwareUpdateActivity target;

  private View btnFirmwareUpdateView;

  public DebugFirmwareUpdateActivity_ViewBinding(DebugFirmwareUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DebugFirmwareUpdateActivity_ViewBinding(final DebugFirmwareUpdateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", ImageProgressView.class);
    View view;
    // Looked up as a plain View first because the same view serves both the field and the click
    // method; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.btn_firmware_update, "field 'btnFirmwareUpdate' and method 'firmwareUpdate'");
    target.btnFirmwareUpdate = Utils.castView(view, R.id.btn_firmware_update, "field 'btnFirmwareUpdate'", TextView.class);
    // Kept so unbind can remove the click listener from this exact view.
    btnFirmwareUpdateView = view;
    // Further clicks are dropped until the main thread has handled the current one, so a quick
    // double tap starts only one upgrade request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.firmwareUpdate(clickedView);
      }
    });
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tip, "field 'tvUpdateTip'", TextView.class);
    target.tvFirmwareUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update_info, "field 'tvFirmwareUpdateInfo'", TextView.class);
    target.ivFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.iv_firmware_update, "field 'ivFirmwareUpdate'", ImageView.class);
    target.tvFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.tv_firmware_update, "field 'tvFirmwareUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugFirmwareUpdateActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.btnFirmwareUpdate = null;
    target.tvUpdateTip = null;
    target.tvFirmwareUpdateInfo = null;
    target.ivFirmwareUpdate = null;
    target.tvFirmwareUpdate = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbind.
    btnFirmwareUpdateView.setOnClickListener(null);
    btnFirmwareUpdateView = null;

    super.unbind();
  }
}
