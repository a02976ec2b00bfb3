package com.veldetra.sdk.bluetooth.connect;

import java.util.UUID;

/**
 * GATT service and characteristic UUIDs of the two watch platforms, and the standard client
 * characteristic configuration descriptor.
 */
public class UUIDConfig {
    /** Client Characteristic Configuration descriptor (0x2902). */
    public static final UUID UUID_CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Nordic UART service layout. */
    public static final UUID UUID_SERVICE_NORDIC = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_WRITE_NORDIC = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_NOTIFY_NORDIC = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E");

    /** Realtek platform, the same values the rdnordic SDK uses for its Realtek watches. */
    public static final UUID UUID_SERVICE_REALTEK = UUID.fromString("6E40AB01-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_WRITE_REALTEK = UUID.fromString("6E40AB02-B5A3-F393-E0A9-E50E24DCCA9E");
    public static final UUID UUID_READ_REALTEK = UUID.fromString("6E40AB03-B5A3-F393-E0A9-E50E24DCCA9E");
}
