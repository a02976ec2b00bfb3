/*
 * Sends clicks on the Google Fit row to ThirdShareListActivity.OnClickEvent through a debouncing
 * listener, and keeps the row so that unbind can detach it. The one-argument constructor binds
 * against the window decor view. The parent binding covers the inherited title views.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class ThirdShareListActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ThirdShareListActivity target;

  private View googleFitView;

  public ThirdShareListActivity_ViewBinding(ThirdShareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdShareListActivity_ViewBinding(final ThirdShareListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_google_fit, "method 'OnClickEvent'");
    googleFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdShareListActivity target = this.target;
    // Throws on a second unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    googleFitView.setOnClickListener(null);
    googleFitView = null;

    super.unbind();
  }
}
