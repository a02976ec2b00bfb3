/*
 * Lets the user keep an ordered list of up to 10 SOS contacts: add through AddSosContactActivity,
 * delete by long press, and reorder by drag. Saving sends only the contact at index 0 to the
 * connected device through HBManager, or a blank AddressBook when the list is empty. An 8-second
 * timer shows a failure dialog unless the registered callback answers first. On success the whole
 * list goes to DataManager and the activity finishes. The empty and data containers are swapped so
 * that only one is visible.
 */
package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valneza.steren.R;
import com.valneza.steren.base.ProgressDialogActivity;
import com.valneza.steren.bean.AddressBook;
import com.valneza.steren.component.adapter.SimpleItemTouchHelperCallback;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.moudle.device.adapter.SosContactAdapter;
import com.valneza.steren.sdk.HBManager;
import com.valneza.steren.sdk.callback.CallBackManager;
import com.valneza.steren.sdk.callback.MultiSetSosContactCallBack;
import com.valneza.steren.util.BaseDialog;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.DialogUtil;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.ui.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import java.util.List;

public class SosContactActivity extends ProgressDialogActivity {

    @BindView(R.id.lin_sos_contact_empty)
    protected LinearLayout linSosContactEmpty;
    @BindView(R.id.rcy_sos_contact)
    protected RecyclerView rcySosContact;
    @BindView(R.id.lin_sos_contact_data)
    protected LinearLayout linSosContactData;
    @BindView(R.id.tv_add_sos_contact)
    protected TextView tvAddSosContact;
    private SosContactAdapter mAdapter;
    private ActivityResultLauncher<Intent> launcher;
    SimpleItemTouchHelperCallback helperCallback;
    ItemTouchHelper itemTouchHelper;

