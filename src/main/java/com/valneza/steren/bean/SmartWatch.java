package com.valneza.steren.bean;

/**
 * A watch model of the server; functionList is the JSON text of a FunctionList.
 */
public class SmartWatch {

    private String name;
    private String company;
    private String functionList;
    private String bigUrl;

    public String getBigUrl() {
        return bigUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getFunctionList() {
        return functionList;
    }

    public String getName() {
        return name;
    }

    /**
     * Switches of a watch model.
     */
    public static class FunctionList {
        private boolean callSwitch;
        private boolean smsSwitch;
        private boolean raiseSwitch;
        private boolean hrDetectionSwitch;

        public boolean isCallSwitch() {
            return callSwitch;
        }

        public boolean isSmsSwitch() {
            return smsSwitch;
        }

        public boolean isRaiseSwitch() {
            return raiseSwitch;
        }

        public boolean isHrDetectionSwitch() {
            return hrDetectionSwitch;
        }
    }
}
