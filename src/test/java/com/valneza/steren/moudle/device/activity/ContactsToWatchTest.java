package com.valneza.steren.moudle.device.activity;

import static com.valneza.steren.bean.FunctionListData.FunctionList.ADDRESS_BOOK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.moudle.device.adapter.AddressBookAdapter;
import com.valneza.steren.moudle.home.activity.MainActivity;
import com.valneza.steren.stub.watch.AntWatch;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Contacts for the watch from More functions: the address book offers the phone's contacts up to
 * the watch's number of contacts and sends the ones picked to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsToWatchTest {

    /** The phone's address book: five contacts with a number each. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String[] names = {"Ann", "Bob", "Cid", "Dan", "Eve"};
            for (int i = 0; i < names.length; i++) {
                cursor.addRow(new Object[]{i + 1L, names[i], "55501" + i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
    }

    /**
     * The address book from More functions takes no more contacts than the watch holds (three,
     * in its function list): select all picks three of the five, and a tap on a fourth is refused.
     */
    @Test
    @Config(instrumentedPackages = "sandbox.ContactsToWatchTest.limit")
    public void selectionStopsAtTheWatchsNumberOfContacts() {
        AntWatch watch = new AntWatch("C0:11:22:33:5A:01");
        MainActivity main = SettingRuns.connected(watch, "ANT", 2);
        MoreFunctionActivity more = SettingRuns.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        SettingRuns.tapFunction(more, ADDRESS_BOOK);
        AddressBookActivity book = SettingRuns.started(AddressBookActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        WatchRuns.runUntil(() -> list.getAdapter().getItemCount() > 5);
        AddressBookAdapter adapter = (AddressBookAdapter) list.getAdapter();
        book.findViewById(R.id.tv_select_all).performClick();
        assertEquals(3, adapter.getSelectedData().size());
        // rows: header, then a letter row above each contact; row 8 is Dan, the fourth
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(8).itemView.performClick();
        WatchRuns.idle(200);
        assertEquals(3, adapter.getSelectedData().size());
        book.findViewById(R.id.tv_select_all).performClick();
        assertEquals(0, adapter.getSelectedData().size());
    }

    /**
     * "ANT": select all (three, the watch's limit) and import: the watch gets the three contacts
     * in one address book (count, then length and UTF-8 text of each name and number) and,
     * once it answers, the screen closes.
     */
    @Test
    @Config(instrumentedPackages = "sandbox.ContactsToWatchTest.ant")
    public void importSendsThePickedContactsToAnAntWatch() {
        AntWatch watch = new AntWatch("C0:11:22:33:5A:02");
        AddressBookActivity book = openBook(watch, "ANT");
        importAll(book);
        WatchRuns.runUntil(book::isFinishing);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(3);
        for (String text : new String[]{"Ann", "555010", "Bob", "555011", "Cid", "555012"}) {
            expected.write(text.length());
            expected.write(text.getBytes(StandardCharsets.UTF_8), 0, text.length());
        }
        assertEquals(1, watch.getAddressBooks().size());
        assertArrayEquals(expected.toByteArray(), watch.getAddressBooks().get(0));
    }

    /**
     * "RD": the import sends the number of contacts, then each contact (its number from 1, the
     * UTF-16LE name and phone number); the watch's answer to the last closes the screen.
     */
    @Test
    @Config(instrumentedPackages = "sandbox.ContactsToWatchTest.rd")
    public void importSendsThePickedContactsToAnRdWatch() {
        RdWatch watch = new RdWatch("C0:11:22:33:5A:03");
        AddressBookActivity book = openBook(watch, "RD");
        importAll(book);
        WatchRuns.runUntil(book::isFinishing);

        List<byte[]> sent = watch.getCommands(3, 0x38);
        assertEquals(6, sent.size());
        assertArrayEquals(new byte[]{0, 5}, Arrays.copyOfRange(sent.get(0), 8, 10));
        byte[] last = sent.get(5);
        byte[] name = "Eve".getBytes(StandardCharsets.UTF_16LE);
        byte[] number = "555014".getBytes(StandardCharsets.UTF_16LE);
        assertArrayEquals(new byte[]{0, 5, (byte) name.length, (byte) number.length}, Arrays.copyOfRange(last, 8, 12));
        assertArrayEquals(name, Arrays.copyOfRange(last, 12, 12 + name.length));
        assertArrayEquals(number, Arrays.copyOfRange(last, 12 + name.length, last.length));
    }

    /** The address book from More functions with the watch bound and connected, its contacts loaded. */
    private static AddressBookActivity openBook(Watch watch, String company) {
        MainActivity main = SettingRuns.connected(watch, company, 2);
        MoreFunctionActivity more = SettingRuns.open(main, R.id.item_more_function, MoreFunctionActivity.class);
        SettingRuns.tapFunction(more, ADDRESS_BOOK);
        AddressBookActivity book = SettingRuns.started(AddressBookActivity.class);
        RecyclerView list = book.findViewById(R.id.recyclerView);
        WatchRuns.runUntil(() -> list.getAdapter().getItemCount() > 5);
        return book;
    }

    /** Select all, then import. */
    private static void importAll(AddressBookActivity book) {
        book.findViewById(R.id.tv_select_all).performClick();
        WatchRuns.idle(100);
        book.findViewById(R.id.tv_import).performClick();
        WatchRuns.idle(100);
    }
}
