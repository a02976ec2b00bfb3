package com.valneza.steren;

import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The texts (notifications, callers, SMS) the phone sent a watch stand-in: an ANT watch gets them
 * UTF-8 in multi-package frames 0x02/0x11 (a first frame with a 13-byte head, then parts with a
 * 4-byte head), an RD watch UTF-16LE after the command type and id.
 */
public final class WatchTexts {
    private WatchTexts() {
    }

    /** Each text the watch got, in order. */
    public static List<String> of(Watch watch) {
        List<String> texts = new ArrayList<>();
        if (watch instanceof RdWatch) {
            for (byte[] frame : watch.getWritten(0xED)) {
                if (frame.length > 8 && frame[6] == 3 && (frame[7] == 0x31 || frame[7] == 0x37)) {
                    // a notification carries its app's page id before the text
                    int from = frame[7] == 0x31 ? 9 : 8;
                    texts.add(new String(frame, from, frame.length - from, StandardCharsets.UTF_16LE));
                }
            }
            return texts;
        }
        ByteArrayOutputStream text = null;
        int part = 0;
        for (byte[] frame : watch.getWritten(2, 0x11)) {
            if (text != null && frame[2] == part + 1 && frame[3] == 0 && frame.length > 4) {
                part++;
                text.write(frame, 4, frame.length - 4);
                continue;
            }
            if (text != null) texts.add(new String(text.toByteArray(), StandardCharsets.UTF_8));
            text = new ByteArrayOutputStream();
            part = 0;
            if (frame.length > 13) text.write(frame, 13, frame.length - 13);
        }
        if (text != null) texts.add(new String(text.toByteArray(), StandardCharsets.UTF_8));
        return texts;
    }
}
