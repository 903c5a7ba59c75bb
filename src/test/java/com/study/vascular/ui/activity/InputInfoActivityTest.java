/*
 * Two independent Robolectric tests that build activities straight from an Intent, with no
 * participant started. One tries the member-add form with a blank name. The other walks the
 * province picker, finding entries by label with indexOf.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.study.vascular.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputInfoActivityTest {

    /** FriendFragment's "add family member": an empty name is refused, nothing is saved. */
    @Test
    public void emptyNameIsRefused() {
        // Type 2 selects the add-member mode, the value FriendActivity passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputInfoActivity.class).putExtra("type", 2);
        InputInfoActivity activity = Robolectric.buildActivity(InputInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("  ");
        ((EditText) activity.findViewById(R.id.et_birthday)).setText("1980-06-15");
        // The name is whitespace only while the birthday is well formed, so the refusal can only
        // come from the name check.
        activity.findViewById(R.id.tv_save).performClick();
        // Runs the main looper so the toast posted by the click exists before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.nick_name_null), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** PersonalInfoActivity's city row (req 310): a province, then a city, come back as extras. */
    @Test
    public void provinceAndCityAreReturned() {
        ProvincePickerActivity activity = Robolectric.buildActivity(ProvincePickerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_area);
        int province = indexOf(list, "广东");
        // Clicks with a null view and the position as id. After the province is chosen, the same
        // ListView must list that province's cities, so the second lookup searches the new
        // contents.
        list.performItemClick(null, province, province);
        int city = indexOf(list, "深圳");
        list.performItemClick(null, city, city);
        // The picker finishes with RESULT_OK and both choices as string extras for its caller.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        Intent data = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("广东", data.getStringExtra("province"));
        assertEquals("深圳", data.getStringExtra("city"));
    }

    /**
     * Position of the first adapter item equal to text; a non-String item never matches.
     */
    static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Reached only when nothing matched. For a non-null text this assertion fails with a
        // message naming the missing entry, so callers never get -1 back.
        assertNull("not listed: " + text, text);
        return -1;
    }
}
