/*
 * Logs one info line, then rereads the expected log file until that line appears or about five
 * seconds pass, and checks its level and tag prefix.
 */
package com.study.common.logging;

import static org.junit.Assert.assertTrue;

import com.study.common.log.LogUtils;
import com.study.vascular.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * App starts the log; a line logged through LogUtils reaches the day's file under files/xlogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LogFileTest {

    @Test
    public void logLineReachesItsFile() throws Exception {
        LogUtils.i("CoreLogTest", "line for the file");

        // The date part uses Locale.ROOT, so the digits stay ASCII whatever the default locale is.
        String name = "Vascular_" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + ".log";
        File file = new File(App.getAppContext().getFilesDir(), "xlogs/" + name);
        String content = "";
        // This makes up to 100 tries of 50 ms each and stops early once the text shows up.
        for (int i = 0; i < 100 && !content.contains("line for the file"); i++) {
            // Robolectric fakes Thread.sleep; the log is written by real background threads
            new CountDownLatch(1).await(50, TimeUnit.MILLISECONDS);
            if (file.exists()) {
                content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        // Passing the content as the message means a failure shows what the file actually held.
        assertTrue(content, content.contains("I/CoreLogTest: ") && content.contains("line for the file"));
    }
}
