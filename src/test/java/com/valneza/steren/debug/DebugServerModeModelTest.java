package com.valneza.steren.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AlertDialog;

import com.valneza.steren.db.preferences.AppLocalData;
import com.valneza.steren.moudle.login.activity.LockActivity;
import com.valneza.steren.network.constant.ServerConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hidden server switch: eleven quick taps open the choice, and the choice sets the server the
 * next requests go to. No screen holds the model, so the test taps it as its caller would.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugServerModeModelTest {

    @Test
    public void eleventhTapOffersTheServersAndTheChoiceSetsTheBaseUrl() {
        AppLocalData.getInstance().setServerUrl("");
        DebugServerModeModel model = new DebugServerModeModel(Robolectric.buildActivity(LockActivity.class).setup().get());
        for (int i = 0; i < 10; i++) {
            model.toTestMode();
        }
        assertNull(ShadowDialog.getLatestDialog());
        model.toTestMode();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("https://test-api.example/api", ServerConstant.getBaseUrl());

        model.toTestMode();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("https://api.example/api", ServerConstant.getBaseUrl());
        model.release();
    }
}
