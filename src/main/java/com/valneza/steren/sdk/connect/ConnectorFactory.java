/*
 * Maps a company code to its connector: "ANT" and "RD" return the getInstance() of the matching
 * function manager, and any other code throws IllegalArgumentException.
 */
package com.valneza.steren.sdk.connect;

import com.valneza.steren.sdk.connect.biz.IConnector;
import com.valneza.steren.sdk.manager.ANTFunctionManager;
import com.valneza.steren.sdk.manager.RDFunctionManager;

public class ConnectorFactory {

    private static final ConnectorFactory instance = new ConnectorFactory();

    public static ConnectorFactory getInstance() {
        return instance;
    }

    public IConnector build(String company) {
        // A null company throws NullPointerException, as a switch on a null String does.
        switch (company) {
            case "ANT":
                return ANTFunctionManager.getInstance();
            case "RD":
                return RDFunctionManager.getInstance();
            default:
                throw new IllegalArgumentException("不正确的公司类型");
        }
    }
}
