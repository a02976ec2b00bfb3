/*
 * Watches the system Bluetooth adapter state. When the adapter is fully on or fully off, it logs
 * the change, resets both multi-pack parsers and tells the ConnectStateHelper singleton, and
 * turning off leads to a disconnect. Callers register it with a Context and unregister it later.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.veldetra.sdk.config.BLEProtocolUtil;
import com.veldetra.sdk.util.MultiPackParseUtil;
import com.veldetra.sdk.util.parser.base.NewBaseMultiPackParser;

/**
 * 蓝牙开关状态监听
 */
public class DeviceConnectReceiver extends BroadcastReceiver {

    private final IntentFilter filter = new IntentFilter();

    public DeviceConnectReceiver() {
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    }

    public void registerReceiver(Context context) {
        context.registerReceiver(this, filter);
    }

    public void unregisterReceiver(Context context) {
        // Android's unregisterReceiver throws IllegalArgumentException if this receiver is not
        // currently registered.
        context.unregisterReceiver(this);
    }

    private void onBluetoothStateChange(boolean isOpen) {
        BLEProtocolUtil.getInstance().writeFile("蓝牙开关状态:" + isOpen + "  开始重置多包状态");
        MultiPackParseUtil.getInstance().resetParam();
        NewBaseMultiPackParser.getInstance().resetParam();
        if (!isOpen) {
            ConnectStateHelper.getHelper().onPhoneBlueToothSwitchClosed();
        } else {
            ConnectStateHelper.getHelper().onPhoneBlueToothSwitchOpen();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing state extra defaults to STATE_OFF, so such an intent is handled as
            // Bluetooth being turned off.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                    BluetoothAdapter.STATE_OFF);
            // Transitional states such as STATE_TURNING_ON and STATE_TURNING_OFF match no case and
            // are ignored.
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    onBluetoothStateChange(false);
                    break;
                case BluetoothAdapter.STATE_ON:
                    onBluetoothStateChange(true);
                    break;
            }
        }
    }
}
