package com.realsil.sdk.dfu.model;

/**
 * Stand-in for the Realtek DFU library's transfer figures (the library is not served): the bytes
 * sent so far.
 */
public class Throughput {
    private final long bytes;

    public Throughput(long bytes) {
        this.bytes = bytes;
    }
}
