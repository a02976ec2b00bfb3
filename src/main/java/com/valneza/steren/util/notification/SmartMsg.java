package com.valneza.steren.util.notification;

/**
 * A phone notification to forward to the watch: the app's package and the text. xiaoMi marks a
 * call notification of a Xiaomi phone, whose content is the caller.
 */
public class SmartMsg {

    private final String packageName;
    private final String content;
    private boolean xiaoMi;

    public SmartMsg(String packageName, String content) {
        this.packageName = packageName;
        this.content = content;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getContent() {
        return content;
    }

    public boolean isXiaoMi() {
        return xiaoMi;
    }

    public void setXiaoMi(boolean xiaoMi) {
        this.xiaoMi = xiaoMi;
    }
}
