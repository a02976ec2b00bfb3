/*
 * Lists apps from AppInfo entries, each row carrying a switch. A user toggle updates the in-memory
 * item and the list entry, then stores the new state in DataManager under the app's package name.
 */
package com.valneza.steren.moudle.device.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.valneza.steren.R;
import com.valneza.steren.bean.AppInfo;
import com.valneza.steren.component.MsgItemLayout;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.ViewAdapter;
import com.valneza.steren.util.ViewHolder;

import java.util.List;

public class OtherMsgAdapter extends ViewAdapter<AppInfo> {

    public OtherMsgAdapter(Context context, List<AppInfo> data) {
        super(context, data, R.layout.list_item_other_msg);
    }

    @Override
    public void convert(ViewHolder holder, final AppInfo item, final int position) {
        MsgItemLayout msgItem = holder.getView(R.id.item_msg);
        msgItem.setChecked(item.isOpen());
        // Hides the separator only on the last row; with five apps, position 4 gets no line.
        msgItem.setVisibleLine(position != getCount() - 1);
        msgItem.setIcon(item.getAppIcon());
        msgItem.setTime(item.getAppName());
        msgItem.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A recycled row still holds its previous listener when setChecked runs during
                // bind. Only changes made by a press therefore reach the code below, while
                // programmatic ones return here.
                if (!buttonView.isPressed()) {
                    return;
                }
                item.setOpen(isChecked);
                getDatas().set(position, item);
                DataManager.setAppList(item.getPackageName(), isChecked);
            }
        });
    }
}
