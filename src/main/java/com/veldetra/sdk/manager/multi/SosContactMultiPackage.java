package com.veldetra.sdk.manager.multi;

import com.veldetra.sdk.bean.SosContact;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Sets the SOS contact (0x83, paramId 26; the set-ack is result 1008).
 */
public class SosContactMultiPackage extends BaseMultiPackage {
    private static final int PARAM_ID = 26;
    private final SosContact sosContact;

    public SosContactMultiPackage(SosContact sosContact) {
        this.sosContact = sosContact;
    }

    @Override
    public byte[] getData() {
        // [name length][name UTF-8][number length][number]
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] name = text(sosContact.getContactName());
        byte[] number = text(sosContact.getContactPhoneNumber());
        out.write(name.length);
        out.write(name, 0, name.length);
        out.write(number.length);
        out.write(number, 0, number.length);
        return singleParam(PARAM_ID, out.toByteArray());
    }

    /**
     * The app clears the contact by sending one without name and number: they go as empty texts.
     */
    private static byte[] text(String value) {
        return value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
    }
}
