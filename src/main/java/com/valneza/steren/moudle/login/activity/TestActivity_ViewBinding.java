/*
 * Connects `TestActivity`'s three chart fields to views under a root view and clears them again on
 * `unbind`. The one-argument constructor uses the window's decor view as that root. Binding for
 * the parent class runs first through `super`, and its `unbind` runs last, after this class's own
 * fields are cleared.
 */
package com.valneza.steren.moudle.login.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;
import com.valneza.steren.component.HeartRateLayout;
import com.valneza.steren.component.SleepLayout;
import com.valneza.steren.component.StepLayout;

public class TestActivity_ViewBinding extends TitleActivity_ViewBinding {
  private TestActivity target;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(TestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or holds a view of
    // another type.
    target.mSleepLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'mSleepLayout'", SleepLayout.class);
    target.mStepLayout = Utils.findRequiredViewAsType(source, R.id.step_layout, "field 'mStepLayout'", StepLayout.class);
    target.mHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.heart_rate_layout, "field 'mHeartRateLayout'", HeartRateLayout.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second `unbind` finds `target` already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSleepLayout = null;
    target.mStepLayout = null;
    target.mHeartRateLayout = null;

    super.unbind();
  }
}
