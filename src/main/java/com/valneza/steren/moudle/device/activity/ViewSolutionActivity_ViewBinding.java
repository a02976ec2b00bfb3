/*
 * Wires the R.id.btn_goto_set button to ViewSolutionActivity.goToSet, on top of the parent title
 * bindings. No view fields are assigned because the activity declares none. unbind detaches the
 * click listener before the parent clears its part.
 */
package com.valneza.steren.moudle.device.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class ViewSolutionActivity_ViewBinding extends TitleActivity_ViewBinding {
  private ViewSolutionActivity target;

  private View btnGotoSetView;

  @UiThread
  public ViewSolutionActivity_ViewBinding(ViewSolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewSolutionActivity_ViewBinding(ViewSolutionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required view: if the id is missing, the thrown message names the goToSet method.
    view = Utils.findRequiredView(source, R.id.btn_goto_set, "method 'goToSet'");
    btnGotoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSet(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnGotoSetView.setOnClickListener(null);
    btnGotoSetView = null;

    super.unbind();
  }
}
