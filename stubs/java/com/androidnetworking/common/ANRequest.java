// Stand-in for Fast Android Networking 1.x: one HTTP request (built by GetRequestBuilder or
// PostRequestBuilder) and the code that runs it with OkHttp. getAsString runs it on a background
// thread and gives the listener the body (2xx) or an ANError, on the main thread. The system
// property trace.server, when set, replaces the scheme, host and port of the URL.
package com.androidnetworking.common;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.internal.ANRequestQueue;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    public static final int GET = 0;
    public static final int POST = 1;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Spec spec;
    private final AtomicBoolean delivered = new AtomicBoolean(false);
    private volatile boolean canceled;
    private volatile boolean finished;
    private Call call;
    private StringRequestListener stringListener;

    protected ANRequest(Spec spec) {
        this.spec = spec.copy();
    }

    public Object getTag() {
        return spec.tag;
    }

    /** Runs the request on a background thread; listener hears the outcome on the main thread. */
    public void getAsString(StringRequestListener listener) {
        this.stringListener = listener;
        ANRequestQueue.register(this);
        ANRequestQueue.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    deliverResponse(executeForString());
                } catch (ANError error) {
                    deliverError(error);
                }
            }
        });
    }

    /**
     * Stops the request: the OkHttp call is cancelled and a listener (getAsString) gets onError
     * with errorDetail "requestCancelledError", unless it already had its answer.
     */
    public void cancel(boolean forceCancel) {
        Call running;
        synchronized (this) {
            // forceCancel is never read, so any unfinished request is cancelled; in Fast Android
            // Networking, a false forceCancel leaves running a request whose progress has reached
            // its set cancelling threshold.
            if (canceled || finished) {
                return;
            }
            canceled = true;
            running = call;
        }
        if (running != null) {
            running.cancel();
        }
        ANRequestQueue.unregister(this);
        if (stringListener != null) {
            deliverError(cancelledError());
        }
    }

    /**
     * Runs the request on the calling thread and returns the body of its 2xx response. Anything
     * else ends in an ANError: "connectionError" (the IOException at getCause().getCause()),
     * "responseFromServerError" (with the HTTP code and body) or "requestCancelledError".
     */
    protected final String executeForString() throws ANError {
        ANRequestQueue.register(this);
        try {
            if (canceled) {
                throw cancelledError();
            }
            Request request;
            try {
                request = toOkHttpRequest();
            } catch (IllegalArgumentException e) {
                throw connectionError(new IOException("Cannot build request for " + spec.url, e));
            }
            Call newCall = ANRequestQueue.getClient().newCall(request);
            synchronized (this) {
                if (canceled) {
                    throw cancelledError();
                }
                call = newCall;
            }
            try (Response response = newCall.execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    ANError error = new ANError("HTTP " + response.code() + " from " + request.url());
                    error.setErrorDetail(ANConstants.RESPONSE_FROM_SERVER_ERROR);
                    error.setErrorCode(response.code());
                    error.setErrorBody(text);
                    throw error;
                }
                return text;
            } catch (IOException e) {
                if (canceled || newCall.isCanceled()) {
                    throw cancelledError();
                }
                throw connectionError(e);
            }
        } finally {
            synchronized (this) {
                finished = !canceled;
            }
            ANRequestQueue.unregister(this);
        }
    }

    /** The OkHttp request: URL with query parameters (and trace.server applied), headers, body. */
    protected Request toOkHttpRequest() {
        HttpUrl parsed = HttpUrl.parse(spec.url);
        if (parsed == null) {
            throw new IllegalArgumentException("Not an http(s) URL: " + spec.url);
        }
        HttpUrl.Builder url = parsed.newBuilder();
        // Fast Android Networking has no such property and always sends the request to the URL as
        // built.
        String server = System.getProperty(ANConstants.SERVER_PROPERTY);
        if (server != null && !server.trim().isEmpty()) {
            HttpUrl target = HttpUrl.parse(server.trim());
            if (target == null) {
                throw new IllegalArgumentException("Bad " + ANConstants.SERVER_PROPERTY + ": " + server);
            }
            url.scheme(target.scheme()).host(target.host()).port(target.port());
        }
        for (String[] parameter : spec.query) {
            url.addQueryParameter(parameter[0], parameter[1]);
        }
        Headers.Builder headers = new Headers.Builder();
        for (String[] header : spec.headers) {
            headers.addUnsafeNonAscii(header[0], header[1]);
        }
        RequestBody body = null;
        if (spec.method == POST) {
            body = spec.jsonBody != null
                    ? RequestBody.create(spec.jsonBody, JSON)
                    : RequestBody.create(new byte[0], null);
        }
        return new Request.Builder()
                .url(url.build())
                .headers(headers.build())
                .method(spec.method == POST ? "POST" : "GET", body)
                .build();
    }

    protected static ANError cancelledError() {
        ANError error = new ANError("Request cancelled");
        error.setErrorDetail(ANConstants.REQUEST_CANCELLED_ERROR);
        return error;
    }

    /** The IOException is wrapped twice, so it is found at getCause().getCause(). */
    private static ANError connectionError(IOException cause) {
        ANError inner = new ANError(String.valueOf(cause.getMessage()), cause);
        inner.setErrorDetail(ANConstants.CONNECTION_ERROR);
        ANError outer = new ANError("Connection failed: " + cause, inner);
        outer.setErrorDetail(ANConstants.CONNECTION_ERROR);
        return outer;
    }

    private void deliverResponse(final String body) {
        ANRequestQueue.postToMain(new Runnable() {
            @Override
            public void run() {
                if (canceled) {
                    // cancel() delivers the cancellation error instead.
                    return;
                }
                if (delivered.compareAndSet(false, true) && stringListener != null) {
                    stringListener.onResponse(body);
                }
            }
        });
    }

    private void deliverError(final ANError error) {
        ANRequestQueue.postToMain(new Runnable() {
            @Override
            public void run() {
                if (delivered.compareAndSet(false, true) && stringListener != null) {
                    stringListener.onError(error);
                }
            }
        });
    }

    /** What a builder collects. */
    public static final class Spec {
        final int method;
        final String url;
        final List<String[]> headers = new ArrayList<>();
        final List<String[]> query = new ArrayList<>();
        Object tag;
        String jsonBody;

        Spec(int method, String url) {
            this.method = method;
            this.url = url;
        }

        Spec copy() {
            Spec copy = new Spec(method, url);
            copy.headers.addAll(headers);
            copy.query.addAll(query);
            copy.tag = tag;
            copy.jsonBody = jsonBody;
            return copy;
        }
    }

    public static class GetRequestBuilder {

        protected final Spec spec;

        public GetRequestBuilder(String url) {
            this.spec = new Spec(GET, url);
        }

        /** Adds a request header; a null value adds nothing. */
        public GetRequestBuilder addHeaders(String key, String value) {
            if (key != null && value != null) {
                spec.headers.add(new String[]{key, value});
            }
            return this;
        }

        /** Adds a URL query parameter (encoded); a null value adds nothing. */
        public GetRequestBuilder addQueryParameter(String key, String value) {
            if (key != null && value != null) {
                spec.query.add(new String[]{key, value});
            }
            return this;
        }

        /** The tag AndroidNetworking.cancel(tag) finds this request by. */
        public GetRequestBuilder setTag(Object tag) {
            spec.tag = tag;
            return this;
        }

        public ANRequest build() {
            return new ANRequest(spec);
        }
    }

    public static class PostRequestBuilder {

        protected final Spec spec;

        public PostRequestBuilder(String url) {
            this.spec = new Spec(POST, url);
        }

        /** Adds a request header; a null value adds nothing. */
        public PostRequestBuilder addHeaders(String key, String value) {
            if (key != null && value != null) {
                spec.headers.add(new String[]{key, value});
            }
            return this;
        }

        /** Sends jsonObject as the body, as application/json. */
        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            spec.jsonBody = jsonObject == null ? null : jsonObject.toString();
            return this;
        }

        public ANRequest build() {
            return new ANRequest(spec);
        }
    }
}
