/*
 * Adapts a Kotlin function to a View click listener, forwarding the clicked view.
 */
package app.home

import android.view.View

class FunctionClickListener(private val listener: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        listener.invoke(v)
    }
}
