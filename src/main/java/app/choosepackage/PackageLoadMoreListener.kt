/*
 * Loads the next page of package results when the list asks for more, keeping the current search
 * text and activity state as filters.
 */
package app.choosepackage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.traceability.R
import com.syvefen.traceability.pack.ChoosePackageActivity

class PackageLoadMoreListener(private val activity: ChoosePackageActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // pageSize is left out, so its declared default applies; page must still hold the last
        // loaded page for page + 1 to be right.
        activity.presenter?.searchPackage(activity.page + 1, operateMethod = activity.state,
                code = activity.findViewById<ClearTextEditText>(R.id.et_search).text.toString())
    }
}
