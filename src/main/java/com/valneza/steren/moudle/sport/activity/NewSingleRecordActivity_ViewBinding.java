/*
 * Fills NewSingleRecordActivity's seven view fields by id from the given root, after the parent
 * binding has done its own fields. unbind nulls them before the parent unbinds; a second unbind
 * throws because the target has already been cleared.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.TitleLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class NewSingleRecordActivity_ViewBinding extends TitleActivity_ViewBinding {
  private NewSingleRecordActivity target;

  public NewSingleRecordActivity_ViewBinding(NewSingleRecordActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewSingleRecordActivity_ViewBinding(NewSingleRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a layout change
    // fails at bind time rather than as a later null.
    target.fragment_map = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'fragment_map'", FrameLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", TitleLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.clParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'clParent'", CoordinatorLayout.class);
    target.titleLayoutBottom = Utils.findRequiredViewAsType(source, R.id.title_layout_bottom, "field 'titleLayoutBottom'", TitleLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NewSingleRecordActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_map = null;
    target.title_layout = null;
    target.collapsing_toolbar = null;
    target.appBar = null;
    target.clParent = null;
    target.titleLayoutBottom = null;
    target.scrollView = null;

    super.unbind();
  }
}
