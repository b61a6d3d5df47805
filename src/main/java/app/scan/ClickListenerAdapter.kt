/*
 * Wraps a Kotlin function as a View click listener and passes each clicked view to it.
 */
package app.scan

import android.view.View

class ClickListenerAdapter(private val function: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        function(view)
    }
}
