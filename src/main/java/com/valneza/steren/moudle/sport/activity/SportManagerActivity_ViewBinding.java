/*
 * Looks up the rcy_sport_manager RecyclerView under the given root and stores it in the activity's
 * field. unbind nulls the field before releasing the parent binding.
 */
package com.valneza.steren.moudle.sport.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.valneza.steren.R;
import com.valneza.steren.base.TitleActivity_ViewBinding;

public class SportManagerActivity_ViewBinding extends TitleActivity_ViewBinding {
    private SportManagerActivity target;

    @UiThread
    public SportManagerActivity_ViewBinding(SportManagerActivity target) {
        // Without an explicit root, the lookup runs under the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SportManagerActivity_ViewBinding(SportManagerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rcy_sport_manager = Utils.findRequiredViewAsType(source, R.id.rcy_sport_manager, "field 'rcy_sport_manager'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SportManagerActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy_sport_manager = null;

        super.unbind();
    }
}
