/*
 * Search-button handler that reads the code field and either rejects empty input or starts a
 * lookup.
 */
package app.search

import android.view.View
import android.widget.EditText
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.search.SearchActivity

class SearchClickListener(private val activity: SearchActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val etSearch = activity.findViewById<EditText>(R.id.et_search)
        val text = etSearch.text.toString()
        // Only a fully empty field is rejected. Whitespace such as " " is sent as it stands.
        if (text.isEmpty()) {
            showRadiusToast(activity.getString(R.string.hint_code))
        } else {
            // The loading indicator starts before the request. SearchResultCallback calls
            // showLoading when the reply arrives.
            activity.showLoading2()
            SearchActivity.presenterOf(activity)?.search(text)
        }
    }
}
