/*
 * Builds an OkHttp interceptor that logs each call as a request line and a response line. The two
 * lines share a random UUID match flag, and the response line also carries the elapsed
 * milliseconds. Logged URLs replace the scheme and host with a fixed placeholder. Paths in the
 * whitelist are logged without query or bodies, while other POST and PUT calls also log their
 * request and response bodies. URLs ending in ".apk" pass through without logging.
 */
package com.study.vascular.network;

import android.text.TextUtils;
import android.util.Log;

import com.study.common.log.LogUtils;
import com.study.vascular.utils.UuidUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiWhitelist {
    /**
     * Cuts at the first '?' only when it is past index 0. "a/b?x=1" gives "a/b", while "?x=1" is
     * returned unchanged.
     */
    public static String stripQuery(String url) {
        int symbol = url.indexOf('?');
        if (symbol > 0) {
            return url.substring(0, symbol);
        } else {
            return url;
        }
    }

    /**
     * Builds a fresh set on each call. Entries are paths after the host with no leading slash,
     * compared by exact match once the query is stripped.
     */
    public static Set<String> apiWhitelist() {
        Set<String> list = new HashSet<>(50);
        list.add("healthanalytics/heartrate/initiative/result");
        list.add("hiresearch/v2/users/login");
        list.add("hiresearch/v3/users");
        list.add("hiresearch/users/project");
        list.add("hiresearch/users/check");
        list.add("hiresearch/v1/user/joined/check");
        list.add("hiresearch/v2/users/project");
        list.add("hiresearch/users/resetpwd");
        list.add("hiresearch/users/checktoken");
        list.add("hiresearch/users/sendverificationcode");
        list.add("hiresearch/users/checkverificationcode");
        list.add("hiresearch/users/huawei_login");
        list.add("healthanalytics/heartrate/initiative/results");
        list.add("healthanalytics/heartrate/initiative/synchronize/measureData");
        list.add("hiresearch/users/getPersonInformation");
        list.add("hiresearch/users/userCode");
        list.add("hiresearch/users/emergencyContact");
        list.add("hiresearch/users/feedback");
        list.add("healthanalytics/voluntarily/dailyppg");
        list.add("healthanalytics/voluntarily/dailyrr");
        list.add("hiresearch/users/diagnosis");
        list.add("hiresearch/aliyun/sts/token");
        list.add("healthanalytics/heartrate/measure/statistics");
        list.add("healthanalytics/heartrate/synchronize/measureData");
        list.add("healthanalytics/heartrate/synchronize/day");
        list.add("hiresearch/users/devicetoken");
        list.add("hiresearch/hms_login");
        list.add("hiresearch/hms_login/bindHuaweiAccount");
        list.add("hiresearch/users/uploadDeviceInfo");
        list.add("hiresearch/users/getDiagnosisInfo");
        list.add("hiresearch/users/accountBind");
        list.add("hiresearch/users/getHiResearchUserSession");
        list.add("hiresearch/question/commitQuestion");
        list.add("operationsmgr/userscore/batchIncreaseScoreBycode");
        list.add("hiresearch/question/queryQuestionList");
        list.add("hiresearch/concern/getConcernInfo");
        list.add("hiresearch/concern/addConcernInfo");
        list.add("hiresearch/concern/isRegistHeartstudy");
        list.add("hiresearch/concern/processingConcernRequest");
        list.add("operationsmgr/userscore/queryscore");
        list.add("hiresearch/users/commoninfo");
        return list;
    }

    public static Interceptor newInterceptor() {
        LoggingInterceptor interceptor = new LoggingInterceptor();
        interceptor.setWhitelist(apiWhitelist());
        return interceptor;
    }

    public static class LoggingInterceptor implements Interceptor {
        private static final String TAG = "z$a";

        /**
         * Starts empty, so until setWhitelist is called every request is treated as not
         * whitelisted and its bodies are logged.
         */
        private Set<String> whitelist = new HashSet<>(0);

        private String extractPath(String url) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            int pos = url.indexOf("://");
            if (pos <= 0) {
                return "";
            }
            pos = url.indexOf('/', pos + 3);
            if (pos <= 0) {
                return "";
            }

            return url.substring(pos + 1);
        }

        /**
         * Copies the body into an okio Buffer through writeTo and decodes it as UTF-8. On
         * IOException it logs and returns "".
         */
        private String readRequestBody(RequestBody body, String url) {
            Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
            } catch (IOException e) {
                LogUtils.e(TAG, "获取请求body失败，url:" + e.getMessage());
                return "";
            }
            return buffer.readUtf8();
        }

        private String readResponseBody(ResponseBody body, String url) {
            String string;
            try {
                // Reads the peeked copy made in logResponse, not the body the caller will consume.
                string = body.string();
            } catch (IOException e) {
                LogUtils.w(TAG, "获取响应body内容失败，url:" + url + "," + Log.getStackTraceString(e));
                return "";
            }
            return string;
        }

        private static boolean isApkUrl(String url) {
            return !TextUtils.isEmpty(url) && url.endsWith(".apk");
        }

        private boolean isWhitelisted(String url) {
            // Receives a path already extracted by intercept, so only the query needs stripping
            // before the exact set lookup.
            String urlPath = stripQuery(url);
            return whitelist.contains(urlPath);
        }

        private boolean isBodyMethod(String method) {
            // Only POST and PUT count as carrying a body worth logging; every other method is
            // logged as one line without a body.
            return "POST".equals(method) || "PUT".equals(method);
        }

        private void logRequest(Request request, String url, boolean isWhitelisted, String matchFlag) {
            String method = request.method();
            JSONObject jsonObject = new JSONObject();
            if (isWhitelisted || !isBodyMethod(method)) {
                LogUtils.i(TAG, String.format("发送请求： %s %s , match flag:%s", request.method(), url, matchFlag));
            } else {
                // Form fields are rendered as a JSON object of name to value. With repeated names,
                // JSONObject.put overwrites, so the last value wins.
                if (request.body() instanceof FormBody){
                    FormBody  formBody = (FormBody) request.body();
                    if(formBody != null){
                        for(int i = 0;i < formBody.size();i++){
                            try {
                                jsonObject.put(formBody.name(i),formBody.value(i));
                            } catch (JSONException e) {
                                LogUtils.e(TAG,"打印日志失败，printRequestLog");
                            }
                        }
                    }
                    LogUtils.i(TAG, String.format("发送请求： %s %s, match flag:%s,  %n%s", request.method(), url, matchFlag, jsonObject.toString()));
                }else{
                    // A non-form body is logged as UTF-8 text. A null body produces no request
                    // line at all.
                    RequestBody requestBody = request.body();
                    if (null != requestBody) {
                        String jsonText = readRequestBody(requestBody, url);
                        LogUtils.i(TAG, String.format("发送请求： %s %s, match flag:%s,  %n%s", request.method(), url, matchFlag, jsonText));
                    }
                }
            }
        }

        /**
         * A whitelisted call logs only code, URL, flag and elapsed time. Otherwise
         * peekBody(Long.MAX_VALUE) copies the whole body into memory, which leaves the original
         * readable by the caller. If the peek fails, no response line is logged.
         */
        private void logResponse(Response response, String url, boolean isWhitelisted, String matchFlag, long gasValue) {
            if (isWhitelisted) {
                LogUtils.i(TAG, String.format("接收响应: %d %s, match flag:%s, 耗时：%dms", response.code(), url, matchFlag, gasValue));
            } else {
                ResponseBody body = null;
                try {
                    body = response.peekBody(Long.MAX_VALUE);
                } catch (IOException e) {
                    LogUtils.w(TAG, "获取响应body失败，url:" + e.getMessage());
                    return;
                }

                String jsonText = readResponseBody(body, url);

                LogUtils.i(TAG, String.format("接收响应: %d %s, match flag:%s, 耗时：%dms, %n返回json:%s", response.code(), url, matchFlag, gasValue, jsonText));
            }
        }

        /**
         * 设置接口白名单
         *
         * @param list 白名单
         */
        public void setWhitelist(Set<String> list) {
            this.whitelist = list;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            long start = System.currentTimeMillis();
            // A new UUID per call pairs this request's log line with its response line.
            String matchFlag = UuidUtils.generateUuid();
            String url = request.url().toString();
            // ".apk" downloads are proceeded without any logging, and their failures are logged
            // and rethrown.
            if (isApkUrl(url)) {
                try {
                    return chain.proceed(request);
                } catch (IOException e) {
                    LogUtils.e(TAG, "获取响应失败，intercept IOException error");
                    throw e;
                }
            }

            String urlPath = extractPath(url);
            boolean isWhitelisted = isWhitelisted(urlPath);
            // Replaces scheme and host with a fixed placeholder. Whitelisted paths additionally
            // lose their query string.
            String desensitizedUrl =  "https://xxxxx/" + urlPath;
            String loggingUrl = isWhitelisted
                    ? stripQuery(desensitizedUrl)
                    : desensitizedUrl;
            logRequest(request, loggingUrl, isWhitelisted, matchFlag);
            Response response = null;
            try {
                // On failure the IOException is logged and rethrown, so no response line is
                // written.
                response = chain.proceed(request);
            } catch (IOException e) {
                LogUtils.w(TAG, "获取响应失败，url:");
                throw e;
            }

            // The time is measured from before logRequest, so it includes the time spent reading
            // the request body for the log.
            long elapsed = System.currentTimeMillis() - start;
            logResponse(response, loggingUrl, isWhitelisted, matchFlag, elapsed);

            return response;
        }
    }
}
