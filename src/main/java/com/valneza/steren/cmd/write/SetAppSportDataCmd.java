/*
 * Builds the app sport data write by handing the given AppSportData to WriteCmd under
 * ID_WRITE.CMD_SET_APP_SPORT_DATA (1033).
 */
package com.valneza.steren.cmd.write;

import com.valneza.steren.bean.AppSportData;
import com.valneza.steren.cmd.base.WriteCmd;
import com.valneza.steren.cmd.constans.CmdValues;

/**
 * app运动数据
 */
public class SetAppSportDataCmd extends WriteCmd<AppSportData> {
    public SetAppSportDataCmd(AppSportData value) {
        super(CmdValues.ID_WRITE.CMD_SET_APP_SPORT_DATA, value);
    }
}
