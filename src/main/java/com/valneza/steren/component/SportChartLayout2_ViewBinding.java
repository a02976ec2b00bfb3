/*
 * Implements the Unbinder for SportChartLayout2. The constructor looks up each of the fourteen
 * annotated views under source by id, checks its class, and assigns it directly to the target's
 * package-visible fields. unbind nulls those same fields and works only once.
 */
package com.valneza.steren.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.github.mikephil.charting.charts.LineChart;

public class SportChartLayout2_ViewBinding implements Unbinder {
  private SportChartLayout2 target;

  /**
   * Uses the target itself as the root of the view search.
   */
  public SportChartLayout2_ViewBinding(SportChartLayout2 target) {
    this(target, target);
  }

  public SportChartLayout2_ViewBinding(SportChartLayout2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and the
    // quoted field name goes into that error. A missing layout child therefore fails here, not
    // later in setValue.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    target.tvTitleOneLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_one_label, "field 'tvTitleOneLabel'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_title_two, "field 'tvTitleTwo'", TextView.class);
    target.tvTitleTwoLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_two_label, "field 'tvTitleTwoLabel'", TextView.class);
    target.tvTitleTwoDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_two_desc, "field 'tvTitleTwoDesc'", TextView.class);
    target.tvTitleThree = Utils.findRequiredViewAsType(source, R.id.tv_title_three, "field 'tvTitleThree'", TextView.class);
    target.tvTitleThreeLabel = Utils.findRequiredViewAsType(source, R.id.tv_title_three_label, "field 'tvTitleThreeLabel'", TextView.class);
    target.tvTitleThreeDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_three_desc, "field 'tvTitleThreeDesc'", TextView.class);
    target.sportChart = Utils.findRequiredViewAsType(source, R.id.sport_chart, "field 'sportChart'", LineChart.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // quietly succeeding.
    SportChartLayout2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the layout's view fields stay null until it is bound again, so setValue cannot
    // run in between.
    target.tvType = null;
    target.tvTitleOne = null;
    target.tvTitleOneLabel = null;
    target.tvTitleDesc = null;
    target.tvTitleTwo = null;
    target.tvTitleTwoLabel = null;
    target.tvTitleTwoDesc = null;
    target.tvTitleThree = null;
    target.tvTitleThreeLabel = null;
    target.tvTitleThreeDesc = null;
    target.sportChart = null;
    target.tvMax = null;
    target.tvAvg = null;
    target.tvMin = null;
  }
}
