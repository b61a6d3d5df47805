// Stand-in for Fast Android Networking 1.x: the entry point. get(url) / post(url) start a request
// builder; the request runs with OkHttp on a background thread and answers on the main thread;
// cancel(tag) cancels the requests in flight with that tag.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Optional: requests work without it, with a default OkHttp client. */
    public static void initialize(Context context) {
        // Nothing needs the context: the client is made on first use.
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /** Cancels the requests in flight whose tag equals tag; each listener gets onError with
     *  errorDetail "requestCancelledError". */
    public static void cancel(Object tag) {
        ANRequestQueue.cancel(tag);
    }
}
