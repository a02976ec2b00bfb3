/*
 * Lets the user pick phone contacts and send them to a connected device. Once READ_CONTACTS is
 * granted, contacts are read off the UI thread into a header row, letter rows and contact rows.
 * That list feeds both the adapter and mAllData, the unfiltered copy the search box filters. Each
 * selection change reported by the adapter drives the bottom-bar state, the select-all toggle
 * parity and the title count, all measured against MAX_COUNT. Import sends the selected contacts
 * through HBManager, and the registered contacts callback shows progress and closes the screen on
 * success.
 */
package com.valneza.steren.moudle.device.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veldetra.sdk.bean.FunctionList;
import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.bean.AddressBookImg;
import com.valneza.steren.bean.AddressBookText;
import com.valneza.steren.bean.AddressBookTextImg;
import com.valneza.steren.bean.MyContacts;
import com.valneza.steren.bean.multi.QuickMultipleEntity;
import com.valneza.steren.component.ClearEditText;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.AddressBookAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.ConnectCallback;
import com.valneza.steren.sdk.callback.ContactsCallBack;
import com.valneza.steren.sdk.manager.delegate.biz.rd.NordicDelegate;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.pinyin.ContactUtils;
import com.valneza.steren.util.pinyin.PinyinPhone;
import com.valneza.steren.util.thread.GlobalThreadPools;
import com.valneza.steren.util.ui.ToastUtil;
import com.valneza.steren.util.ui.UiUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressBookActivity extends ProgressDialogActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_import)
    TextView tvImport;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.edit_query)
    ClearEditText editQuery;

    //无数据块
    @BindView(R.id.lin_empty_data)
    protected LinearLayout linEmptyData;
    //底部栏
    @BindView(R.id.view_bottom)
    protected LinearLayout viewBottom;
    //字母表栏
    @BindView(R.id.fastscroller)
    protected RecyclerViewFastScroller fastScroller;

    /**
     * Bottom-bar states used by showUI: NONE dims the import button, IMPORT enables it, and ALL
     * also marks select-all; STATUS_NONE is also passed as the zero count of the placeholder
     * header row.
     */
    private final static int STATUS_NONE = 0;
    private final static int STATUS_IMPORT = 1;
    private final static int STATUS_ALL = 2;

    /**
     * 最大联系人个数
     */
    private static int MAX_COUNT = 100;
    /**
     * A selection larger than this but short of the limits counts as partial in
     * onSelectItemChanged.
     */
    private final static int MIN_COUNT = 0;
    private AddressBookAdapter adapter;

    /**
     * 全选/取消全选标记位
     */
    private int mSelectAll = 0;

    /**
     * 通讯录数据源是空还是有数据
     */
    private int loadContactsSize = 0;
    /**
     * Every row of the last load, header and letter rows included; search results are always
     * rebuilt from this list, never from what the adapter currently shows.
     */
    private List<QuickMultipleEntity> mAllData;


    @Override
    protected void initDatas() {
        mAllData = new ArrayList<>();

        FunctionList info = DataManager.getFunctionList();
        // Replaces the 100 default with the device's contact limit, or 10 when no function list is
        // stored; the field is static, so every instance shares the latest value.
        MAX_COUNT = info == null ? 10 : info.getContactNumber();

        // The list starts with only a header row of count 0, so it has content before the
        // permission answer and the background load arrive.
        adapter = new AddressBookAdapter(getDefAddressBookList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setMaxCount(MAX_COUNT);

        // Contacts load only when every requested permission is granted; a plain denial does
        // nothing, and a permanent denial shows a dialog whose button handler is empty.
        XXPermissions.with(this)
                .permission("android.permission.READ_CONTACTS")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            loadContacts();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                        if (doNotAskAgain) {
                            DialogUtil.showDeniedPermissionDeniedDialog(
                                    getActivity(),
                                    R.string.public_allow_app_contact,
                                    (dialog, which) -> {

                                    }, 11);
                        }
                    }
                });

        showUI(STATUS_NONE);
        setTextTitle(R.string.device_addressBook_noChoose);

        editQuery.setClearIconVisible(true);
        // Each text change re-filters the full list from mAllData on the UI thread.
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleQueryTextChanged(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadContacts() {
        // getAddressBookList reads the contacts and sets loadContactsSize on the pool thread; only
        // the hand-off to mAllData and the adapter is posted back to the UI thread.
        GlobalThreadPools.getInstance().execute(() -> {
            List<QuickMultipleEntity> list = getAddressBookList();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mAllData is appended to, not replaced.
                    mAllData.addAll(list);
                    adapter.setNewInstance(list);
                }
            });
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        adapter.setCallBack(new AddressBookAdapter.CallBack() {
            @Override
            public void onSelectItemChanged(List<QuickMultipleEntity> dataList) {
                int size = dataList.size();
                // When the visible list has no contacts, loadContactsSize is 0, so an empty
                // selection also takes this first branch.
                if (size == loadContactsSize || size == MAX_COUNT) {
                    showUI(STATUS_ALL);
                    mSelectAll = 1;
                } else if (size > MIN_COUNT) {
                    showUI(STATUS_IMPORT);
                    mSelectAll = 2;
                } else {
                    showUI(STATUS_NONE);
                    mSelectAll = 2;
                }

                updateTitle(size);
            }
        });
    }

    @OnClick({
            R.id.tv_import,
            R.id.tv_select_all}
    )
    public void OnClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_import:
                importToDevice();
                break;
            case R.id.tv_select_all:
                // No contact rows are visible, because nothing loaded or the search matched
                // nothing, so the tap is ignored and the parity is left unchanged.
                if (loadContactsSize == 0) {
                    return;
                }

                // An odd result selects all and an even one unselects. Continuing the example,
                // mSelectAll 1 becomes 2 and unselects, while 2 becomes 3 and selects all.
                mSelectAll++;
                boolean selectAll = mSelectAll % 2 == 1;
                showUI(selectAll ? STATUS_ALL : STATUS_NONE);

                if (selectAll) {
                    adapter.selectAll();
                }else{
                    adapter.unselectAll();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The two listeners are registered and unregistered as a pair; the contacts callback reports
     * the transfer started by importToDevice.
     */
    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerContactsCallBack(mContactsCallBack);
        CallBackManager.getInstance().registerConnectCallback(mConnectCallback);
    }

    @Override
    protected void unregisterCallBacks() {
        CallBackManager.getInstance().unregisterContactsCallBack(mContactsCallBack);
        CallBackManager.getInstance().unregisterConnectCallback(mConnectCallback);
    }

    /**
     * Start shows the loading dialog, finish shows success and closes the screen once it is done,
     * progress is only logged as a percentage, and failure shows the fail dialog.
     */
    private ContactsCallBack.ICallBack mContactsCallBack = new ContactsCallBack.ICallBack() {
        @Override
        public void onStart() {
            LogUtil.d(TAG + "联系人开始");
            showLoadingProgressDialog();
        }

        @Override
        public void onFinish() {
            LogUtil.d(TAG + "联系人结束");
            showSetSuccessProgressDialog(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @Override
        public void onProgress(int progress) {
            LogUtil.d(TAG + "同步进度 = " + StringUtil.format("%d%%", progress));
        }

        @Override
        public void onFail() {
            LogUtil.d(TAG + "联系人失败");
            showSetFailProgressDialog();
        }
    };



    private ConnectCallback.ICallBack mConnectCallback = new ConnectCallback.ICallBack() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnected() {

        }

        // Only disconnection is handled, by calling dismiss(); connecting and connected events are
        // ignored.
        @Override
        public void onDisconnected() {
            dismiss();
        }
    };

    /**
     * An empty query returns a copy of every row, header and letter rows included. Otherwise only
     * contact rows whose name or phone number contains the text are kept, case-sensitively, so the
     * header and letter rows drop out. Example: "an" matches "Dan" but not "Ann".
     */
    private List<QuickMultipleEntity> queryByText(String s) {
        List<QuickMultipleEntity> result = new ArrayList<>();

        if (TextUtils.isEmpty(s)) {
            result.addAll(mAllData);
        } else {
            for (int i = 0; i < mAllData.size(); i++) {
                QuickMultipleEntity entity = mAllData.get(i);
                if (entity instanceof AddressBookTextImg) {
                    AddressBookTextImg info = (AddressBookTextImg) entity;
                    AddressBook addressBook = info.getT();

                    if (addressBook.getName().contains(s)
                            || addressBook.getPhoneNumber().contains(s)) {
                        result.add(info);
                    }
                }
            }
        }

        return result;
    }

    /**
     * loadContactsSize is recounted from the filtered rows, so select-all and the all-selected
     * check compare against what is visible. With no match only the empty view is shown, and the
     * adapter keeps its previous rows behind it.
     */
    private void handleQueryTextChanged(String str) {
        List<QuickMultipleEntity> queryResults = queryByText(str);
        loadContactsSize = countContacts(queryResults);
        if (queryResults.isEmpty()) {
            showEmptyView();
        } else {
            showDataView();
            adapter.setList(queryResults);
        }
    }

    /**
     * Counts contact rows only, skipping the header and letter rows.
     */
    private int countContacts(List<QuickMultipleEntity> list) {
        int count = 0;
        for (QuickMultipleEntity entity : list) {
            if (entity instanceof AddressBookTextImg) {
                count++;
            }
        }
        return count;
    }

    private void showDataView() {
        UiUtil.setVisibility(fastScroller, true);
        UiUtil.setVisibility(viewBottom, true);
        UiUtil.setVisibility(linEmptyData, false);
    }

    /**
     * The empty state also hides the letter scroller and the bottom bar, so import and select-all
     * can't be tapped.
     */
    private void showEmptyView() {
        UiUtil.setVisibility(fastScroller, false);
        UiUtil.setVisibility(viewBottom, false);
        UiUtil.setVisibility(linEmptyData, true);
    }

    /**
     * Stops early when nothing is selected or no device is connected. Otherwise it sends only
     * selected rows whose own AddressBook isSelected flag is set, and the outcome arrives through
     * mContactsCallBack.
     */
    private void importToDevice() {
        if (adapter.getSelectedData().size() == 0) {
            LogUtil.e(TAG + "当前已经最小个数");
            return;
        }

        if(!HBManager.getInstance().isConnected()){
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }

        List<QuickMultipleEntity> temp = adapter.getSelectedData();
        List<AddressBook> addNames = new ArrayList<>();

        for (QuickMultipleEntity q : temp) {
            if (q instanceof AddressBookTextImg) {
                AddressBook info = ((AddressBookTextImg)q).getT();
                if (info.isSelected()) {
                    addNames.add(info);
                }
            }
        }

        if (addNames.size() > 0) {
            for (AddressBook item : addNames) {
                LogUtil.i(TAG + item.toString());
            }
        }

        // On RD devices the count is stored in NordicDelegate's static field before setContacts,
        // so it is in place before the transfer begins.
        if (HBManager.getInstance().isRD()) {
            NordicDelegate.importAddressBookCount = addNames.size();
        }
        HBManager.getInstance().setContacts(addNames);
    }

    /**
     * Placeholder list holding only a header row with count 0.
     */
    private List<QuickMultipleEntity>  getDefAddressBookList() {
        List<QuickMultipleEntity> result = new ArrayList<>();
        result.add(new AddressBookText(STATUS_NONE));
        return result;
    }

    /**
     * Builds rows in display order: one header carrying the raw contact count, then contacts
     * sorted by PinyinPhone, with each new getPinyin value introduced by a letter row. Example:
     * values A, A, B where the second A has no phone give header(3), letter A, contact, letter B,
     * contact, and loadContactsSize 2.
     */
    private List<QuickMultipleEntity> getAddressBookList() {
        List<QuickMultipleEntity> result = new ArrayList<>();
        ArrayList<MyContacts> addressBookList = ContactUtils.getNewSimpleContacts(getApplicationContext());
        if (addressBookList == null || addressBookList.isEmpty()) {
            result.add(new AddressBookText(STATUS_NONE));
        } else {
            // Contacts skipped for having no phone are left out of the count set after the loop.
            result.add(new AddressBookText(addressBookList.size()));

            Collections.sort(addressBookList, new PinyinPhone());
            List<String> selectedAlphas = new ArrayList<>();

            for (MyContacts entity : addressBookList) {
                String phone = entity.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    continue;
                }

                String alpha = entity.getPinyin();
                // selectedAlphas stops a second letter row for a value already seen, so a later
                // repeat joins the first group's header; an empty pinyin gets no letter row.
                if (!TextUtils.isEmpty(alpha) && !selectedAlphas.contains(alpha)) {
                    result.add(new AddressBookImg(alpha));
                    selectedAlphas.add(alpha);
                }

                AddressBook addressBook = new AddressBook();
                addressBook.setName(entity.getName());
                addressBook.setPinyin(alpha);
                addressBook.setContactsId(entity.getContactsId());
                addressBook.setPhoneNumber(entity.getPhone());

                result.add(new AddressBookTextImg(addressBook));
            }
            // Sets the contact count for the full list; this runs on the pool thread.
            loadContactsSize = countContacts(result);
        }

        return result;
    }

    /**
     * Sets icons and text colors for the two bottom buttons. The states differ only in which
     * buttons show their selected icon and in import's text color, which is color_858B9C in
     * STATUS_NONE.
     */
    private void showUI(int status) {
        switch (status) {
            case STATUS_NONE:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.icon_import), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(R.color.color_858B9C));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.icon_select_all), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(R.color.color_000000));
                break;
            case STATUS_IMPORT:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.icon_import_selected), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(R.color.color_000000));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.icon_select_all), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(R.color.color_000000));
                break;
            case STATUS_ALL:
                UiUtil.setCompoundDrawables(tvImport, null, getResources().getDrawable(R.mipmap.icon_import_selected), null, null);
                UiUtil.setTextColor(tvImport, getResources().getColor(R.color.color_000000));
                UiUtil.setCompoundDrawables(tvSelectAll, null, getResources().getDrawable(R.mipmap.icon_select_all_selected), null, null);
                UiUtil.setTextColor(tvSelectAll, getResources().getColor(R.color.color_000000));
                break;
            default:
                break;
        }
    }

    /**
     * Example: 3 selected with MAX_COUNT 10 appends "3/10" to the hasChoose string; zero restores
     * the noChoose title.
     */
    private void updateTitle(int selectCount) {
        if (selectCount > 0) {
            setTextTitle(StringUtil.format(getString(R.string.device_addressBook_hasChoose) + "%d/%d", selectCount, MAX_COUNT));
        } else {
            setTextTitle(R.string.device_addressBook_noChoose);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_book;
    }
}
