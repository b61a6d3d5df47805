// Stand-in for Fast Android Networking 1.x: the names ANError.getErrorDetail() gives.
package com.androidnetworking.common;

/**
 * SERVER_PROPERTY is not in Fast Android Networking's ANConstants.
 */
public final class ANConstants {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";
    public static final String PARSE_ERROR = "parseError";

    /** System property: when set (e.g. http://127.0.0.1:8089), its scheme, host and port
     *  replace those of every request URL. */
    public static final String SERVER_PROPERTY = "trace.server";

    private ANConstants() {
    }
}
