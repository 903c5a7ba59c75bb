/*
 * Robolectric test of the family-member flow across several activities and a dialog, with each
 * activity built from the Intent the previous one started. The helpers poll for the next started
 * activity of a type, force a list layout to find a row by its name prefix, and advance the main
 * looper one second between clicks. The single test walks add, choose for measurement, cancel,
 * choose again and delete in that order, because each step needs the member created before it.
 * Along the way it checks the local UserInfoStore, UserInfoManager's current account and the Parse
 * USER_INFO_BEAN record.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Family members, from the Mine tab: the list (FriendActivity), a member added through InputInfoActivity type 2,
 * chosen for the next measurement in FriendSelectDialog (Home avatar), then deleted through FriendFragment's dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /** The next activity of {@code type} the application started. */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        // A single-element array lets the lambda both store and test the match. waitFor polls
        // until TestParticipant.started returns non-null, and the assertion names the class if
        // that never happens.
        Intent[] found = new Intent[1];
        TestParticipant.waitFor(() -> (found[0] = TestParticipant.started(type)) != null);
        assertNotNull(type.getSimpleName() + " started", found[0]);
        return found[0];
    }

    /** The row showing {@code name} (item_name) in {@code list}, or null. */
    private static View row(RecyclerView list, String name) {
        // Rows exist as children only after measure and layout, so the list is laid out at 1080 by
        // 1920 before it is walked. startsWith also matches a name followed by more text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.item_name)).getText().toString().startsWith(name)) {
                return child;
            }
        }
        // Null when no row matched; callers assert against it.
        return null;
    }

    /** Past ClickUtils' 500 ms double-click filter (rows have no id of their own). */
    private static void later() {
        // Advancing the main looper's clock by one second, twice the 500 ms filter, lets the next
        // click through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void familyMemberIsAddedChosenAndDeleted() throws Exception {
        participant = TestParticipant.start();
        MainActivity main = participant.activity();
        participant.tab(2);
        // Mine: the family entry checks the session (banner list) and opens the family list
        main.findViewById(R.id.tv_mine_logout).performClick();
        ActivityController<FriendActivity> friends = Robolectric.buildActivity(FriendActivity.class,
                started(FriendActivity.class)).setup();
        RecyclerView list = friends.get().findViewById(R.id.rlv_friends);
        TestParticipant.waitFor(() -> list.getAdapter() != null);
        // The participant starts with no family members, so the later count of 1 can only come
        // from this test's add.
        assertEquals(0, list.getAdapter().getItemCount());

        // add a member: InputInfoActivity type 2
        friends.get().findViewById(R.id.btn_add_friends).performClick();
        Intent add = started(InputInfoActivity.class);
        // 0 is the default if the extra were missing, so this checks that type 2 was really
        // passed.
        assertEquals(2, add.getIntExtra("type", 0));
        // FriendActivity is paused and stopped as it would be behind InputInfoActivity. The
        // restart, start and resume below give it the chance to show the new member.
        friends.pause().stop();
        InputInfoActivity input = Robolectric.buildActivity(InputInfoActivity.class, add).setup().get();
        ((EditText) input.findViewById(R.id.et_name)).setText("Grandma");
        ((EditText) input.findViewById(R.id.et_birthday)).setText("1950-03-02");
        ((EditText) input.findViewById(R.id.et_height)).setText("158");
        input.findViewById(R.id.rb_female).performClick();
        input.findViewById(R.id.tv_save).performClick();
        TestParticipant.waitFor(input::isFinishing);
        assertTrue(input.isFinishing());
        friends.restart().start().resume();
        TestParticipant.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull("listed", row(list, "Grandma"));
        UserInfoBean grandma = UserInfoStore.getInstance().loadEffective().stream()
                .filter(b -> "Grandma".equals(b.getUsername())).findFirst().orElse(null);
        assertNotNull(grandma);
        // For this input the save must store flag 1, sex 0 (the female radio) and height 158.
        assertEquals(1, grandma.getFlag());
        assertEquals(0, grandma.getSex());
        assertEquals(158, grandma.getHeight());

        // choose her for the next measurement: Home avatar -> FriendSelectDialog
        later();
        participant.tab(0);
        main.findViewById(R.id.iv_home_avatar).performClick();
        TestParticipant.idle();
        // The select dialog is looked up under the tag deletefriend in the framework
        // FragmentManager, not the support one. The delete confirmation later uses the same tag.
        DialogFragment select = (DialogFragment) main.getFragmentManager().findFragmentByTag("deletefriend");
        assertNotNull("FriendSelectDialog shown", select);
        // its cancel closes it and adds no member; the avatar opens it again
        later();
        select.getView().findViewById(R.id.tv_cancel).performClick();
        TestParticipant.idle();
        // A null result shows that cancel started no add-member screen.
        assertNull("no member added on cancel", TestParticipant.started(InputInfoActivity.class));
        assertNull("closed", main.getFragmentManager().findFragmentByTag("deletefriend"));
        later();
        main.findViewById(R.id.iv_home_avatar).performClick();
        TestParticipant.idle();
        select = (DialogFragment) main.getFragmentManager().findFragmentByTag("deletefriend");
        assertNotNull("FriendSelectDialog shown again", select);
        // The dialog's own list is laid out and searched the same way as FriendActivity's.
        View choice = row(select.getView().findViewById(R.id.recycler), "Grandma");
        assertNotNull(choice);
        choice.performClick();
        TestParticipant.idle();
        // Choosing a member makes her account the current one in UserInfoManager.
        assertEquals(grandma.getAccountId(), UserInfoManager.getInstance().getAccountId());

        // delete her as FriendFragment does: long click, confirm
        later();
        // The FriendActivity list held from above is used again; its long click puts the
        // confirmation in FriendActivity's framework FragmentManager.
        row(list, "Grandma").performLongClick();
        TestParticipant.idle();
        DialogFragment confirm = (DialogFragment) friends.get().getFragmentManager().findFragmentByTag("deletefriend");
        assertNotNull("delete confirmation shown", confirm);
        confirm.getView().findViewById(R.id.btn_dialog_positive).performClick();
        TestParticipant.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        // loadAll rather than loadEffective, so the member must be gone entirely, not merely
        // filtered out.
        assertTrue("gone from the local store", UserInfoStore.getInstance().loadAll().stream()
                .noneMatch(b -> grandma.getAccountId().equals(b.getAccountId())));
        // Deleting the chosen member switches the current account back to the participant's own.
        assertEquals("measurements back to the participant", participant.user.getAccountId(),
                UserInfoManager.getInstance().getAccountId());
        // remote[1] doubles as a done flag. The callback stores an empty string on success or the
        // exception on failure, so any non-null value means it ran, and the empty-string assertion
        // means no error.
        Object[] remote = new Object[2];
        ParseQuery.getQuery("USER_INFO_BEAN").whereEqualTo("accountId", grandma.getAccountId())
                .getFirstInBackground((ParseObject object, ParseException e) -> {
                    remote[0] = object;
                    remote[1] = e == null ? "" : e;
                });
        TestParticipant.waitFor(() -> remote[1] != null);
        assertEquals("", remote[1]);
        // effective 2 on the remote row shows that the delete marks the Parse record rather than
        // removing it.
        assertEquals("marked ineffective on Parse", 2, ((ParseObject) remote[0]).getInt("effective"));
    }
}
