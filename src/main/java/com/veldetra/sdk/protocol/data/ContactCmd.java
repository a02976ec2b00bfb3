package com.veldetra.sdk.protocol.data;

import com.veldetra.sdk.bean.Contact;
import com.veldetra.sdk.protocol.wrapper.DeviceReminderCmdWrapper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The address book (0x02/0x13). Payload: the number of contacts, then per contact the name and
 * the phone number, each as a length byte followed by its UTF-8 bytes.
 */
public class ContactCmd extends MultiPackCmd {

    private final List<Contact> contacts;

    public ContactCmd(List<Contact> contacts) {
        super(DeviceReminderCmdWrapper.CMD_CLASS, DeviceReminderCmdWrapper.CMD_ID_SET_CONTACTS, (byte) 0);
        this.contacts = contacts;
    }

    @Override
    protected byte[] getPayload() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(contacts.size());
        for (Contact contact : contacts) {
            writeText(out, contact.getName());
            writeText(out, contact.getPhoneNumber());
        }
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
