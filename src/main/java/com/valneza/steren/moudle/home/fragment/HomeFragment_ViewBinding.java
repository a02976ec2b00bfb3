/*
 * Wires the home fragment's fields to views in its layout and routes taps on the refresh image to
 * onBindClick. Unbinding undoes both.
 */
package com.valneza.steren.moudle.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valneza.steren.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View refreshImageView;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvConnectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_connection_status, "field 'tvConnectionStatus'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_view, "field 'imgRefreshView' and method 'onBindClick'");
        // The view is looked up once as a plain View and then cast to ImageView, so the field and
        // the click handler share one lookup.
        target.imgRefreshView = Utils.castView(view, R.id.image_view, "field 'imgRefreshView'", ImageView.class);
        // Kept so that unbind can remove the click listener later.
        refreshImageView = view;
        // The debouncing listener ignores taps that follow the previous one too quickly, so a
        // double tap does not run onBindClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBindClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvConnectionStatus = null;
        target.imgRefreshView = null;

        // Removing the listener drops the listener's reference to the fragment, which it holds
        // through target.
        refreshImageView.setOnClickListener(null);
        refreshImageView = null;
    }
}
