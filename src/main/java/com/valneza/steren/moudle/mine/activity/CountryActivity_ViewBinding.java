/*
 * Binds CountryActivity's list and letter-index fields to views in its layout and clears them
 * again on unbind. The base binding handles the fields the activity inherits.
 */
package com.valneza.steren.moudle.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.LetterIndexView;

public class CountryActivity_ViewBinding extends TitleActivity_ViewBinding {
  private CountryActivity target;

  public CountryActivity_ViewBinding(CountryActivity target) {
    // The window's decor view is used as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ListView.class);
    target.liView = Utils.findRequiredViewAsType(source, R.id.liview, "field 'liView'", LetterIndexView.class);
  }

  @Override
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.liView = null;

    super.unbind();
  }
}
