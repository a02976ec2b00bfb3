package com.valneza.steren.moudle.device.activity;

import static com.valneza.steren.bean.FunctionListData.FunctionList.SOS_CONTACT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.sdk.connect.ConnectManager;
import com.valneza.steren.stub.watch.AntWatch;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SOS contact from More functions (an "ANT" watch with the multi-package protocol; the "RD"
 * SDK has no SOS command): a contact picked from the phone's address book is sent to the watch
 * and, once the watch confirms it, kept.
 */
@RunWith(RobolectricTestRunner.class)
public class SosContactTest {

    @Test
    @Config(instrumentedPackages = "sandbox.SosContactTest")
    public void pickedContactIsSentAndKept() {
        Robolectric.buildContentProvider(ContactsToWatchTest.PhoneContacts.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        byte[] functions = SettingRuns.ANT_FUNCTIONS.clone();
        // the sixth flag byte: the multi-package protocol
        functions[6] = 0x08;
        AntWatch watch = new AntWatch("C0:11:22:33:5C:01").setFunctionList(functions);
        WatchRuns.preparePhone();
        MainActivity main = WatchRuns.startBound(watch, "ANT", 2);
        WatchRuns.runUntil(() -> ConnectManager.getInstance().isConnected());
        WatchRuns.run(3000);

        MoreFunctionActivity more = SettingRuns.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        SettingRuns.tapFunction(more, SOS_CONTACT);
        SosContactActivity sos = SettingRuns.started(SosContactActivity.class);
        sos.findViewById(R.id.tv_add_sos_contact).performClick();
        WatchRuns.idle(100);
        Intent pick = shadowOf(sos).peekNextStartedActivityForResult().intent;
        AddSosContactActivity picker = SettingRuns.started(AddSosContactActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        WatchRuns.runUntil(() -> list.getAdapter().getItemCount() > 5);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // rows: a letter row above each contact; row 3 is Bob
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        WatchRuns.idle(100);
        shadowOf(sos).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        WatchRuns.idle(100);
        sos.findViewById(R.id.view_right).performClick();
        WatchRuns.runUntil(sos::isFinishing);

        // 0xAA 0x83: one parameter, id 26, the value's length, then name and number each with its length
        List<byte[]> sent = watch.getWritten(0xAA, 0x83);
        byte[] frame = sent.get(sent.size() - 1);
        assertArrayEquals(new byte[]{1, 26, 0, 11, 0, 3, 'B', 'o', 'b', 6, '5', '5', '5', '0', '1', '1'},
                Arrays.copyOfRange(frame, 4, frame.length - 2));
        List<AddressBook> kept = DataManager.getSosContacts();
        assertEquals(1, kept.size());
        assertEquals("Bob", kept.get(0).getName());
        assertEquals("555011", kept.get(0).getPhoneNumber());
    }
}
