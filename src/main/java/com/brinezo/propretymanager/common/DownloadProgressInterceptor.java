/*
 * OkHttp interceptor that reports download progress while a response body is read. intercept
 * passes the request on, then swaps the body for ProgressResponseBody, whose source wraps the
 * original in a ForwardingSource that counts bytes on each read and calls the listener. Progress
 * therefore arrives only as the caller consumes the body, and on the thread that reads it.
 */
package com.brinezo.propretymanager.common;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 下载进度拦截器：读取响应体时把已读字节数报给监听器
 */
public class DownloadProgressInterceptor implements Interceptor {

    public interface DownloadProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    private DownloadProgressListener listener;

    public DownloadProgressInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no listener or no body there is nothing to report, so the response passes through
        // untouched.
        if (listener == null || response.body() == null)
            return response;
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated source() calls share one byte counter instead of
            // starting again at zero.
            if (source == null)
                source = Okio.buffer(wrap(body.source()));
            return source;
        }

        private Source wrap(Source s) {
            return new ForwardingSource(s) {
                long total = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // read is -1 at end of stream and must not shrink the total. Example: reads of
                    // 8192, then 4000, then -1 report 8192, 12192, 12192, the last with done true.
                    total += read != -1 ? read : 0;
                    // contentLength is -1 when the length is unknown, so a listener must check it
                    // before computing a percentage.
                    listener.update(total, body.contentLength(), read == -1);
                    return read;
                }
            };
        }
    }
}
