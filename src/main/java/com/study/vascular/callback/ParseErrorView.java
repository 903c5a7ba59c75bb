/*
 * Loadable view that is told of ParseException failures and of completion, in addition to refresh.
 */
package com.study.vascular.callback;

import com.parse.ParseException;

public interface ParseErrorView extends LoadableView {
    /**
     * 处理parse异常
     * @param exception 异常
     */
    void onParseError(ParseException exception);

    /**
     * 完成时
     */
    void onComplete();
}
