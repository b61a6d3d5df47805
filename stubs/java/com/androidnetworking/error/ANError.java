// Stand-in for Fast Android Networking 1.x: the error a request ends with. errorDetail tells the
// kind (ANConstants: "connectionError", "responseFromServerError", "requestCancelledError",
// "parseError"); a server's answer keeps its HTTP code and body; a connection failure keeps the
// IOException two cause levels down (getCause().getCause()).
package com.androidnetworking.error;

import com.androidnetworking.common.ANConstants;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    public ANError(Throwable cause) {
        super(cause);
    }

    /** The kind of error, one of the ANConstants error names. */
    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    /** The HTTP status of a server's answer, 0 when no answer came. */
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The body of a server's non-2xx answer, else null. */
    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    /** Marks this error as the one of a cancelled request. */
    public void setCancellationMessageInError() {
        this.errorDetail = ANConstants.REQUEST_CANCELLED_ERROR;
    }

    @Override
    public String toString() {
        return "ANError{errorDetail=" + errorDetail + ", errorCode=" + errorCode
                + ", errorBody=" + errorBody + ", cause=" + getCause() + "}";
    }
}
