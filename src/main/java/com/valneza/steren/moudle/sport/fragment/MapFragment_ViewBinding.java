/*
 * Binds MapFragment's two map views and routes clicks on iv_auto_move through a ButterKnife
 * debouncing listener to OnClickEvent, which asks the delegate to move the camera. The clicked
 * view is kept only in ivAutoMoveClick, so unbind can detach its listener after nulling the map
 * fields. unbind throws if called a second time.
 */
package com.valneza.steren.moudle.sport.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.valneza.steren.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View ivAutoMoveClick;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    target.mapGoogle = Utils.findRequiredView(source, R.id.map_google, "field 'mapGoogle'");
    target.mapGaoDe = Utils.findRequiredViewAsType(source, R.id.map_gaode, "field 'mapGaoDe'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.iv_auto_move, "method 'OnClickEvent'");
    ivAutoMoveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapGoogle = null;
    target.mapGaoDe = null;

    ivAutoMoveClick.setOnClickListener(null);
    ivAutoMoveClick = null;
  }
}
