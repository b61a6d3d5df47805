package app.login.ui

import android.view.View
import android.widget.ImageView
import app.text.SimpleTextWatcher
import com.syvefen.traceability.R
import com.syvefen.traceability.login.LoginActivity

/**
 * 密码输入框的文字改变监听器；
 */
class PasswordTextWatcher(
        private val activity: LoginActivity
) : SimpleTextWatcher() {

    /**
     * 文字改变事件，控制清空密码按钮是否显示；
     *
     * @param s 改变后的字符串
     * @param start 改变位置开始
     * @param before 改变位置结束
     * @param count 改变的字符数量
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // GONE rather than INVISIBLE frees the button's space; null and empty text both hide it.
        activity.findViewById<ImageView>(R.id.iv_password_clear).visibility =
                if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
