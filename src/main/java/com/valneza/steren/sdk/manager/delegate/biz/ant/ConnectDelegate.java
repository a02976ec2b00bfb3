/*
 * Relays connection events from the SDK's ListenerRouter to the app-level ConnectDelegate
 * singleton, always naming the ANTFunctionManager singleton as the manager involved. init adds
 * mConnectCallback as a listener and release removes that same instance, so each init needs a
 * matching release to avoid a lingering registration.
 */
package com.valneza.steren.sdk.manager.delegate.biz.ant;

import com.veldetra.sdk.callback.biz.ConnectCallback;
import com.veldetra.sdk.callback.impl.listener.ConnectListener;
import com.veldetra.sdk.callback.manager.ListenerRouter;
import com.valneza.steren.sdk.manager.ANTFunctionManager;
import com.valneza.steren.sdk.manager.delegate.base.BaseDelegate;

/**
 * Forwards the SDK's connection state changes to the app's connect delegate.
 */
public class ConnectDelegate extends BaseDelegate {

    @Override
    public void init() {
        super.init();
        ListenerRouter.from(ConnectListener.class).addListener(mConnectCallback);
    }

    @Override
    public void release() {
        super.release();
        ListenerRouter.from(ConnectListener.class).removeListener(mConnectCallback);
    }

    private ConnectCallback mConnectCallback = new ConnectCallback() {
        @Override
        public void onConnectStart() {
        }

        @Override
        public void onConnecting() {
            // Written fully qualified because this class's own simple name, ConnectDelegate, hides
            // the app-level class of the same name.
            com.valneza.steren.sdk.connect.ConnectDelegate.getInstance().onConnecting(ANTFunctionManager.getInstance());
        }

        @Override
        public void onConnectSuccess() {
            com.valneza.steren.sdk.connect.ConnectDelegate.getInstance().onConnected(ANTFunctionManager.getInstance());
        }

        // A failed attempt and a broken link are both reported as onDisconnected, while
        // onConnectStart forwards nothing.
        @Override
        public void onConnectFailed() {
            com.valneza.steren.sdk.connect.ConnectDelegate.getInstance().onDisconnected(ANTFunctionManager.getInstance());
        }

        @Override
        public void onConnectBreak() {
            com.valneza.steren.sdk.connect.ConnectDelegate.getInstance().onDisconnected(ANTFunctionManager.getInstance());
        }
    };
}
