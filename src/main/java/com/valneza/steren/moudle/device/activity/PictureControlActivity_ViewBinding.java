/*
 * Wires the camera screen's views to its fields and routes clicks on three views to OnClickEvent.
 * The preview image is both a field and a click target, and the two camera views are fields only.
 * The shutter and switch buttons are click targets held only in this class, so unbind can detach
 * their listeners. unbind nulls the activity's fields, removes the listeners and then calls the
 * parent's unbind; a second call throws.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.CameraPreview;
import com.otaliastudios.cameraview.CameraView;

public class PictureControlActivity_ViewBinding extends TitleActivity_ViewBinding {
  private PictureControlActivity target;

  private View view2131362248;

  private View view2131362800;

  private View view2131362212;

  public PictureControlActivity_ViewBinding(PictureControlActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PictureControlActivity_ViewBinding(PictureControlActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'OnClickEvent'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view2131362248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", CameraPreview.class);
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    // The activity has no field for the shutter or switch button; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.view_camera, "method 'OnClickEvent'");
    view2131362800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'OnClickEvent'");
    view2131362212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PictureControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.cameraPreview = null;
    target.cameraView = null;

    view2131362248.setOnClickListener(null);
    view2131362248 = null;
    view2131362800.setOnClickListener(null);
    view2131362800 = null;
    view2131362212.setOnClickListener(null);
    view2131362212 = null;

    // Parent cleanup runs after this class has released its views.
    super.unbind();
  }
}
