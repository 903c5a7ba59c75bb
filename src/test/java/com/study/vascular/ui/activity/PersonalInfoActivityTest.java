/*
 * Changes the participant's name and province from the Mine tab's profile page and checks that the
 * save reaches both the local store and Parse. The name is entered through the "nickname" dialog
 * fragment, and the province and city through ProvincePickerActivity, whose result is handed back
 * by hand. The save button appears only after a change, and pressing it closes the page. The
 * record is then found by account id in UserInfoStore and, through an asynchronous ParseQuery, in
 * "USER_INFO_BEAN".
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.persistence.bean.UserInfoBean;
import com.study.vascular.persistence.bean.UserInfoBeanDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Mine -> personal information: the name and the province/city changed, then the save that shows on the change.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    @Test
    public void changedNameAndProvinceAreSavedLocallyAndOnParse() throws Exception {
        participant = TestParticipant.start();
        participant.tab(2);
        participant.activity().findViewById(R.id.ll_mine_profile).performClick();
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class,
                TestParticipant.started(PersonalInfoActivity.class)).setup().get();
        View save = activity.findViewById(R.id.tv_save);
        assertEquals("nothing to save yet", View.GONE, save.getVisibility());

        activity.findViewById(R.id.ll_name).performClick();
        // The dialog is shown through a fragment transaction, so the looper must run before
        // findFragmentByTag can see it.
        TestParticipant.idle();
        DialogFragment name = (DialogFragment) activity.getFragmentManager().findFragmentByTag("nickname");
        ((EditText) name.getView().findViewById(R.id.tv_dialog_input)).setText("Renamed");
        name.getView().findViewById(R.id.btn_dialog_positive).performClick();
        TestParticipant.idle();

        activity.findViewById(R.id.ll_city).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ProvincePickerActivity picker = Robolectric.buildActivity(ProvincePickerActivity.class, pick.intent).setup().get();
        ListView areas = picker.findViewById(R.id.lv_area);
        // The province's index is looked up by name. After the first click the same list holds
        // that province's cities, so the city's index is looked up afresh.
        int province = InputInfoActivityTest.indexOf(areas, "广东");
        areas.performItemClick(null, province, province);
        int city = InputInfoActivityTest.indexOf(areas, "深圳");
        areas.performItemClick(null, city, city);
        // Robolectric does not return the picker's result by itself, so its code and data are
        // delivered here. The save button is expected to be visible only after this.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        TestParticipant.waitFor(activity::isFinishing);
        assertTrue("saved and closed", activity.isFinishing());
        // Other accounts may also be stored, so the first record with a matching account id is
        // taken. A null result fails the next assertion.
        UserInfoBean stored = UserInfoStore.getInstance().loadAll().stream()
                .filter(b -> participant.user.getAccountId().equals(b.getAccountId())).findFirst().orElse(null);
        assertNotNull(stored);
        assertEquals("Renamed", stored.getUsername());
        assertEquals("广东", stored.getProvince());
        // The callback does not run on the test thread, so it writes into a one-slot array that
        // the wait polls. Only the name and province are checked, not the city.
        ParseObject[] saved = new ParseObject[1];
        ParseQuery.getQuery("USER_INFO_BEAN").whereEqualTo(UserInfoBeanDao.Properties.AccountId.name,
                participant.user.getAccountId()).getFirstInBackground((object, e) -> saved[0] = object);
        TestParticipant.waitFor(() -> saved[0] != null);
        assertEquals("Renamed", saved[0].getString(UserInfoBeanDao.Properties.Username.name));
        assertEquals("广东", saved[0].getString(UserInfoBeanDao.Properties.Province.name));
    }
}
