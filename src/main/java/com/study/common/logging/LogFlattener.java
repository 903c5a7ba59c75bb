package com.study.common.logging;

import com.elvishew.xlog.flattener.ClassicFlattener;

/**
 * 日志行格式：时间 级别/标签: 内容
 */
public class LogFlattener extends ClassicFlattener {
}
