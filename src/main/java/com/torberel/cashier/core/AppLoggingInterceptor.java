/*
 * OkHttp interceptor that writes each call to the Android log under one tag. intercept logs the
 * request, times chain.proceed, then logs the response line with the elapsed milliseconds.
 * printLevel, which may change between calls, decides how much is written, and priority, set
 * through setColorLevel, picks the Android log level. Bodies are printed only at BODY level and
 * only for text-like media types: the request body is written into a scratch buffer, and the
 * response body is read through peekBody. A failing call is logged and its IOException is
 * rethrown.
 */
package com.torberel.cashier.core;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 网络请求日志拦截器。printLevel 决定打印多少内容，colorLevel 决定用哪个 Log 级别输出。
 * The response body is read with peekBody, so the callback still gets the whole body.
 */
public class AppLoggingInterceptor implements Interceptor {

    /**
     * Fallback charset used when a body has no media type or its media type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    // Bodies larger than this are not printed.
    private static final long MAX_BODY = 1024 * 1024L;

    public enum Level {
        NONE,       //不打印log
        BASIC,      //只打印 请求首行 和 响应首行
        HEADERS,    //打印请求和响应的所有 Header
        BODY        //所有数据全部打印
    }

    private final String tag;
    /**
     * Volatile, so a level set on one thread is seen by the OkHttp threads running intercept; NONE
     * by default, so nothing is logged until setPrintLevel is called.
     */
    private volatile Level printLevel = Level.NONE;
    /**
     * Android log priority for every line; INFO until setColorLevel changes it.
     */
    private int priority = Log.INFO;

    public AppLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        // Null is refused, so printLevel always holds one of the four levels.
        if (level == null) throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        printLevel = level;
    }

    /**
     * java.util.logging 级别换算成 android Log 级别：SEVERE→E，WARNING→W，INFO→I，更低→D。
     */
    public void setColorLevel(java.util.logging.Level level) {
        // Compares numeric values, so a custom level falls into the band of the nearest standard
        // level at or below it; FINE (500) is below INFO (800) and becomes DEBUG.
        int value = level.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) {
            priority = Log.ERROR;
        } else if (value >= java.util.logging.Level.WARNING.intValue()) {
            priority = Log.WARN;
        } else if (value >= java.util.logging.Level.INFO.intValue()) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }
    }

    private void log(String message) {
        // Log.println takes the priority as a number, so one method serves every level.
        Log.println(priority, tag, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With NONE the call goes straight through, with no timing and no string building.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }

        logRequest(request);

        // The clock starts after the request has been logged, so tookMs covers the call down the
        // chain and not the logging.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        // Truncated to whole milliseconds: 1,999,999 ns logs as 1ms.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        logResponse(response, tookMs);
        return response;
    }

    private void logRequest(Request request) {
        // HEADERS and BODY both print headers; only BODY adds the body, and the body is looked at
        // only inside the headers branch.
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        RequestBody requestBody = request.body();

        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                sb.append("\n\t").append(headers.name(i)).append(": ").append(headers.value(i));
            }
            // Bodies with no content type or a non-text one, such as multipart/form-data or
            // images, are neither read nor printed.
            if (logBody && requestBody != null && isPlaintext(requestBody.contentType())) {
                try {
                    // The body is copied into a buffer; a form body can be written again when sent.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    // Decoded with the charset from the content type, or UTF-8 when it names none;
                    // no size limit is applied on the request side.
                    sb.append("\n\tbody: ").append(buffer.readString(charset(requestBody.contentType())));
                } catch (IOException e) {
                    // A body that cannot be written is logged as its exception, and the call still
                    // goes ahead.
                    sb.append("\n\tbody: ").append(e);
                }
            }
        }
        sb.append("\n--> END ").append(request.method());
        log(sb.toString());
    }

    private void logResponse(Response response, long tookMs) {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;

        StringBuilder sb = new StringBuilder();
        // Takes the URL from response.request(), which can differ from the logged request's URL
        // when redirects were followed.
        sb.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            Headers headers = response.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                sb.append("\n\t").append(headers.name(i)).append(": ").append(headers.value(i));
            }
            ResponseBody body = response.body();
            if (logBody && body != null && isPlaintext(body.contentType())) {
                try {
                    // peekBody reads a copy, so the body stays unread for the callback.
                    ResponseBody copy = response.peekBody(MAX_BODY);
                    // string() decodes with the copy's own content-type charset, so charset() is
                    // not needed here.
                    sb.append("\n\tbody: ").append(copy.string());
                } catch (IOException e) {
                    sb.append("\n\tbody: ").append(e);
                }
            }
        }
        sb.append("\n<-- END HTTP");
        log(sb.toString());
    }

    private static Charset charset(MediaType contentType) {
        // "application/json; charset=GBK" gives GBK, while "application/json" or no content type
        // at all gives UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset == null ? UTF8 : charset;
    }

    /**
     * 只打印文本类型的 body
     */
    private static boolean isPlaintext(MediaType mediaType) {
        // A body with no content type is treated as binary and not printed.
        if (mediaType == null) return false;
        if ("text".equals(mediaType.type())) return true;
        // Matched as a substring of the lower-cased subtype, so "vnd.api+json" and "soap+xml"
        // count as text while "octet-stream" does not.
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json")
                || subtype.contains("xml") || subtype.contains("html") || subtype.contains("plain");
    }
}
