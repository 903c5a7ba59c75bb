/*
 * Drives ParseLoginManager through a whole login against a running parse-server, with
 * BridgeStandIn listening on the port of the app's production URL. Each test first gets a fresh
 * session from bridgeSession, then login hands it to the manager and blocks on a latch until one
 * callback ends the attempt. One test expects a ParseUser linked to hiresearch, and the other
 * swaps in another participant's health code and expects OBJECT_NOT_FOUND. tearDown releases the
 * manager and stops BridgeStandIn after every test.
 */
package com.study.vascular.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.Gson;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.study.common.contract.ViewCallback;
import com.study.vascular.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bridge.BridgeStandIn;

/**
 * The Parse login of the app ("hiresearch" provider) against the real parse-server, which asks the Bridge
 * stand-in whether the session belongs to the health code. parse-server is started by .ci/run.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseLoginManagerTest {
    private BridgeStandIn bridge;

    @Before
    public void setUp() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.url_production);
        // The port comes from the url_production string resource, so the app's requests to that
        // address reach BridgeStandIn.
        bridge = BridgeStandIn.start(Uri.parse(url).getPort());
    }

    @After
    public void tearDown() {
        // Runs even after a failed login; the manager is a singleton that later tests, including
        // DetectResultParseTest, obtain again through getInstance.
        ParseLoginManager.getInstance().release();
        bridge.stop();
    }

    /** Signs in at the Bridge stand-in as a new HUAWEI ID and returns the session it gives. */
    public static UserSessionInfo bridgeSession(int port) throws Exception {
        // The random hwOpenId makes each call sign in as a new account, which the refusal test
        // relies on to get a second participant's health code.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + "/authservice/v1/auth/hwAccountSignIn").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"projectCode\":\"vascular\",\"hwOpenId\":\"" + UUID.randomUUID() + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The whole body is mapped by Gson onto UserSessionInfo; an HTTP error status makes
            // getInputStream throw an IOException instead.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), UserSessionInfo.class);
        }
    }

    private Throwable login(UserSessionInfo session) throws InterruptedException {
        // Any one of onStart3, onFailure or onFinish releases the latch, so the first of them ends
        // the wait; only onFailure records an error, so null means no failure was reported by
        // then.
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] error = new Throwable[1];
        ViewCallback callback = new ViewCallback() {
            @Override
            public void onStart3() {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable throwable) {
                error[0] = throwable;
                done.countDown();
            }

            @Override
            public void onFinish() {
                done.countDown();
            }
        };
        // The listener is added before onSessionUpdated and init, so callbacks of the login that
        // init starts reach it.
        ParseLoginManager manager = ParseLoginManager.getInstance();
        manager.showLoading();
        manager.addListener(callback);
        manager.onSessionUpdated(session);
        manager.init();
        // With a 60-second limit, a login that never reports fails here instead of hanging the
        // test.
        assertTrue("login did not end", done.await(60, TimeUnit.SECONDS));
        return error[0];
    }

    @Test
    public void logsInWithTheBridgeSessionOfTheHealthCode() throws Exception {
        UserSessionInfo session = bridgeSession(bridge.getPort());

        assertNull(login(session));
        assertNotNull(ParseUser.getCurrentUser());
        assertTrue(ParseUser.getCurrentUser().isLinked("hiresearch"));
        assertEquals(false, ParseLoginManager.getInstance().needsLogin());
    }

    @Test
    public void refusesASessionOfAnotherParticipant() throws Exception {
        UserSessionInfo session = bridgeSession(bridge.getPort());
        // Keeps the rest of this session but replaces its health code with that of a second fresh
        // sign-in.
        session.setHealthCode(bridgeSession(bridge.getPort()).getHealthCode());

        Throwable error = login(session);
        assertTrue(String.valueOf(error), error instanceof ParseException);
        assertEquals(ParseException.OBJECT_NOT_FOUND, ((ParseException) error).getCode());
    }
}
