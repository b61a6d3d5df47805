// Stand-in for Fast Android Networking's RxJava 2 module (rx2-android-networking 1.x): a request
// whose observables run it (with OkHttp, on the subscribing thread) when subscribed, emit the body
// as a String or parsed with Moshi (KotlinJsonAdapterFactory, and the generated adapters of
// @JsonClass(generateAdapter = true) classes) and complete, or fail with an ANError. Disposing
// cancels the call.
package com.rx2androidnetworking;

import com.androidnetworking.common.ANConstants;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import org.json.JSONObject;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class Rx2ANRequest extends ANRequest {

    private static volatile Moshi moshi;

    protected Rx2ANRequest(Spec spec) {
        super(spec);
    }

    /** Emits the body of the 2xx response. */
    public Observable<String> getStringObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                cancelOnDispose(emitter);
                try {
                    String body = executeForString();
                    emitter.onNext(body);
                    emitter.onComplete();
                } catch (ANError error) {
                    emitter.tryOnError(error);
                }
            }
        });
    }

    /** Emits the body of the 2xx response parsed into objectClass; bad JSON gives "parseError". */
    public <T> Observable<T> getObjectObservable(final Class<T> objectClass) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                cancelOnDispose(emitter);
                try {
                    String body = executeForString();
                    emitter.onNext(parse(body, objectClass));
                    emitter.onComplete();
                } catch (ANError error) {
                    emitter.tryOnError(error);
                }
            }
        });
    }

    private void cancelOnDispose(ObservableEmitter<?> emitter) {
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                Rx2ANRequest.this.cancel(true);
            }
        });
    }

    private static <T> T parse(String body, Class<T> objectClass) throws ANError {
        T value;
        try {
            // This stub parses with Moshi, while the library's default parser factory uses Gson.
            value = moshi().adapter(objectClass).fromJson(body);
        } catch (IOException | RuntimeException e) {
            throw parseError(e);
        }
        if (value == null) {
            throw parseError(new JsonDataException("Response body is null: " + body));
        }
        return value;
    }

    private static ANError parseError(Exception cause) {
        ANError error = new ANError("Cannot parse response: " + cause.getMessage(), cause);
        error.setErrorDetail(ANConstants.PARSE_ERROR);
        return error;
    }

    private static Moshi moshi() {
        Moshi current = moshi;
        if (current == null) {
            synchronized (Rx2ANRequest.class) {
                if (moshi == null) {
                    moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
                }
                current = moshi;
            }
        }
        return current;
    }

    public static class GetRequestBuilder extends ANRequest.GetRequestBuilder {

        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        public GetRequestBuilder addHeaders(String key, String value) {
            super.addHeaders(key, value);
            return this;
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(spec);
        }
    }

    public static class PostRequestBuilder extends ANRequest.PostRequestBuilder {

        public PostRequestBuilder(String url) {
            super(url);
        }

        @Override
        public PostRequestBuilder addHeaders(String key, String value) {
            super.addHeaders(key, value);
            return this;
        }

        @Override
        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            super.addJSONObjectBody(jsonObject);
            return this;
        }

        @Override
        public Rx2ANRequest build() {
            return new Rx2ANRequest(spec);
        }
    }
}
