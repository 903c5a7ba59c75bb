/*
 * Round-trips one DetectResult through parse-server. setUp logs in via ParseLoginManager with a
 * fresh session from BridgeStandIn. DetectResultUploadPresenter.queryResult sends the result and
 * the account's local rows are deleted, then DetectQueryPresenter.submitConsent restores them into
 * DetectResultManager. Each presenter gets a view whose callbacks count down a latch, and await
 * idles the main looper while it waits.
 */
package com.study.vascular.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.study.common.contract.ViewCallback;
import com.study.vascular.R;
import com.study.vascular.callback.PageCallback;
import com.study.vascular.callback.RecordView;
import com.study.vascular.dao.DetectResultManager;
import com.study.vascular.manager.ParseLoginManager;
import com.study.vascular.manager.ParseLoginManagerTest;
import com.study.vascular.persistence.bean.DetectResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bridge.BridgeStandIn;

/**
 * A detect result uploaded to the real parse-server by its presenter comes back through the query presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectResultParseTest {
    private BridgeStandIn bridge;

    @Before
    public void setUp() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_production);
        // BridgeStandIn takes the url_production port as in ParseLoginManagerTest, whose
        // bridgeSession supplies the session.
        bridge = BridgeStandIn.start(Uri.parse(url).getPort());
        UserSessionInfo session = ParseLoginManagerTest.bridgeSession(bridge.getPort());
        CountDownLatch loggedIn = new CountDownLatch(1);
        ParseLoginManager manager = ParseLoginManager.getInstance();
        manager.showLoading();
        // Only onFinish releases the latch, so setUp waits for the login to finish; a reported
        // failure does not release it, and a login that never finishes makes await time out.
        manager.addListener(new ViewCallback() {
            @Override
            public void onStart3() {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onFinish() {
                loggedIn.countDown();
            }
        });
        manager.onSessionUpdated(session);
        manager.init();
        await(loggedIn);
    }

    @After
    public void tearDown() {
        // Releases the singleton manager and stops BridgeStandIn so the next test can log in and
        // bind the port again.
        ParseLoginManager.getInstance().release();
        bridge.stop();
    }

    /** Waits, running the main looper where Parse delivers its callbacks. */
    private static void await(CountDownLatch latch) throws InterruptedException {
        // Robolectric runs the test on the main thread, so a plain latch wait would keep callbacks
        // queued on the main looper from running; this idles it every 20 ms and throws
        // AssertionError after 60 seconds.
        long end = System.currentTimeMillis() + 60_000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }

    @Test
    public void uploadedResultIsFoundByTheQuery() throws Exception {
        // A random account id keeps this result apart from others on the server and in the local
        // database.
        String accountId = UUID.randomUUID().toString();
        long time = System.currentTimeMillis();
        DetectResult result = new DetectResult();
        result.setAccountId(accountId);
        result.setTime(time);
        result.setVelocity(8.25f);
        result.setPulse(71);
        result.setType(DetectResult.RESULT_LITTLE_HARD);
        result.setAdvise(1);
        result.setUserInfo("1_45_170_65");

        CountDownLatch uploaded = new CountDownLatch(1);
        int[] page = new int[1];
        DetectResultUploadPresenter upload = new DetectResultUploadPresenter();
        // Any of the three page callbacks releases the latch; onPageSelected also records the
        // position it gets.
        upload.attachView(new PageCallback() {
            @Override
            public void onPageChanged(int pos) {
                uploaded.countDown();
            }

            @Override
            public void onTabChanged(int itemId) {
                uploaded.countDown();
            }

            @Override
            public void onPageSelected(int pos) {
                page[0] = pos;
                uploaded.countDown();
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        upload.queryResult(result);
        await(uploaded);
        // The upload is judged by the position handed to onPageSelected, expected to be 106.
        assertEquals(106, page[0]);

        // With the local rows deleted, and the empty check confirming it, the later read can
        // succeed only if the query presenter brought the row back from the server.
        DetectResultManager.getInstance().deleteByAccountId(accountId);
        // time and time + 1 bracket the single timestamp saved above.
        assertTrue(DetectResultManager.getInstance().queryBetweenLimited(accountId, time, time + 1).isEmpty());

        CountDownLatch found = new CountDownLatch(1);
        DetectQueryPresenter query = new DetectQueryPresenter();
        // Any of the three record callbacks releases the latch.
        query.attachView(new RecordView() {
            @Override
            public void onRecordUpdated(int viewType, String requestTime, String field) {
                found.countDown();
            }

            @Override
            public void onItemAdded(int position, String field) {
                found.countDown();
            }

            @Override
            public void onRefresh() {
                found.countDown();
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        // The window spans time ± 1000 ms around the uploaded result's timestamp.
        query.submitConsent(2, time - 1000, time + 1000, accountId);
        await(found);

        List<DetectResult> restored = DetectResultManager.getInstance().queryBetweenLimited(accountId, time, time + 1);
        assertEquals(1, restored.size());
        DetectResult back = restored.get(0);
        assertEquals(accountId, back.getAccountId());
        assertEquals(8.25f, back.getVelocity(), 0.001f);
        assertEquals(71, back.getPulse());
        // The restored row must carry upload state "1", unlike the NOT_UPLOADED state given to
        // rows saved locally.
        assertEquals("1", back.getUploadState());
    }
}
