// Stand-in for Anko (anko-sdk27-coroutines): View.onClick, a click listener whose handler runs
// as a coroutine on the main thread each time the view is clicked.

package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** On each click, launches [handler] on the main thread with the clicked view. */
@OptIn(DelicateCoroutinesApi::class)
fun View.onClick(
    handler: suspend CoroutineScope.(v: View?) -> Unit
) {
    // Every click launches on Dispatchers.Main, unlike Anko's onClick, which takes a coroutine
    // context argument that only defaults to the main dispatcher.
    setOnClickListener { v ->
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT) {
            handler(v)
        }
    }
}
