/*
 * A stand-in for me.nereo multi_image_selector's picker screen. It shows nothing: the images chosen are those
 * of the folder named by the setting "folder" of the preferences "multi_image_selector" (by default the app's
 * external Pictures folder), in name order after the images already selected, up to the count asked for
 * (one in single mode). It hands them back at once in "select_result"; with none it returns RESULT_CANCELED.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends Activity {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String PREFS = "multi_image_selector";
    public static final String KEY_FOLDER = "folder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int count = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE
                ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> result = new ArrayList<>();
        List<String> origin = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (origin != null) {
            for (String path : origin) {
                if (result.size() < count && new File(path).isFile()) {
                    result.add(path);
                }
            }
        }
        File[] files = folder().listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (result.size() < count && !result.contains(file.getAbsolutePath())) {
                    result.add(file.getAbsolutePath());
                }
            }
        }
        if (result.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result));
        }
        finish();
    }

    private File folder() {
        String folder = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_FOLDER, null);
        if (folder != null) {
            return new File(folder);
        }
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
