/*
 * Binds SportAltitudeFragment's single chart field to the view with id sc_hr, and clears it on
 * unbind.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.SportChartLayout2;

public class SportAltitudeFragment_ViewBinding implements Unbinder {
  private SportAltitudeFragment target;

  public SportAltitudeFragment_ViewBinding(SportAltitudeFragment target, View source) {
    this.target = target;

    target.scHr = Utils.findRequiredViewAsType(source, R.id.sc_hr, "field 'scHr'", SportChartLayout2.class);
  }

  @Override
  public void unbind() {
    SportAltitudeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scHr = null;
  }
}
