/*
 * Reports download progress per URL. The interceptor, once added to an OkHttp client, replaces
 * each response body with one whose source counts bytes as they are read. Progress, end of stream
 * and read errors are posted to the main thread and delivered to the listeners registered under
 * that request's URL string. Reports are throttled by refreshTime, and a URL's listeners are
 * dropped once its stream ends or fails.
 */
package com.huawei.hiresearch.update.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.huawei.hiresearch.update.listeners.ProgressListener;
import com.huawei.hiresearch.update.model.bean.ProgressInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度管理：网络拦截器包装响应体，按下载地址把读到的字节数回调给注册的监听（在主线程）
 */
public final class DownloadProgressManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile DownloadProgressManager instance;

    /**
     * Keyed by the full URL string, query included. Code that adds entries should lock
     * DownloadProgressManager.class, the same lock dispatch takes.
     */
    public final Map<String, List<ProgressListener>> listeners = new HashMap<>();
    public final Interceptor interceptor = chain -> wrap(chain.proceed(chain.request()));
    public int refreshTime = 150; //两次进度回调的最小间隔(ms)
    /**
     * Bound to the main looper, so listeners always run on the UI thread, whichever thread reads
     * the body.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DownloadProgressManager() {
    }

    public static DownloadProgressManager getInstance() {
        if (instance == null) {
            synchronized (DownloadProgressManager.class) {
                if (instance == null) {
                    instance = new DownloadProgressManager();
                }
            }
        }
        return instance;
    }

    private Response wrap(Response response) {
        ResponseBody body = response.body();
        // A response without a body passes through unchanged; otherwise the key is the URL of the
        // request that produced this response.
        if (body == null) {
            return response;
        }
        String url = response.request().url().toString();
        return response.newBuilder().body(new ProgressResponseBody(url, body)).build();
    }

    private void dispatch(String url, ProgressInfo info, Exception error, boolean finished) {
        handler.post(() -> {
            List<ProgressListener> targets;
            synchronized (DownloadProgressManager.class) {
                // A finished or failed download removes its listener list, so later events for
                // that URL find no listeners.
                List<ProgressListener> registered = finished ? listeners.remove(url) : listeners.get(url);
                // Copying under the lock lets listeners change the map from inside their callbacks
                // without disturbing this loop.
                targets = registered == null ? new ArrayList<>() : new ArrayList<>(registered);
            }
            for (ProgressListener listener : targets) {
                if (error != null) {
                    listener.onError(url.hashCode(), error);
                } else {
                    listener.onProgress(info);
                }
            }
        });
    }

    private final class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody delegate;
        /**
         * Created once and cached, so repeated source() calls share a single byte counter.
         */
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody delegate) {
            this.url = url;
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() {
            return delegate.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(delegate.source()) {
                    private long total;
                    // Starts at 0, so the first read normally reports at once.
                    private long lastTime;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read;
                        try {
                            read = super.read(sink, byteCount);
                        } catch (IOException e) {
                            // Listeners are told of the error and unregistered before the
                            // exception reaches the reader.
                            dispatch(url, null, e, true);
                            throw e;
                        }
                        if (read != -1) {
                            total += read;
                        }
                        long now = SystemClock.elapsedRealtime();
                        // End of stream always reports, even inside the interval; with refreshTime
                        // 150, a read 100 ms after the last report is skipped.
                        if (read == -1 || now - lastTime >= refreshTime) {
                            lastTime = now;
                            dispatch(url, new ProgressInfo(total, contentLength()), null, read == -1);
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
