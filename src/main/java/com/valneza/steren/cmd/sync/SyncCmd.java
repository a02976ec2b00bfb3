/*
 * Wraps any caller-chosen command id, such as an ID_SYNC constant, together with an Integer value
 * in a WriteCmd.
 */
package com.valneza.steren.cmd.sync;

import com.valneza.steren.cmd.base.WriteCmd;

public class SyncCmd extends WriteCmd<Integer> {
    public SyncCmd(int id, Integer value) {
        super(id, value);
    }
}
