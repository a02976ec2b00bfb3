/*
 * Binds NoMapActivity's background image view by id from the decor view and clears it on unbind;
 * unbinding twice throws because the target is already nulled.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class NoMapActivity_ViewBinding implements Unbinder {
  private NoMapActivity target;

  public NoMapActivity_ViewBinding(NoMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoMapActivity_ViewBinding(NoMapActivity target, View source) {
    this.target = target;

    target.imgSportBg = Utils.findRequiredViewAsType(source, R.id.img_sport_bg, "field 'imgSportBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    NoMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSportBg = null;
  }
}
