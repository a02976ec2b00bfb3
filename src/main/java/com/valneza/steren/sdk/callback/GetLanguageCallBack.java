/*
 * Reports a language query to the listeners in CallBackManager. It turns the LanguageType enum
 * into the int code that listeners receive. Both notifications are posted through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetLanguageCallBack {


    /**
     * Scans LanguageType.values() until the private overload yields the same constant, then
     * returns that index plus one. LANGUAGE_ENGLISH gives 1 and LANGUAGE_HI gives 14. A null
     * argument matches nothing and returns 0.
     */
    public static int getLanguageType(LanguageType languageType) {
        for (int i = 0; i < LanguageType.values().length; i++) {
            if (getLanguageType(i) == languageType) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Indexes values() by position and throws ArrayIndexOutOfBoundsException outside 0 to 13. The
     * scan above passes it only in-range indexes.
     */
    private static LanguageType getLanguageType(int type) {
        return LanguageType.values()[type];
    }

    public static void onSuccess(final LanguageType s) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLanguageCallBacks()) {
                    // The enum is converted once for each listener, and every listener receives
                    // the same code.
                    back.onSuccess(getLanguageType(s));
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetLanguageCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int type);

        void onFail();
    }

    /**
     * Codes follow declaration order, so inserting or reordering constants changes the numbers
     * that listeners receive.
     */
    public enum LanguageType {
        LANGUAGE_ENGLISH,   //English
        LANGUAGE_CHINESE,   //Chinese
        LANGUAGE_JAPANESE,  //Japan
        LANGUAGE_KOREAN,    //Korean
        LANGUAGE_GERMAN,    //German
        LANGUAGE_FRENCH,    //French
        LANGUAGE_SPANISH,   //Spanish
        LANGUAGE_ARABIC,    //Arabic
        LANGUAGE_RUSSIAN,   //Russian
        LANGUAGE_TRADITIONAL,   //traditional
        LANGUAGE_IT,
        LANGUAGE_PT,
        LANGUAGE_UK,
        LANGUAGE_HI,
    }
}
