/*
 * Exercises the local stores on the database ConnectionManager serves. DetectResultManager reads
 * results back by exact time, by a time window and by account. DayDetectManager saves a list
 * asynchronously, and UserInfoStore replaces users and separates them by flag. setUp calls
 * ConnectionManager's clearAll before each test and fixes dayStart at a local midnight, so most
 * times are hour offsets from a known day. Async calls report into a two-slot box: into fills it,
 * and await polls it while pumping Robolectric's main looper.
 */
package com.study.vascular.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.study.vascular.database.ConnectionManager;
import com.study.vascular.dbcallback.DataCallback;
import com.study.vascular.manager.UserInfoManager;
import com.study.vascular.persistence.bean.DayDetect;
import com.study.vascular.persistence.bean.DetectResult;
import com.study.vascular.persistence.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stores over the encrypted database that ConnectionManager opens (getEncryptedReadableDb).
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {
    /**
     * One hour in milliseconds; almost every timestamp below is dayStart plus or minus a multiple
     * of it.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Local midnight of the day fixed in setUp, in the JVM's default time zone, recomputed before
     * each test.
     */
    private long dayStart;

    @Before
    public void setUp() {
        ConnectionManager.getInstance().clearAll();
        Calendar c = Calendar.getInstance();
        c.set(2026, Calendar.MARCH, 10, 0, 0, 0);
        // Calendar.set with six fields keeps the milliseconds of the current time from
        // getInstance, so they are zeroed here to make dayStart an exact midnight.
        c.set(Calendar.MILLISECOND, 0);
        dayStart = c.getTimeInMillis();
    }

    /**
     * Saves one NOT_UPLOADED result through DetectResultManager; a null accountId skips
     * setAccountId, leaving that field as the bean or the save leaves it.
     */
    private static void result(String accountId, long time, float velocity) {
        DetectResult r = new DetectResult();
        if (accountId != null) {
            r.setAccountId(accountId);
        }
        r.setTime(time);
        r.setVelocity(velocity);
        r.setUploadState(DetectResult.NOT_UPLOADED);
        DetectResultManager.getInstance().save(r);
    }

    /**
     * Builds a user in study-1 with effective set to 1, without saving it; in these tests flag 0
     * marks the main user and flag 1 the friend that loadFlagged returns.
     */
    private static UserInfoBean user(String accountId, int flag, String name) {
        UserInfoBean u = new UserInfoBean();
        u.setAccountId(accountId);
        u.setUserStudyId("study-1");
        u.setFlag(flag);
        u.setEffective(1);
        u.setUsername(name);
        u.setTime(System.currentTimeMillis());
        return u;
    }

    /** Runs the main looper until the async callback has answered. */
    private static Object await(Object[] box) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, so roughly five seconds at least; if
        // nothing answers it returns null, which fails the caller's assertEquals against "ok".
        for (int i = 0; i < 500 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return box[0];
    }

    /**
     * Slot 0 becomes "ok" on success or the Throwable on error and is what await polls; slot 1
     * holds the success data.
     */
    private static <T> DataCallback<T> into(Object[] box) {
        return new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                box[0] = "ok";
                box[1] = data;
            }

            @Override
            public void onError(Throwable e) {
                box[0] = e;
            }
        };
    }

    @Test
    public void detectResultReadBackByTimeAndByDayBounds() {
        // stamped with the current account, as the detection does
        result(null, dayStart + 20 * HOUR, 8.1f);
        result(null, dayStart + 9 * HOUR, 7.5f);
        // The next midnight lies one past the window's upper bound dayStart + 24h - 1, and
        // dayStart - 1 lies one before its lower bound, so together they test both edges.
        result(null, dayStart + 24 * HOUR, 9.0f); // next day's midnight
        result(null, dayStart - 1, 6.0f); // the day before

        DetectResultManager manager = DetectResultManager.getInstance();
        // queryByTime matches the exact timestamp: 9 hours finds the 7.5 record, while 10 hours
        // matches no row and gives null.
        assertEquals(7.5f, manager.queryByTime(dayStart + 9 * HOUR).getVelocity(), 0f);
        assertNull(manager.queryByTime(dayStart + 10 * HOUR));

        // The window runs from dayStart to dayStart + 86,399,999 ms; of the four rows only the 9h
        // and 20h ones fall in it, and they come back in ascending time although the 20h one was
        // saved first.
        List<DetectResult> day = manager.queryBetween(dayStart, dayStart + 24 * HOUR - 1);
        assertEquals(2, day.size());
        assertEquals(dayStart + 9 * HOUR, day.get(0).getTime());
        assertEquals(dayStart + 20 * HOUR, day.get(1).getTime());
    }

    @Test
    public void daysListSavedInOneGo() throws InterruptedException {
        List<DayDetect> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DayDetect d = new DayDetect();
            d.setAccountId("acc-1");
            // Three consecutive days with avg 7, 8, 9 and number 1, 2, 3, so the third day read
            // back must carry 9 and 3.
            d.setTime(dayStart + i * 24 * HOUR);
            d.setAvg(7f + i);
            d.setNumber(i + 1);
            d.setUploadState(DayDetect.NOT_UPLOADED);
            d.buildKey();
            list.add(d);
        }
        Object[] box = new Object[2];
        DayDetectManager.getInstance().asyncSaveList(list, into(box));
        assertEquals("ok", await(box));

        // The upper bound is three days past dayStart, covering all three days; saved.get(2) being
        // the third day relies on ascending time order.
        List<DayDetect> saved = DayDetectManager.getInstance().queryBetween("acc-1", dayStart, dayStart + 3 * 24 * HOUR);
        assertEquals(3, saved.size());
        assertEquals(9f, saved.get(2).getAvg(), 0f);
        assertEquals(3, saved.get(2).getNumber());
    }

    @Test
    public void mainUserAndFriendToldApart() throws InterruptedException {
        // Set before any store call, matching the study-1 id the user helper puts on every bean.
        UserInfoManager.getInstance().setUserStudyId("study-1");
        UserInfoStore store = UserInfoStore.getInstance();
        store.save(user("acc-main", 0, "me"));
        store.save(user("acc-friend", 1, "friend"));
        store.save(user("acc-main", 0, "me again")); // the same user saved again replaces the row

        // getUserInfo yields the flag-0 user with the replacing name, and loadAll counts two rows
        // rather than three because the repeat of acc-main replaced its row.
        assertEquals("me again", store.getUserInfo().getUsername());
        assertEquals(2, store.loadAll().size());

        Object[] box = new Object[2];
        store.loadFlagged(into(box));
        assertEquals("ok", await(box));
        // box[1] holds the onSuccess data; only the flag-1 friend is expected in it.
        List<?> friends = (List<?>) box[1];
        assertEquals(1, friends.size());
        assertEquals("acc-friend", ((UserInfoBean) friends.get(0)).getAccountId());
    }

    @Test
    public void lastRecordPerAccount() {
        result("acc-a", dayStart + 8 * HOUR, 7.0f);
        result("acc-a", dayStart + 12 * HOUR, 7.2f);
        result("acc-b", dayStart + 18 * HOUR, 8.8f);

        DetectResultManager manager = DetectResultManager.getInstance();
        // queryLastByAccount takes the latest time within one account (12h over 8h for acc-a),
        // queryLatest looks across all accounts where acc-b's 18h row is newest, and an account
        // without rows gives null.
        assertEquals(dayStart + 12 * HOUR, manager.queryLastByAccount("acc-a").getTime());
        assertEquals("acc-b", manager.queryLatest().getAccountId());
        assertNull(manager.queryLastByAccount("acc-c"));
    }
}
