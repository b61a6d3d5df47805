// Stand-in for Fast Android Networking 1.x: the error a request ends with. errorDetail tells the
// kind (ANConstants: "connectionError", "responseFromServerError", "requestCancelledError",
// "parseError"); a server's answer keeps its HTTP code and body; a connection failure keeps the
// IOException two cause levels down (getCause().getCause()).
package com.androidnetworking.error;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Unlike the library's ANError, this stub has no getErrorCode or getErrorBody; the code and
     * body show only through toString.
     */
    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;

    public ANError(String message) {
        super(message);
    }

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }

    /** The kind of error, one of the ANConstants error names. */
    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    @Override
    public String toString() {
        return "ANError{errorDetail=" + errorDetail + ", errorCode=" + errorCode
                + ", errorBody=" + errorBody + ", cause=" + getCause() + "}";
    }
}
