package com.valneza.steren.moudle.device.activity;

import android.content.Intent;
import android.widget.ListView;

import com.valneza.steren.R;
import com.valneza.steren.WatchRuns;
import com.valneza.steren.bean.FunctionListData.FunctionList;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.sdk.bean.base.constans.LanguageEnum;
import com.valneza.steren.stub.watch.RdWatch;
import com.valneza.steren.stub.watch.Watch;
import com.valneza.steren.util.common.LocalLanguageMap;
import com.veldetra.sdk.protocol.wrapper.DeviceSetCmdWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The watch language: chosen on the Language screen (ANT; the RD watch lists no such function) it
 * is sent and, once the watch confirms, saved; a change of the phone's language reaches the RD
 * watch with the phone settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    // Each kind in a sandbox of its own (no such package exists): the SDKs' singletons keep the first link.
    @Test
    @Config(instrumentedPackages = "sandbox.LanguageActivityTest.ant")
    public void antLanguageIsChosen() {
        Watch watch = Screens.watch("ANT");
        MoreFunctionActivity more = Screens.open(Screens.connect(watch, "ANT"), R.id.item_more_function, MoreFunctionActivity.class);
        Screens.cell(more, FunctionList.LANGUAGE);
        LanguageActivity screen = Screens.started(LanguageActivity.class);
        ListView list = screen.findViewById(R.id.listview);
        // the last language the watch knows by its own id (not "as the system")
        int at = list.getAdapter().getCount() - 1;
        while (((LocalLanguageMap.LocalLanguage) list.getAdapter().getItem(at)).deviceId <= 0) at--;
        LocalLanguageMap.LocalLanguage chosen = (LocalLanguageMap.LocalLanguage) list.getAdapter().getItem(at);
        list.performItemClick(null, at, at);
        WatchRuns.runUntil(() -> DataManager.getLanguage() == chosen.deviceId);
        WatchRuns.runUntil(() -> Screens.wrote(watch,
                DeviceSetCmdWrapper.setDeviceLanguage(LanguageEnum.getLanguageByValue(chosen.deviceId).getValue()).getData()));
    }

    @Test
    @Config(instrumentedPackages = "sandbox.LanguageActivityTest.rd")
    public void rdFollowsThePhone() {
        RdWatch watch = (RdWatch) Screens.watch("RD");
        Screens.connect(watch, "RD");
        int sent = watch.getCommands(2, 3).size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        WatchRuns.runUntil(() -> watch.getCommands(2, 3).size() == sent + 1);
    }
}
