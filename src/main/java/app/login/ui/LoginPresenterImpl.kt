/*
 * Encrypts the password with RSA before sending it. It uses the Base64-decoded public key embedded
 * in the code, PKCS1 padding and a 1024 key size. It then sends the account and the Base64
 * ciphertext to the login API, with a callback that keeps the account.
 */
package app.login.ui

import app.mvp.BasePresenter
import app.remote.api.ApiService
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.EncryptUtils

/**
 * 登录界面的Presenter实现；
 */
class LoginPresenterImpl(
    view: LoginView
) : BasePresenter<LoginView>(view), LoginPresenter {

    /**
     * 向服务器请求登录；
     *
     * @param account 账号
     * @param password 密码
     */
    override fun login(account: String, password: String) {
        //密码不能明文传输，需要对其公钥加密
        val encryptPassword = EncryptUtils.encryptRSA(
            password.toByteArray(),
            EncodeUtils.base64Decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQ4PN3cyLKqHdfzvO5GXi1xVUTxXuOgHXZ5PUE+WZ5WmTafEJc8aSab9bstIDjAX4khXnWfdLQXu9geNJGt3m6+uZHjXMh57DNoDtisFTYpti9usaSz2JGnHZH6UHsDqOJ3gcVip2FWq78MyWd2YjRVrSlhiJNJRdPHcZqV+4M3QIDAQAB"),
            1024,
            "RSA/ECB/PKCS1Padding"
        )

        // The ciphertext is Base64-encoded so it can travel as text; the account goes to the
        // callback so it can be stored after success.
        ApiService.login(account, EncodeUtils.base64Encode2String(encryptPassword), LoginResponseCallback(this, account))
    }
}
