package com.rd.rdnordic.bean.other;

/**
 * The watch's answer to a pushed dial or file frame. index 0xFFFF with receivedIndex 0xFFFD
 * accepts the header, 0xFFFF with a frame number below the frame count asks for the next frame,
 * 0xFFFF with 0xFFFF reports success and 0xFFFF with 0xFFFE failure; 0xFFFE with 0 rejects a
 * single frame.
 */
public class NordicWatchPushBean {
    private final int index;
    private final int receivedIndex;

    public NordicWatchPushBean(int index, int receivedIndex) {
        this.index = index;
        this.receivedIndex = receivedIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getReceivedIndex() {
        return receivedIndex;
    }
}
