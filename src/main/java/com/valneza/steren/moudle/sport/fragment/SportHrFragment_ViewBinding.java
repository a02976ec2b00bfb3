/*
 * Binds the sc_hr chart view into the scHr field; unbind clears it once, and a second call throws
 * IllegalStateException.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.component.SportChartLayout2;

public class SportHrFragment_ViewBinding implements Unbinder {
  private SportHrFragment target;

  public SportHrFragment_ViewBinding(SportHrFragment target, View source) {
    this.target = target;

    // Throws if sc_hr is missing or is not a SportChartLayout2.
    target.scHr = Utils.findRequiredViewAsType(source, R.id.sc_hr, "field 'scHr'", SportChartLayout2.class);
  }

  @Override
  public void unbind() {
    SportHrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scHr = null;
  }
}
