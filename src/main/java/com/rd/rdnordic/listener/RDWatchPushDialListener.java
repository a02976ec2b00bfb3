package com.rd.rdnordic.listener;

import com.rd.rdnordic.bean.other.NordicWatchPushBean;

/**
 * The watch's answers to dial frames, handed on by DataAnalyzer.
 */
public interface RDWatchPushDialListener {
    void onWatchPushDial(NordicWatchPushBean nordicWatchPushBean);
}
