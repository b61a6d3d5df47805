/*
 * Adapts a (View) -> Unit function, such as the listeners here, to View.OnClickListener.
 */
package app.bind

import android.view.View

class FunctionClickListener(private val callback: (View) -> Unit) : View.OnClickListener {

    override fun onClick(v: View) {
        callback.invoke(v)
    }
}
