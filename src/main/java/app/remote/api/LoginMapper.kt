/*
 * Turns the auth-code reply into the second login step. On success it saves the code in UserPrefs
 * and returns the login request that carries it. On failure it returns an error holding the
 * reply's message.
 */
package app.remote.api

import android.util.Log
import app.session.UserPrefs
import com.syvefen.traceability.login.AuthCodeBean
import io.reactivex.Observable
import io.reactivex.functions.Function

class LoginMapper(
    @JvmField val account: String,
    @JvmField val password: String
) : Function<AuthCodeBean, Observable<String>> {
    override fun apply(it: AuthCodeBean): Observable<String> {

        if (it.isSuccess) {
            Log.d("RestService", "获取授权成功：")
            UserPrefs.authCode = it.data
            return ApiService.loginWithAuthCode(account, password, it.data)
        } else {
            Log.d("RestService", "获取授权失败：$it")
            return Observable.error(SimpleThrowable(it.message))
        }
    }

}
