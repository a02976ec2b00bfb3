package com.veldetra.sdk.protocol.wrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.veldetra.sdk.bean.FunctionList;
import com.veldetra.sdk.data.sp.SDKLocalData;
import com.veldetra.sdk.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message switches follow the function list the SDK stored for the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReminderTest {

    @Test
    public void messageSwitchesFollowTheStoredFunctionList() {
        SDKLocalData.getInstance().init(RuntimeEnvironment.getApplication());
        assertArrayEquals(new byte[]{0x02, 0x01, 6, 0, (byte) 0xFE, (byte) 0xBF},
                DeviceReminderCmdWrapper.setMessageReminderOn().getData());

        FunctionList functionList = new FunctionList();
        functionList.setSupportMessageExpand(true);
        SDKLocalData.getInstance().setFunctionList(GsonUtil.toJsonString(functionList));
        assertEquals(10, DeviceReminderCmdWrapper.setMessageReminderOn().getData().length);
        assertEquals((byte) 0xFC, DeviceReminderCmdWrapper.setPhoneMessageReminderOn(false).getData()[4]);

        // a stored list that no longer parses counts as none
        SDKLocalData.getInstance().setFunctionList("{\"isSupportMessageExpand\":");
        assertEquals(6, DeviceReminderCmdWrapper.setPhoneMessageReminderOn(true).getData().length);
    }
}
