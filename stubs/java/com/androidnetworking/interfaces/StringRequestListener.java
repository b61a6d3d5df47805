// Stand-in for Fast Android Networking 1.x: receives the outcome of ANRequest.getAsString, on the
// Android main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {

    /** The body of a 2xx response. */
    void onResponse(String response);

    /** A failure: no connection, a non-2xx answer (with its body) or a cancelled request. */
    void onError(ANError anError);
}
