/*
 * Walks a participant through phone binding. TestParticipant starts from a bridge data file, and
 * the test waits for the inputphone dialog on MainActivity, confirms it and builds the
 * BindPhoneActivity it launched. After the number is entered, the code issued for it is read
 * through participant.bridge. A code sure to differ is tried first and must raise the
 * verification-error toast without finishing the screen or storing the number. The real code must
 * finish the activity and leave the number in UserInfoManager, UserInfoStore and the
 * USER_INFO_BEAN object on Parse.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserInfoBeanDao;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A participant without a phone: the home screen's prompt opens the binding screen, the SMS code the Bridge
 * stand-in issued binds the number (local store and Parse); a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    /**
     * The same number is entered, used to look up the issued code and checked in every store.
     */
    private static final String PHONE = "13912345678";
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /**
     * Used for both the wrong and the right code, so both attempts go through the same field and
     * button.
     */
    private static void enterCode(BindPhoneActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_sms_code)).setText(code);
        activity.findViewById(R.id.btn_sms_code).performClick();
    }

    @Test
    public void phoneBoundWithTheIssuedCode() throws Exception {
        participant = TestParticipant.start("stubs/bridge/bridge-data.json", null);
        MainActivity main = participant.activity();
        DialogFragment[] prompt = new DialogFragment[1];
        // The assignment inside the lambda keeps the found dialog for use after waitFor returns.
        TestParticipant.waitFor(() -> (prompt[0] = (DialogFragment) main.getFragmentManager().findFragmentByTag("inputphone")) != null);
        assertNotNull("the home screen asks for a phone", prompt[0]);
        prompt[0].getView().findViewById(R.id.btn_dialog_positive).performClick();
        // Robolectric records the intent the dialog's button starts but launches nothing, so the
        // activity is built from that intent and set up here.
        Intent intent = TestParticipant.started(BindPhoneActivity.class);
        assertNotNull(intent);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        TestParticipant.idle();

        ((EditText) activity.findViewById(R.id.et_phone_num_change)).setText(PHONE);
        activity.findViewById(R.id.btn_next).performClick();
        // Waits for both the issued code and the code field turning visible, so no code is entered
        // before the screen is ready for it.
        TestParticipant.waitFor(() -> participant.bridge.smsCode(PHONE) != null
                && activity.findViewById(R.id.ll_sms_code).getVisibility() == View.VISIBLE);
        String code = participant.bridge.smsCode(PHONE);
        assertNotNull("the stand-in issued a code", code);

        String error = activity.getString(R.string.mine_bind_sms_verification_error);
        // Enters 000000, or 111111 when the real code happens to be 000000, so the first attempt
        // is always wrong.
        enterCode(activity, code.equals("000000") ? "111111" : "000000");
        TestParticipant.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The wrong code must leave the stored phone number unchanged.
        assertFalse(PHONE.equals(UserInfoStore.getInstance().getUserInfo().getPhoneNumber()));

        enterCode(activity, code);
        TestParticipant.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(PHONE, UserInfoManager.getInstance().getUserInfo().getPhoneNumber());
        assertEquals(PHONE, UserInfoStore.getInstance().getUserInfo().getPhoneNumber());
        ParseObject[] saved = new ParseObject[1];
        ParseQuery<ParseObject> query = ParseQuery.getQuery("USER_INFO_BEAN");
        query.whereEqualTo(UserInfoBeanDao.Properties.AccountId.name, participant.user.getAccountId());
        // Parse answers asynchronously; the lambda keeps the first match, and an error or no match
        // leaves saved[0] null so waitFor keeps polling.
        query.getFirstInBackground((object, e) -> saved[0] = object);
        TestParticipant.waitFor(() -> saved[0] != null);
        assertEquals(PHONE, saved[0].getString(UserInfoBeanDao.Properties.PhoneNumber.name));
    }
}
