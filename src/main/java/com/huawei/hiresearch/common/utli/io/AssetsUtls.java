/*
 * Reads a text file from the application's assets through the Context given at construction. It
 * returns the file's UTF-8 content, or null when the file cannot be opened or read.
 */
package com.huawei.hiresearch.common.utli.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetsUtls {
    private Context context;

    public AssetsUtls(Context context) {
        this.context = context;
    }

    public String read(String file) {
        StringBuffer strBuffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.context.getResources().getAssets().open(file), StandardCharsets.UTF_8));
            // readLine strips line terminators, and the loop joins lines with no separator, so a
            // file with lines "a" and "b" yields "ab".
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                strBuffer.append(line);
            }
        } catch (FileNotFoundException e) {
            // A missing asset or a read failure returns null, while an empty file returns the
            // empty string.
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            // Errors on close are ignored, so they cannot replace the result or the null already
            // chosen.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return strBuffer.toString();
    }
}
