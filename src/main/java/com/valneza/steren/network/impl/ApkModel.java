/*
 * Wraps the version-check endpoint, and both methods send 0 as its last argument. checkNewVersion
 * passes the server's ApkBean straight to the caller. checkUpdate turns the bean into an
 * AppUpdate, strips bracket-only lines from the content, and reports a null result as failure code
 * 217.
 */
package com.valneza.steren.network.impl;

import com.valneza.steren.bean.ApkBean;
import com.valneza.steren.bean.AppUpdate;
import com.valneza.steren.network.callback.SingleRespCallBack;
import com.valneza.steren.network.inter.IApkModel;
import com.valneza.steren.network.pipline.PipLine;
import com.valneza.steren.network.service.ApkService;

public class ApkModel extends BaseModel<ApkService> implements IApkModel {
    public ApkModel() {
        super(ApkService.class);
    }

    @Override
    public void checkNewVersion(String packageName, String appName, int versionCode, String terminalModel, int platformType, SingleRespCallBack<ApkBean> callBack) {
        new PipLine<ApkBean>().request(mImpl.check(packageName, appName, versionCode, terminalModel, platformType, 0), callBack);
    }

    @Override
    public void checkUpdate(String packageName, String appName, int versionCode, String terminalModel, int platformType, SingleRespCallBack<AppUpdate> callBack) {
        new PipLine<ApkBean>().request(mImpl.check(packageName, appName, versionCode, terminalModel, platformType, 0), new SingleRespCallBack<ApkBean>() {
            @Override
            public void onSuccess(ApkBean data) {
                // 217 has no entry in ErrorCode's map, so getErrorMsg(217) would give the
                // unknown-error string.
                if (data == null) {
                    callBack.onFail(217, "没有新版本");
                } else {
                    StringBuilder sb = new StringBuilder("");
                    // Splits on CRLF only. Content that uses bare newlines stays one piece and is
                    // kept whole unless it is exactly "[" or "]".
                    String[] lines = data.getContent().split("\r\n");
                    if (lines != null && lines.length > 0) {
                        for (String s : lines) {
                            // Only exact bracket lines are dropped. Example: "[\r\nFix A\r\nFix
                            // B\r\n]" yields "Fix A" and "Fix B" on separate lines, but " [" with
                            // a space is kept.
                            if (!s.equals("[") && !s.equals("]"))
                                sb.append(s + System.getProperty("line.separator"));
                        }
                    }
                    // trim removes the separator added after the last kept line.
                    String content = sb.toString().trim();
                    AppUpdate appUpdate = new AppUpdate();
                    appUpdate.setContent(content);
                    appUpdate.setTitle(data.getVersionName());
                    appUpdate.setUrl(data.getUrl());
                    callBack.onSuccess(appUpdate);
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Failures from the pipeline are passed on unchanged.
                callBack.onFail(errorCode, msg);
            }
        });
    }
}
