/*
 * Package-private callback for three connection states: connecting, failed, connected.
 */
package com.valneza.steren.sdk.connect;

interface IConnectStatus {
    void connecting();
    void connectFail();
    void connected();
}
