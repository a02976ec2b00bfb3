/*
 * Builds a Toast with a custom layout whose text and rounded background colours are set at run
 * time. Maker inflates toast_colored once and holds one ColoredToast. Each setter changes that
 * same toast or view and returns the Maker for chaining. makeToast attaches the view and duration
 * and returns the toast for the caller to show.
 */
package com.valneza.steren.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valneza.steren.R;

public class ColoredToast extends Toast {

    /**
     * Private so instances are only created through Maker.
     */
    private ColoredToast(Context context) {
        super(context);
    }

    public static class Maker {
        private Context mContext;
        private ColoredToast mToast;
        private View mToastView;
        private TextView mTextMessage;

        public Maker(Context context) {
            mContext = context;
            mToast = new ColoredToast(mContext);
            mToastView = LayoutInflater.from(context).inflate(R.layout.toast_colored, null);
            mTextMessage = (TextView) mToastView.findViewById(R.id.toast_message);
        }

        /**
         * 设置颜色
         *
         * @param textColor       字体颜色
         * @param backgroundColor 背景颜色
         */
        public Maker setColor(int textColor, int backgroundColor) {
            GradientDrawable drawable = new GradientDrawable();
            // Both arguments are colour resource ids and are resolved here, not raw colour values.
            drawable.setColor(mContext.getResources().getColor(backgroundColor));
            // Half the message view's layout height gives pill-shaped ends, so toast_message needs
            // layout params with a pixel height; a 40 px height gives a 20 px radius.
            drawable.setCornerRadius(mTextMessage.getLayoutParams().height / 2);
            mToastView.setBackground(drawable);
            mTextMessage.setTextColor(mContext.getResources().getColor(textColor));
            return this;
        }

        /**
         * 调整位置
         *
         * @param gravity 对齐方式
         * @param xOffset x轴偏移
         * @param yOffset y轴偏移
         */
        public Maker setGravity(int gravity, int xOffset, int yOffset) {
            mToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }


        /**
         * Repeated calls on one Maker return the same toast, with its text replaced each time.
         */
        public ColoredToast makeToast(int resId, int duration) {
            mTextMessage.setText(resId);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }

        /**
         * The string argument is displayed as the message text itself.
         */
        public ColoredToast makeToast(String resId, int duration) {
            mTextMessage.setText(resId);
            mToast.setView(mToastView);
            mToast.setDuration(duration);
            return mToast;
        }
    }
}
