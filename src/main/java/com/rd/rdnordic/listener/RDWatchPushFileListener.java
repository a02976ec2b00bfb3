package com.rd.rdnordic.listener;

import com.rd.rdnordic.bean.agreement.NordicFileStartBean;
import com.rd.rdnordic.bean.other.NordicWatchPushBean;

/**
 * The watch's answers to a file push, handed on by DataAnalyzer: the start answer, then one
 * answer per frame.
 */
public interface RDWatchPushFileListener {
    void onWatchPushDataStart(NordicFileStartBean bean);

    void onWatchPushData(NordicWatchPushBean bean);
}
