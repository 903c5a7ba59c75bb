/*
 * Runs the client side of study participation end to end against BridgeStandIn, over real HTTP on
 * localhost. setUp starts the server once per test JVM and restores a long session lifetime. It
 * also makes RxJava's main-thread scheduler run inline, so blockingFirst returns on the test
 * thread, and registers a fresh BridgeManager pointed at the server under the project code;
 * tearDown signs out. Each test signs in with a random open id, so participants never collide on
 * the server. Most tests then join and sign every consent through joinAndConsent before exercising
 * uploads, queries, content lists, session refresh, the consent-required error and announcements.
 */
package com.huawei.hiresearch.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hiresearch.bridge.config.BridgeConfig;
import com.huawei.hiresearch.bridge.config.HttpClientConfig;
import com.huawei.hiresearch.bridge.model.authentication.HWSignIn;
import com.huawei.hiresearch.bridge.model.authentication.UserSessionInfo;
import com.huawei.hiresearch.bridge.model.bridge.ArticleInfos;
import com.huawei.hiresearch.bridge.model.bridge.HWJoinInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.bridge.model.consent.InformedConsent;
import com.huawei.hiresearch.bridge.model.response.authentication.UserSessionResp;
import com.huawei.hiresearch.bridge.model.response.base.HttpMessageResponse;
import com.huawei.hiresearch.bridge.model.response.bridge.ArticleInfoResp;
import com.huawei.hiresearch.bridge.model.response.bridge.QuestionnaireInfosResp;
import com.huawei.hiresearch.bridge.rest.exceptions.ConsentRequiredException;
import com.huawei.hiresearch.common.model.PageInfo;
import com.huawei.hiresearch.research.provider.ArticleProvider;
import com.huawei.hiresearch.research.provider.QuestionnaireProvider;
import com.study.announce.bridge.AnnounceBridge;
import com.study.announce.bridge.NoticeBeanResp;
import com.study.common.http.DefaultResponseCallback;
import com.study.common.http.ErrorMsg;
import com.study.vascular.EnvConfig;
import com.study.vascular.R;
import com.study.vascular.network.HiResearchRepository;
import com.study.vascular.persistence.bean.EcgDataForHiResearch;

