package com.study.common.logging;

import com.elvishew.xlog.printer.AndroidPrinter;

/**
 * 控制台(logcat)输出，xLog的AndroidPrinter
 */
public class ConsolePrinter extends AndroidPrinter {
}
