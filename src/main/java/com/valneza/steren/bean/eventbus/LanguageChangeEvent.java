/*
 * Wraps a Locale as a MessageEvent payload, built through the public constructor.
 */
package com.valneza.steren.bean.eventbus;

import java.util.Locale;

public class LanguageChangeEvent extends MessageEvent<Locale> {
    public LanguageChangeEvent(Locale data) {
        super(data);
    }
}
