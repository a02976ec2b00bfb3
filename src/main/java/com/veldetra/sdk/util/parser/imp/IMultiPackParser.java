package com.veldetra.sdk.util.parser.imp;

import com.veldetra.sdk.util.parser.base.BaseMultiPackParser;

/**
 * Turns the payload that BaseMultiPackParser put together from a run of packets into its bean.
 */
public interface IMultiPackParser {

    void onParseFinished(BaseMultiPackParser.Result result);
}
