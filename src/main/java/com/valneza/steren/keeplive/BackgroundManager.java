/*
 * Process-wide foreground/background flag with one optional listener; a new setCallBack replaces
 * the old one.
 */
package com.valneza.steren.keeplive;

public class BackgroundManager {

    public interface CallBack {
        void onStateChanged(boolean isBackground);
    }

    private static boolean isBackground;
    private static CallBack mCallBack;

    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public static boolean isBackground() {
        return isBackground;
    }


    /**
     * The callback runs before the flag is stored, so isBackground() still returns the previous
     * state inside it; it fires even when the state is unchanged.
     */
    public static void setBackgroundState(boolean state) {
        if (mCallBack != null) {
            mCallBack.onStateChanged(state);
        }
        BackgroundManager.isBackground = state;
    }


}
