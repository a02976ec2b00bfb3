package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Receives the system Bluetooth broadcasts and passes each one to BtReceiverDelegate as an
 * IBtReceiverAction call.
 */
public class BtReceiver extends BroadcastReceiver {

    public BtReceiver() {
    }

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(this, filter);
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        IBtReceiverAction receiver = BtReceiverDelegate.getInstance();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                receiver.onBluetoothStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_ON);
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                receiver.onBleDeviceDiscoveryStarted();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                receiver.onBleDeviceDiscoveryFinished();
                break;
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                receiver.onBleConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED));
                break;
            case BluetoothDevice.ACTION_FOUND:
                receiver.onBleDeviceFind(device);
                break;
            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                receiver.onBleParingRequest(device);
                break;
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                receiver.onBleBondStateChanged(device,
                        intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                receiver.onBleAclConnected(device);
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                receiver.onBleAclDisConnected(device);
                break;
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                receiver.onBleHeadConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                break;
            case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                receiver.onBleA2dpConnectionStateChanged(device,
                        intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_DISCONNECTED),
                        intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
                break;
            default:
                break;
        }
    }
}
