/*
 * Binds sc_hr to SportSpeedFragment.scHr, failing if the view is missing or is not a
 * SportChartLayout2; unbind nulls the field and throws IllegalStateException on a second call.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.SportChartLayout2;

public class SportSpeedFragment_ViewBinding implements Unbinder {
  private SportSpeedFragment target;

  public SportSpeedFragment_ViewBinding(SportSpeedFragment target, View source) {
    this.target = target;

    target.scHr = Utils.findRequiredViewAsType(source, R.id.sc_hr, "field 'scHr'", SportChartLayout2.class);
  }

  @Override
  public void unbind() {
    SportSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scHr = null;
  }
}
