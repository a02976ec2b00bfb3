/*
 * Wraps a single FunctionList value, set in the constructor and replaceable through
 * setFunctionList.
 */
package com.valneza.steren.bean;

public class FunctionListData {

    private FunctionList functionList;

    public FunctionListData(FunctionList functionList) {
        this.functionList = functionList;
    }

    public FunctionList getFunctionList() {
        return functionList;
    }

    public void setFunctionList(FunctionList functionList) {
        this.functionList = functionList;
    }

    /**
     * ordinal() and values() follow this declaration order, so inserting or reordering constants
     * changes both.
     */
    public enum FunctionList {
        WEATHER,
        LANGUAGE,
        DRINK_WATER,
        FIND_DEVICE,
        CAMERA,
        LONGSIT,
        MENSTRUAL_CYCLE,
        TIME_STYLE,
        BRIGHT_SCREEN,
        DND_MODE,
        RESTART_DEVICE,
        FACTORY,
        ADDRESS_BOOK,
        SOS_CONTACT,
        SHUTDOWN,
        UPGRAPTER
    }
}
