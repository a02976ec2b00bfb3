/*
 * Map fragment that lays a transparent full-size FrameLayout over its view and passes every touch
 * event reaching that overlay to a listener before normal dispatch, so the map still receives the
 * gesture.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class MySupportMapFragment extends SupportMapFragment {
    private View.OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceSate) {
        View layout = super.onCreateView(inflater, parent, savedInstanceSate);

        // Created on each onCreateView call, so a new overlay comes with each new view.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());

        // Added last so it sits on top of the map and sees touches first. The cast needs the view
        // from super to be a ViewGroup.
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    /**
     * Can be set at any time; null stops the reporting.
     */
    public void setListener(View.OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The listener's return value is ignored, so it cannot consume the event.
            if (mListener != null)
                mListener.onTouch(this, event);
            return super.dispatchTouchEvent(event);
        }
    }
}
