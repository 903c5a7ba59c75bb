/*
 * Robolectric tests that store detection results for the signed-in participant, open the
 * statistics screen the way the home screen does, and check the averages, counts and lists of the
 * day and month pages while paging back with the left arrow. Each test starts a fresh
 * TestParticipant in setUp and stops it in tearDown. Results are written through measured before
 * the screen is opened, so they are stored before the pages read them. The helpers page, text,
 * awaitAverage and click read and drive the fragment views, and each check waits on the average
 * text before asserting the rest.
 */
package com.study.vascular.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.study.vascular.R;
import com.study.vascular.TestParticipant;
import com.study.vascular.core.detect.DetectAnalyzer;
import com.study.vascular.dao.DayDetectManager;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.ui.fragment.DayStatsFragment;
import com.study.vascular.ui.fragment.MonthStatsFragment;
import com.study.vascular.utils.ClickUtils;
import com.study.vascular.utils.DateUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Calendar;

/**
 * The statistics opened from the home screen (HomeFragment: StatisticsActivity.start(activity, userInfo)) over
 * results stored as the measurement stores them (DetectDataTask.saveDetectResults: the day's summary, then the result).
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {
    private TestParticipant participant;
    private StatisticsActivity stats;

    @Before
    public void setUp() throws Exception {
        participant = TestParticipant.start();
    }

    @After
    public void tearDown() {
        if (participant != null) {
            participant.stop();
        }
    }

    /**
     * Saves the summary that DetectAnalyzer.handleData derives from the result, then the result
     * itself. Both carry the participant's account id, so they count toward this user's
     * statistics.
     */
    private void measured(long time, float velocity) {
        DetectResult result = new DetectResult();
        result.setAccountId(participant.user.getAccountId());
        result.setTime(time);
        result.setVelocity(velocity);
        result.setUploadState(DetectResult.NOT_UPLOADED);
        DayDetectManager.getInstance().save(DetectAnalyzer.getInstance().handleData(result));
        DetectResultManager.getInstance().save(result);
    }

    /** Today's two results (7.5 and 8.1 m/s), at times already past. */
    private void measuredToday() {
        long now = System.currentTimeMillis();
        long dayStart = DateUtils2.startOfDay(now);
        // Thirds of the time elapsed today: at 09:00 they fall at 03:00 and 06:00, both on today's
        // date and before now. Their mean, (7.5 + 8.1) / 2 = 7.8, is the average the tests expect
        // for today and for this month.
        measured(dayStart + (now - dayStart) / 3, 7.5f);
        measured(dayStart + 2 * (now - dayStart) / 3, 8.1f);
    }

    private void openFromHome() {
        StatisticsActivity.start(participant.activity(), participant.user);
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that recorded intent and gets the extras the start call put there.
        Intent intent = shadowOf(participant.activity()).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), intent.getComponent().getClassName());
        stats = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first attached fragment of the given type, and fails the test when
     * none is attached.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : stats.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Waits until middle_bar shows the expected text, then asserts it, so a timeout reports the
     * text that was actually found.
     */
    private static void awaitAverage(View page, String expected) throws InterruptedException {
        TestParticipant.waitFor(() -> expected.equals(text(page, R.id.middle_bar)));
        assertEquals(expected, text(page, R.id.middle_bar));
    }

    private static void click(View page, int id) {
        // ClickUtils keeps the last click across tests: a click on another view first
        ClickUtils.getInstance().isFastClick(page);
        // With the decoy click a second in the past, the click below is timed against that decoy
        // and not against a click left over from an earlier test.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        TestParticipant.idle();
        page.findViewById(id).performClick();
    }

    @Test
    public void dayViewShowsTheDaysResultsAndMovesBetweenDays() throws Exception {
        // Yesterday's start is today's start minus 24 hours; the result below is stored at 10:00
        // on that day.
        long yesterday = DateUtils2.startOfDay(System.currentTimeMillis()) - 24 * 3600_000L;
        measured(yesterday + 10 * 3600_000L, 6.0f);
        measuredToday();
        openFromHome();
        View day = page(DayStatsFragment.class);

        // Today's page averages only today's two results, so yesterday's 6.0 does not lower the
        // 7.8.
        awaitAverage(day, "7.8m/s");
        assertEquals("Measured 2x", text(day, R.id.tv_detect_number));
        assertEquals(2, ((RecyclerView) day.findViewById(R.id.rlv_day_result)).getAdapter().getItemCount());
        assertEquals(View.GONE, day.findViewById(R.id.ll_no_data).getVisibility());
        // tv_more opens the day's full list, and its title is today's date in yyyy-MM-dd form.
        click(day, R.id.tv_more);
        DayAllDataActivity all = Robolectric.buildActivity(DayAllDataActivity.class,
                shadowOf(stats).getNextStartedActivity()).setup().get();
        assertEquals("the day's list titled with its day",
                DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), all.getTitle().toString());

        // One step left shows yesterday, which holds only the 6.0 result.
        click(day, R.id.iv_left);
        awaitAverage(day, "6.0m/s");
        assertEquals("Measured 1x", text(day, R.id.tv_detect_number));
        assertEquals(1, ((RecyclerView) day.findViewById(R.id.rlv_day_result)).getAdapter().getItemCount());

        // Two days back has no results: the average shows --, and the empty view replaces the
        // list.
        click(day, R.id.iv_left);
        awaitAverage(day, "--m/s");
        assertEquals(View.VISIBLE, day.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, day.findViewById(R.id.rlv_day_result).getVisibility());
        assertEquals("Measured 0x", text(day, R.id.tv_detect_number));
    }

    @Test
    public void monthViewShowsTheMonthsDaysAndMovesBetweenMonths() throws Exception {
        Calendar previousMonth = Calendar.getInstance();
        // Start of the previous month: start of this month, then one calendar month back, so the
        // month's length does not matter.
        previousMonth.setTimeInMillis(DateUtils2.startOfMonth(System.currentTimeMillis()));
        previousMonth.add(Calendar.MONTH, -1);
        long start = previousMonth.getTimeInMillis();
        // Nine and nineteen days after the 1st, at 10:00, fall on the 10th and 20th, which exist
        // in every month.
        measured(start + (9 * 24 + 10) * 3600_000L, 6.0f);
        measured(start + (19 * 24 + 10) * 3600_000L, 7.0f);
        measuredToday();
        openFromHome();

        // Selects the month page before page looks up its fragment.
        stats.findViewById(R.id.tv_stats_month).performClick();
        View month = page(MonthStatsFragment.class);
        // This month holds only today's two results: 2 measurements with a mean of 7.8.
        awaitAverage(month, "7.8m/s");
        assertEquals("Measured 2x", text(month, R.id.tv_detect_number));

        click(month, R.id.iv_left);
        // The previous month averages (6.0 + 7.0) / 2 = 6.5, and left_bar and right_bar show its
        // two results, 6.0 and 7.0.
        awaitAverage(month, "6.5m/s");
        assertEquals("Measured 2x", text(month, R.id.tv_detect_number));
        assertEquals("6.0m/s", text(month, R.id.left_bar));
        assertEquals("7.0m/s", text(month, R.id.right_bar));

        // Two months back has nothing stored, so the average shows --.
        click(month, R.id.iv_left);
        awaitAverage(month, "--m/s");
        assertEquals("Measured 0x", text(month, R.id.tv_detect_number));
    }
}