import bridge.BridgeStandIn;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Bridge client (BridgeManager and its providers, the research providers, the app's study-data query) against
 * the Bridge stand-in, started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeClientTest {
    /**
     * Static, so one server on one port serves every test in the class; port 0 lets the system
     * pick a free port, which getPort reads back.
     */
    private static BridgeStandIn standIn;
    private BridgeManager manager;
    private String projectCode;

    @Before
    public void setUp() throws Exception {
        if (standIn == null) {
            standIn = BridgeStandIn.start(0);
        }
        // Reset on every test because the refresh test shortens it to one second.
        standIn.setSessionSeconds(7200);
        // Without this, work observed on the Android main thread would wait for a looper;
        // trampoline runs it on the subscribing thread instead.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        projectCode = EnvConfig.getProjectCode();
        // BridgeManager2 is initialized only once; later tests reuse it and just replace the
        // project's entry in its map.
        if (BridgeManager2.getInstance() == null) {
            BridgeManager2.init(context);
        }
        // the project's manager, on the stand-in's port (in place of one the app may have started)
        BridgeConfig config = new BridgeConfig(context);
        config.setProjectCode(projectCode);
        config.setBaseUrl(baseUrl());
        manager = new BridgeManager(context, new HttpClientConfig(10, 10, 10), config);
        BridgeManager2.getInstance().getBridgeManagerMap().put(projectCode, manager);
    }

    @After
    public void tearDown() {
        // Ends the session, so the next test's sign-in starts fresh with its own user.
        manager.getAuthenticationProvider().signOut();
    }

    private static String baseUrl() {
        return "http://localhost:" + standIn.getPort();
    }

    /**
     * Signs in synchronously and fails the test, showing the server message, unless the response
     * reports success.
     */
    private UserSessionInfo signIn(String openId) {
        UserSessionResp resp = manager.getAuthenticationProvider()
                .signIn(new HWSignIn(projectCode, openId, "access-token", "auth-code")).blockingFirst();
        assertTrue(resp.getMessage(), resp.getSuccess());
        return resp.getData();
    }

    /**
     * Joins and signs every consent returned; signing only part of them is refused with 400, as
     * signingOnlySomeConsentsIsRefused shows.
     */
    private void joinAndConsent(String openId) {
        assertTrue(manager.getStudyProjectProvider().join(new HWJoinInfo(openId)).blockingFirst().getSuccess());
        List<InformedConsent> consents = manager.getStudyProjectProvider().getInformedConsents().blockingFirst().getData();
        HttpMessageResponse signed = manager.getStudyProjectProvider().signInformedConsents(consents).blockingFirst();
        assertTrue(signed.getMessage(), signed.getSuccess());
    }

    @Test
    public void signsInJoinsAndSignsTheConsents() {
        // A random open id makes each sign-in a new participant, so consent starts false.
        String openId = UUID.randomUUID().toString();
        UserSessionInfo session = signIn(openId);
        assertNotNull(session.getHealthCode());
        assertFalse(session.getConsented());

        String joinedCode = manager.getStudyProjectProvider().join(new HWJoinInfo(openId)).blockingFirst().getData().getHealthCode();
        // Joining reports the same health code that the sign-in session already carried.
        assertEquals(session.getHealthCode(), joinedCode);
        List<InformedConsent> consents = manager.getStudyProjectProvider().getInformedConsents().blockingFirst().getData();
        // The server offers two consents, and all of them are signed here.
        assertEquals(2, consents.size());
        assertTrue(manager.getStudyProjectProvider().signInformedConsents(consents).blockingFirst().getSuccess());

        // signing in again tells the consent the server now holds
        manager.getAuthenticationProvider().signOut();
        // The fresh session reflects the stored consent, showing that the signing persisted on the
        // server and not only in the local session.
        assertTrue(signIn(openId).getConsented());
    }

    @Test
    public void signingOnlySomeConsentsIsRefused() {
        String openId = UUID.randomUUID().toString();
        signIn(openId);
        manager.getStudyProjectProvider().join(new HWJoinInfo(openId)).blockingFirst();
        List<InformedConsent> consents = manager.getStudyProjectProvider().getInformedConsents().blockingFirst().getData();
        // Only the first of the two consents is signed.
        HttpMessageResponse resp = manager.getStudyProjectProvider().signInformedConsents(consents.subList(0, 1)).blockingFirst();
        assertFalse(resp.getSuccess());
        // Refused as a client error, 400, rather than as a transport failure.
        assertEquals(400, resp.getStatusCode());
    }

    @Test
    public void uploadsMetadataWithAnAttachmentThroughObsAndReadsItBack() throws Exception {
        String openId = UUID.randomUUID().toString();
        UserSessionInfo session = signIn(openId);
        joinAndConsent(openId);

        long time = System.currentTimeMillis();
        // Temporary attachment holding two JSON records; its canonical path goes into the metadata
        // that is uploaded.
        File attachment = File.createTempFile("ecg", ".json");
        Files.write(attachment.toPath(), "[{\"value\":1.5},{\"value\":2.5}]".getBytes(StandardCharsets.UTF_8));
        EcgDataForHiResearch ecg = new EcgDataForHiResearch(time, "group-1", attachment.getCanonicalPath());
        // Runs synchronously; only its success is checked before the query.
        HttpMessageResponse uploaded = manager.getBridgeDataProvider().uploadWithAttachment(ecg, null, true).blockingFirst();
        assertTrue(uploaded.getMessage(), uploaded.getSuccess());

        // Queries by record type, by the upload's day as day() formats it, and with a page size of
        // 5; exactly one record should match because the participant is new.
        Map<String, Object> query = new HashMap<>();
        query.put("type", "ECG_Origin");
        query.put("date", day(time));
        query.put("pageSize", 5);
        // A one-element array lets the anonymous callback hand the body to the test thread. The
        // latch is released on failure too, so a failed query ends the wait early and leaves
        // result[0] null.
        String[] result = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        // Queries the study-data endpoint directly, with the session token of the signed-in
        // manager, outside the BridgeManager providers.
        HiResearchRepository.getInstance().queryData(baseUrl() + "/bridgeservice/v1/study/data",
                manager.getAuthenticationProvider().getUserSessionInfo().getSessionToken(), query,
                new DefaultResponseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        result[0] = s;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(ErrorMsg errorMsg) {
                        done.countDown();
                    }
                });
        // Waits at most 20 seconds, so a lost callback fails here instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        JsonArray records = JsonParser.parseString(result[0]).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, records.size());
        JsonObject record = records.get(0).getAsJsonObject();
        // The record carries the exact upload millisecond, the group id and the attachment's
        // contents as originData, for example its second value 2.5.
        assertEquals(time, record.get("recordtime").getAsLong());
        assertEquals("group-1", record.get("groupid").getAsString());
        assertEquals(2.5, record.getAsJsonArray("originData").get(1).getAsJsonObject().get("value").getAsDouble(), 0);
        assertNotNull(session.getHealthCode());
    }

    @Test
    public void listsArticlesAndQuestionnaires() {
        String openId = UUID.randomUUID().toString();
        signIn(openId);
        joinAndConsent(openId);
        Context context = RuntimeEnvironment.getApplication();

        // A page of 2 out of 3 articles: the page caps the list while the total still counts all
        // of them.
        ArticleInfoResp articles = new ArticleProvider(context, projectCode).getArticleList(new PageInfo(2, 1)).blockingFirst();
        assertTrue(articles.getMessage(), articles.getSuccess());
        ArticleInfos page = articles.getData();
        assertEquals(3, page.getTotal());
        assertEquals(2, page.getArticleList().size());

        QuestionnaireInfosResp questionnaires = new QuestionnaireProvider(context, projectCode).getQuestionnaires().blockingFirst();
        assertTrue(questionnaires.getMessage(), questionnaires.getSuccess());
        List<QuestionnaireInfo> published = questionnaires.getData().getQuestionnaires();
        assertEquals(2, published.size());
        // The published questionnaires come back in order, the first with id q1 and three
        // questions.
        assertEquals("q1", published.get(0).getId());
        assertEquals(3, published.get(0).getQuestions().size());
    }

    @Test
    public void anExpiredSessionIsRefreshedOnceAndTheCallRetried() throws Exception {
        // A one-second server session, so it expires during the 1500 ms sleep below.
        standIn.setSessionSeconds(1);
        String openId = UUID.randomUUID().toString();
        signIn(openId);
        joinAndConsent(openId);
        // The session object the client holds; its tokens are kept to compare after the refresh.
        UserSessionInfo held = manager.getApiClient().getUserSessionInfoProvider().getSession();
        String expiredToken = held.getSessionToken();
        String reauthToken = held.getReauthToken();
        Thread.sleep(1500);
        // the device still takes its session for valid; the server has expired it
        held.setExpireAt(System.currentTimeMillis() + 3600 * 1000L);

        // The call goes out with the expired token. Its success shows that the client renewed the
        // session and retried.
        ArticleInfoResp articles = new ArticleProvider(RuntimeEnvironment.getApplication(), projectCode)
                .getArticleList(new PageInfo(10, 1)).blockingFirst();

        assertTrue(articles.getMessage(), articles.getSuccess());
        UserSessionInfo refreshed = manager.getApiClient().getUserSessionInfoProvider().getSession();
        // Both tokens changed, so a new session replaced the expired one instead of the old token
        // being accepted.
        assertNotEquals(expiredToken, refreshed.getSessionToken());
        assertNotEquals(reauthToken, refreshed.getReauthToken());
    }

    @Test
    public void aConsentRequiredAnswerSurfacesAsConsentRequiredException() throws Exception {
        // Signed in but never joined or consented, so study-data calls should be refused.
        UserSessionInfo session = signIn(UUID.randomUUID().toString());
        try {
            // A synchronous call; the refusal arrives as a thrown ConsentRequiredException, not as
            // a response object.
            manager.getBridgeService().getTopicInfoCall(projectCode, "1", "DetectResult", false);
            fail("a participant who has not consented got study data");
        } catch (ConsentRequiredException e) {
            // The exception carries the 412 status and the refused participant's session, which is
            // still unconsented.
            assertEquals(412, e.getStatusCode());
            assertEquals(session.getHealthCode(), e.getSession().getHealthCode());
            assertFalse(e.getSession().getConsented());
        }
    }

    @Test
    public void readsTheAnnouncementWithTheBridgeSession() {
        UserSessionInfo session = signIn(UUID.randomUUID().toString());
        // AnnounceBridge is shared, so pointing it at the server here is undone in the finally
        // block with the app's configured URL.
        AnnounceBridge.init(baseUrl() + "/announce/");
        try {
            NoticeBeanResp notice = AnnounceBridge.getInstance().getAnnounceInfo(session.getSessionToken(), projectCode).blockingFirst();
            assertTrue(notice.getSuccess());
            assertEquals(1, notice.getStatus());
            assertNotNull(notice.getUrl());
            try {
                // The server rejects a token it never issued with 401. blockingFirst rethrows
                // retrofit's HttpException unchanged because it is a RuntimeException.
                AnnounceBridge.getInstance().getAnnounceInfo("not-a-session", projectCode).blockingFirst();
                fail("the announcement was read without a session");
            } catch (RuntimeException e) {
                assertTrue(String.valueOf(e), e instanceof retrofit2.HttpException);
                assertEquals(401, ((retrofit2.HttpException) e).code());
            }
        } finally {
            AnnounceBridge.init(RuntimeEnvironment.getApplication().getString(R.string.announce_url));
        }
    }

    /**
     * Formats the day at a fixed +08:00 offset with the root locale, independent of the JVM's
     * default zone; an instant at 20:00 UTC is already the next day here.
     */
    private static String day(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(time));
    }
}
