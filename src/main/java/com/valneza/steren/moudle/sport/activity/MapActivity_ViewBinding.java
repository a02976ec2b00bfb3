/*
 * ButterKnife binder that finds the three @BindView views by id in the given source view, or in
 * the window's decor view when none is given, and assigns them to MapActivity's fields; a missing
 * view fails at lookup. unbind clears those fields and the target, so a second unbind throws.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valneza.steren.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mapGoogle = Utils.findRequiredView(source, R.id.map_google, "field 'mapGoogle'");
    target.mapGaode = Utils.findRequiredViewAsType(source, R.id.map_gaode, "field 'mapGaode'", MapView.class);
    target.viewMap = Utils.findRequiredView(source, R.id.view_map, "field 'viewMap'");
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapGoogle = null;
    target.mapGaode = null;
    target.viewMap = null;
  }
}
