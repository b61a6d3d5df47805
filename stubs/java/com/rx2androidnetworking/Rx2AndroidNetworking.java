// Stand-in for Fast Android Networking's RxJava 2 module (rx2-android-networking 1.x): get(url) /
// post(url) start builders of Rx2ANRequest, whose observables run the request when subscribed.
package com.rx2androidnetworking;

public class Rx2AndroidNetworking {

    private Rx2AndroidNetworking() {
    }

    public static Rx2ANRequest.GetRequestBuilder get(String url) {
        return new Rx2ANRequest.GetRequestBuilder(url);
    }

    public static Rx2ANRequest.PostRequestBuilder post(String url) {
        return new Rx2ANRequest.PostRequestBuilder(url);
    }
}
