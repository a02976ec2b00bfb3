/*
 * Lets the user pick one phone contact and returns it to the calling screen under RESULT_DATA with
 * RESULT_OK. After the contacts permission is granted, the contacts are read on a pool thread into
 * a sorted list of pinyin header rows and contact rows. That list is then copied into mAllData on
 * the main thread. Typing in the search box filters mAllData by name or phone number. Tapping a
 * contact row sets the result and finishes the screen.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.AddressBookImg;
import com.valneza.steren.bean.AddressBookTextImg;
import com.valneza.steren.bean.MyContacts;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.component.ClearEditText;
import com.valneza.steren.moudle.device.adapter.SosAddressBookAdapter;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.valneza.steren.util.pinyin.PinyinPhone;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.valneza.steren.util.ui.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddSosContactActivity extends ProgressDialogActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_empty_data)
    protected LinearLayout linEmptyData;
    @BindView(R.id.edit_query)
    ClearEditText editQuery;
    @BindView(R.id.fastscroller)
    protected RecyclerViewFastScroller fastScroller;
    private SosAddressBookAdapter adapter;
    /**
     * The full list of rows, used as the source for every filter; it is only written on the main
     * thread.
     */
    private List<QuickMultipleEntity> mAllData;
    /**
     * Intent extra key under which the chosen AddressBook is returned.
     */
    public static final String RESULT_DATA = "result_data";

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_sos_contact;
    }

    @Override
    protected void initDatas() {
        mAllData = new ArrayList<>();
        // The adapter starts on mAllData, but loadContacts later gives it the loaded list instead,
        // so from then on the adapter's list and mAllData are separate lists.
        adapter = new SosAddressBookAdapter(mAllData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        XXPermissions.with(this)
                .permission("android.permission.READ_CONTACTS")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Contacts load only when every requested permission is granted; on a
                        // partial grant the list stays empty.
                        if (all) {
                            loadContacts();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                        // The dialog appears only when the denial is permanent; after an ordinary
                        // denial nothing is shown and the list stays empty.
                        if (never) {
                            DialogUtil.showDeniedPermissionDeniedDialog(getActivity(), R.string.public_allow_app_contact, (dialog, which) -> {
                            }, 11);
                        }
                    }
                });
        editQuery.setClearIconVisible(true);
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Runs on every keystroke, and each run scans the whole of mAllData.
                handleQueryTextChanged(text.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                QuickMultipleEntity item = (QuickMultipleEntity) adapter.getItem(position);
                // Pinyin header rows are ignored, so only a contact row ends the screen.
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg img = (AddressBookTextImg) item;
                    AddressBook book = img.getT();
                    Intent data = new Intent();
                    data.putExtra(RESULT_DATA, book);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    private void loadContacts() {
        // Reading contacts runs off the main thread; the results are handed back through
        // runOnUiThread, because the adapter and mAllData may only be touched there.
        GlobalThreadPools.getInstance().execute(() -> {
            List<QuickMultipleEntity> list = getAddressBookList();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAllData.addAll(list);
                    adapter.setNewInstance(list);
                }
            });
        });
    }

    /**
     * Empty text returns a copy of all rows, headers included. Any other text returns only contact
     * rows whose name or phone contains the text (case-sensitive), so headers drop out. For
     * example, "55" matches every number containing 55.
     */
    private List<QuickMultipleEntity> queryByText(String text) {
        List<QuickMultipleEntity> entities = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            entities.addAll(mAllData);
            return entities;
        }
        for (int i = 0; i < mAllData.size(); i++) {
            QuickMultipleEntity entity = mAllData.get(i);
            if (entity instanceof AddressBookTextImg) {
                AddressBookTextImg img = (AddressBookTextImg) entity;
                AddressBook t = img.getT();
                if (t.getName().contains(text) || t.getPhoneNumber().contains(text)) {
                    entities.add(img);
                }
            }
        }
        return entities;
    }

    private void handleQueryTextChanged(String text) {
        List<QuickMultipleEntity> entities = queryByText(text);
        // With no matches, only the visibility changes and the adapter keeps its previous rows.
        if (entities.isEmpty()) {
            showEmptyView();
        } else {
            showDataView();
            adapter.setList(entities);
        }
    }

    /**
     * Shows the fast scroller and hides the empty view; showEmptyView does the opposite.
     */
    private void showDataView() {
        UiUtil.setVisibility(fastScroller, true);
        UiUtil.setVisibility(linEmptyData, false);
    }

    private void showEmptyView() {
        UiUtil.setVisibility(fastScroller, false);
        UiUtil.setVisibility(linEmptyData, true);
    }

    private List<QuickMultipleEntity> getAddressBookList() {
        List<QuickMultipleEntity> lists = new ArrayList<>();
        List<MyContacts> contacts = ContactUtils.getNewSimpleContacts(getApplicationContext());
        // A null or empty contact list gives an empty result.
        if (contacts == null || contacts.isEmpty()) return lists;
        // Sorted with PinyinPhone before grouping, so each header is inserted at the first contact
        // carrying its pinyin value.
        Collections.sort(contacts, new PinyinPhone());
        List<String> keys = new ArrayList<>();
        for (MyContacts book : contacts) {
            // Contacts without a phone number are skipped entirely, with no header and no row.
            if (TextUtils.isEmpty(book.getPhone())) continue;
            String pinyin = book.getPinyin();
            // Each distinct non-empty pinyin value gets one header. For example, sorted pinyins A,
            // A, B give: header A, row, row, header B, row. A contact with empty pinyin still gets
            // a row but no header.
            if (!TextUtils.isEmpty(pinyin) && !keys.contains(pinyin)) {
                lists.add(new AddressBookImg(pinyin));
                keys.add(pinyin);
            }
            AddressBook textImg = new AddressBook();
            textImg.setName(book.getName());
            textImg.setPinyin(pinyin);
            textImg.setContactsId(book.getContactsId());
            textImg.setPhoneNumber(book.getPhone());
            lists.add(new AddressBookTextImg(textImg));
        }
        return lists;
    }
}
