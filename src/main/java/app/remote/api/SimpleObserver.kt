package app.remote.api

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

// Observer with empty subscribe and complete callbacks; subclasses handle the values and errors.
abstract class SimpleObserver<T> : Observer<T> {
    /**
     * The subscription handle is ignored, so this observer keeps no way to dispose the stream.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

}
