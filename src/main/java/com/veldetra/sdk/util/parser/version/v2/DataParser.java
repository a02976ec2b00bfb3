/*
 * Base for version-2 parsers: a subclass turns bytes into T through parseToData. autoParse then
 * posts that T under pushId through CommonPoster when push is set. The day field is kept for
 * subclasses to copy into their results, and the two-argument constructor sets it to -1.
 */
package com.veldetra.sdk.util.parser.version.v2;

import com.veldetra.sdk.callback.impl.poster.CommonPoster;
import com.veldetra.sdk.callback.manager.EventPoster;

public abstract class DataParser<T> {

    protected int pushId;
    protected boolean push;
    protected int day;

    public DataParser(int pushId, boolean push) {
        this(pushId, push, -1);
    }

    public DataParser(int pushId, boolean push, int day) {
        this.pushId = pushId;
        this.push = push;
        this.day = day;
    }

    public void autoParse(byte[] data) {
        autoParse(data, this.push);
    }

    private void autoParse(byte[] data, boolean push) {
        T t = parseToData(data);
        // A null result is not posted, so parseToData can return null to suppress the event.
        if (push && t != null) {
            EventPoster.from(CommonPoster.class).onResult(pushId, (byte) 1, t);
        }
    }

    public abstract T parseToData(byte[] data);
}
