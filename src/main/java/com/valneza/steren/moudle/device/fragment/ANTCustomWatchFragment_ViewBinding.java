/*
 * Butter Knife binding for ANTCustomWatchFragment: the constructor finds iv_image, stores it in
 * the fragment's ivImage field and sends its clicks to OnClickEvent. unbind clears the field and
 * the listener.
 */
package com.valneza.steren.moudle.device.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class ANTCustomWatchFragment_ViewBinding implements Unbinder {
  private ANTCustomWatchFragment target;

  private View view7f0a01b9;

  public ANTCustomWatchFragment_ViewBinding(final ANTCustomWatchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'OnClickEvent'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view7f0a01b9 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap opens the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ANTCustomWatchFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
  }
}
