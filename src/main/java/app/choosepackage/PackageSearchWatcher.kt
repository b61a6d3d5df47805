/*
 * Restarts the package search at page 1 on every edit of the search text, using the activity's
 * state.
 */
package app.choosepackage

import app.text.SimpleTextWatcher
import com.syvefen.traceability.pack.ChoosePackageActivity

class PackageSearchWatcher(private val activity: ChoosePackageActivity) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.presenter?.searchPackage(1, operateMethod = activity.state, code = s.toString())
    }
}
