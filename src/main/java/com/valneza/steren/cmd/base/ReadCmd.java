/*
 * A command that always uses the one-argument BaseCmd constructor, so isRead is true.
 */
package com.valneza.steren.cmd.base;

public class ReadCmd extends BaseCmd {
    public ReadCmd(int cmdID) {
        super(cmdID);
    }
}
