/*
 * Resolves, and creates if needed, the app-private storage root, and deletes a stored ZIP together
 * with the JSON file of the same name.
 */
package com.huawei.hiresearch.common.storage;

import android.content.Context;

import com.huawei.hiresearch.common.storage.exceptions.StorageException;

import java.io.File;
import java.io.IOException;

/**
 * 统一存储, 提供ZIP及对应JSON文件的删除
 *
 */
public class StandardStorageCharsets {
    private static final String HIRESEARCH_DIR = "hiresearch_data";
    private static final String HIRESEARCH_TMP_DIR = "hiresearch_tmp";

    /**
     * With a context, returns the canonical path of the private directory made by Context.getDir.
     * With a null context or a failed canonical path, it returns the bare relative name and
     * creates nothing.
     */
    public static String getHiresearchRootDir(Context context) {
        if (context != null) {
            File file = context.getDir(HIRESEARCH_DIR, Context.MODE_PRIVATE);
            try {
                return getDir(file.getCanonicalPath());
            } catch (IOException e) {
                // never raise, just return
            }
        }

        return HIRESEARCH_DIR;
    }

    /**
     * Creates the directory and any missing parents, throws StorageException if mkdirs fails, and
     * returns the input unchanged.
     */
    public static String getDir(String dir) {
        File file = new File(dir);
        boolean nOK = true;
        if (!file.exists()) {
            nOK = file.mkdirs();
        }
        if (!nOK) {
            throw new StorageException("make dir failed:" + dir);
        }

        return dir;
    }

    /**
     * Returns true only when both the ZIP and its JSON sibling were deleted; it returns false if
     * either is missing or either delete fails.
     */
    public static boolean deleteZipFile(String zipFilePath) {
        if (zipFilePath == null) {
            return false;
        }

        File fileZip = new File(zipFilePath);
        if (fileZip.isFile() && fileZip.exists()) {
            boolean deleted = fileZip.delete();
            if (deleted) {
                // String.replace changes every occurrence, for example "a.zip" becomes "a.json".
                String jsonFile = zipFilePath.replace(".zip", ".json");
                File fileJson = new File(jsonFile);
                if (fileJson.isFile() && fileJson.exists()) {
                    return fileJson.delete();
                }
            }
        }

        return false;
    }
}