    @Override
    protected void initDatas() {
        // The picker returns an AddressBook under "result_data"; it is appended only if no
        // existing row has both the same name and the same phone number.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                //获取返回的数据
                Intent data = result.getData();
                AddressBook addressBook = (AddressBook) data.getSerializableExtra("result_data");
                if (!hasAddContact(addressBook)) {
                    addAddressBook(addressBook);
                }
            }
        });

        mAdapter = new SosContactAdapter(loadSosContact());

        // The drag callback wraps the adapter, and onItemChanged redraws every row after a move.
        // Order matters because saving sends only the first row.
        helperCallback = new SimpleItemTouchHelperCallback(mAdapter);
        helperCallback.setCallBack(new SimpleItemTouchHelperCallback.CallBack() {

            @Override
            public void onItemClear() {
            }

            @Override
            public void onItemChanged() {
                mAdapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(rcySosContact);
        rcySosContact.setAdapter(mAdapter);
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        } else {
            showDataView();
        }

        // Long-pressing any of these child views opens the delete dialog, except iv_checked, which
        // the listener ignores.
        mAdapter.addChildLongClickViewIds(R.id.view_header);
        mAdapter.addChildLongClickViewIds(R.id.tv_name);
        mAdapter.addChildLongClickViewIds(R.id.tv_phone_number);
        mAdapter.addChildLongClickViewIds(R.id.tv_sos_hint);
        mAdapter.addChildLongClickViewIds(R.id.iv_checked);
        mAdapter.setOnItemChildLongClickListener(itemLongClickListener);
    }

    private List<AddressBook> loadSosContact() {
        return DataManager.getSosContacts();
    }

    final OnItemChildLongClickListener itemLongClickListener = new OnItemChildLongClickListener() {

        @Override
        public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            LogUtil.d("长按view:" + view);
            if (view.getId() == R.id.iv_checked) {
                // Returning true consumes the long press on the check icon, so nothing else reacts
                // to it.
                return true;
            }
            // Dragging is turned off while the dialog is open, and a synthetic ACTION_UP ends the
            // current gesture so the long press does not become a drag. Either dialog button turns
            // dragging back on.
            helperCallback.setEnable(false);
            rcySosContact.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0));
            DialogUtil.showDeleteSosContactDialog(SosContactActivity.this, new BaseDialog.ICallBack() {
                @Override
                public void onLeft() {
                    helperCallback.setEnable(true);
                }

                @Override
                public void onRight() {
                    helperCallback.setEnable(true);
                    // The position is captured at long-press time; the item is only looked up once
                    // the delete is confirmed.
                    AddressBook addressBook = mAdapter.getItem(position);
                    remove(addressBook);
                }
            });
            return true;
        }
    };

    /**
     * Fires 8000 ms (8 * 1000) after a save unless onSuccess, onFail or unregisterCallBacks
     * removes it first.
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            showSetFailProgressDialog();
        }
    };

    private void postTimeOutRunnable() {
        CommonUtil.postDelayed(mTimeOutRunnable, 8 * 1000);
    }

    @Override
    protected void saveOnClickListener() {
        super.saveOnClickListener();
        // When disconnected, only a toast is shown: no loading dialog and no timer.
        if (!HBManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }
        showLoadingProgressDialog();
        postTimeOutRunnable();
        // For a list [A, B, C] only A is sent; an empty list sends a new blank AddressBook.
        if (mAdapter.getData().size() > 0) {
            AddressBook addressBook = mAdapter.getData().get(0);
            HBManager.getInstance().setSosContact(addressBook);
        } else {
            HBManager.getInstance().setSosContact(new AddressBook());
        }
    }

    private final MultiSetSosContactCallBack.ICallBack mSetSosContactCallBack = new MultiSetSosContactCallBack.ICallBack() {
        @Override
        public void onSuccess() {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            // Stores the whole list, including rows that were not sent to the device.
            DataManager.setSosContacts(mAdapter.getData());
            showSetSuccessProgressDialog(() -> {
                finish();
            });
        }

        @Override
        public void onFail() {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            showSetFailProgressDialog();
        }
    };

    @Override
    protected void registerCallBacks() {
        CallBackManager.getInstance().registerMultiSetSosContactCallBack(mSetSosContactCallBack);
    }

    @Override
    protected void unregisterCallBacks() {
        // Removing the timer here stops a late failure dialog from appearing after the callbacks
        // are gone.
        CommonUtil.removeRunnable(mTimeOutRunnable);
        CallBackManager.getInstance().unregisterMultiSetSosContactCallBack(mSetSosContactCallBack);
    }

    @OnClick({R.id.tv_add_sos_contact})
    public void onBindClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_add_sos_contact) {
            // With 10 rows, an 11th add is refused before the picker opens.
            if (mAdapter.getItemCount() >= 10) {
                ToastUtil.show(this, R.string.public_sos_add_max_10_numbers);
                return;
            }
            Intent intent = new Intent(SosContactActivity.this, AddSosContactActivity.class);
            launcher.launch(intent);
        }
    }

    public void showEmptyView() {
        linSosContactEmpty.setVisibility(View.VISIBLE);
        linSosContactData.setVisibility(View.GONE);
    }

    public void showDataView() {
        linSosContactData.setVisibility(View.VISIBLE);
        linSosContactEmpty.setVisibility(View.GONE);
    }

    private void addAddressBook(AddressBook addressBook) {
        mAdapter.addData(addressBook);
        showDataView();
    }

    private void remove(AddressBook addressBook) {
        mAdapter.remove(addressBook);
        // The empty view returns only when the last row is removed; otherwise the data view stays.
        if (mAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    private boolean hasAddContact(AddressBook addressBook) {
        boolean hasAdd = false;
        for (AddressBook book : mAdapter.getData()) {
            // Both fields are compared with equals, so the same phone number under a different
            // name counts as a new contact.
            if (book.getPhoneNumber().equals(addressBook.getPhoneNumber()) && book.getName().equals(addressBook.getName())) {
                return true;
            }
        }
        return hasAdd;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_sos_contact;
    }
}
