package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.dao.UserInfoStore;
import com.study.vascular.persistence.bean.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputInfoFamilyTest {
    private TestParticipant participant;

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /** A joined participant adds a family member (FriendFragment's InputInfoActivity.start(ctx, 2)): saved to Parse and locally. */
    @Test
    public void familyMemberIsSaved() throws Exception {
        participant = TestParticipant.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputInfoActivity.class).putExtra("type", 2);
        InputInfoActivity activity = Robolectric.buildActivity(InputInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("Grandma");
        ((EditText) activity.findViewById(R.id.et_birthday)).setText("1950-03-02");
        ((EditText) activity.findViewById(R.id.et_height)).setText("158");
        activity.findViewById(R.id.rb_female).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        TestParticipant.waitFor(() -> {
            TestParticipant.idle();
            return activity.isFinishing();
        });
        List<UserInfoBean> family = new ArrayList<>();
        TestParticipant.waitFor(() -> {
            TestParticipant.idle();
            family.clear();
            for (UserInfoBean bean : UserInfoStore.getInstance().loadEffective()) {
                if (bean.getFlag() == 1) {
                    family.add(bean);
                }
            }
            return !family.isEmpty();
        });
        assertEquals("Grandma", family.get(0).getUsername());
        assertEquals(0, family.get(0).getSex());
        assertEquals(158, family.get(0).getHeight());
    }
}
