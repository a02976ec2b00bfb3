package com.rd.rdnordic.bean.other;

/**
 * Asks the watch to start or stop pushing air pressure and altitude.
 */
public class NordicAtitudePressurePushBean {
    private boolean startPushing;

    public boolean isStartPushing() {
        return startPushing;
    }
}
