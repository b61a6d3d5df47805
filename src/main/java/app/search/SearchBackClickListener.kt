/*
 * Click handler that closes the search screen by finishing the activity, with no result set.
 */
package app.search

import android.view.View
import com.syvefen.traceability.search.SearchActivity

class SearchBackClickListener(private val activity: SearchActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
