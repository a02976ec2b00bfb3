/*
 * Links RankActivity's list and two tab fields to views in its layout and sends clicks on both
 * tabs to OnClickEvent through debouncing listeners. All lookups are required, so a missing id or
 * a wrong view type fails when the binding is created. unbind nulls the fields and detaches the
 * listeners, then lets the parent unbind the inherited title views.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class RankActivity_ViewBinding extends TitleActivity_ViewBinding {
  private RankActivity target;

  private View tvLocalRankClickView;

  private View tvGlobalRankClickView;

  public RankActivity_ViewBinding(RankActivity target) {
    // The activity's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    // The parent binding handles the inherited title views first.
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_local_rank, "field 'tvLocalRank' and method 'OnClickEvent'");
    target.tvLocalRank = Utils.castView(view, R.id.tv_local_rank, "field 'tvLocalRank'", TextView.class);
    // Kept so that unbind can remove the listener later.
    tvLocalRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_global_rank, "field 'tvGlobalRank' and method 'OnClickEvent'");
    target.tvGlobalRank = Utils.castView(view, R.id.tv_global_rank, "field 'tvGlobalRank'", TextView.class);
    tvGlobalRankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvLocalRank = null;
    target.tvGlobalRank = null;

    // The listeners are removed so the tab views no longer reach the activity through them.
    tvLocalRankClickView.setOnClickListener(null);
    tvLocalRankClickView = null;
    tvGlobalRankClickView.setOnClickListener(null);
    tvGlobalRankClickView = null;

    super.unbind();
  }
}
