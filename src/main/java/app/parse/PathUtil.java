/*
 * Builds absolute file-system paths for the app's sync files.
 */
package app.parse;

import android.content.Context;

import java.io.File;

/**
 * 同步文件的路径
 */
public class PathUtil {

    /**
     * App 文件根目录
     */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is the fallback.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * 收到的文件的可读路径
     */
    public static String resolveFilePath(String canonicalPath) {
        // A relative path resolves against the working directory; nothing is canonicalized or
        // checked for existence.
        return new File(canonicalPath).getAbsolutePath();
    }
}
