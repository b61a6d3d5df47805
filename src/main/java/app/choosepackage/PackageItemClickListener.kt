/*
 * Turns a tap on a package row into the chooser's result: the row's code and name go back to the
 * caller, then the activity closes.
 */
package app.choosepackage

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.pack.ChoosePackageActivity

class PackageItemClickListener(private val activity: ChoosePackageActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The row is read from the activity's packageAdapter by position, not from the adapter
        // argument.
        val pack = activity.packageAdapter.data[position]
        val code = pack.sourcePackageCode
        val name = pack.sourcePackageName
        val intent = Intent()
        intent.putExtra("sourcePackageCode", code)
        intent.putExtra("sourcePackageName", name)
        // setResult comes before finish so the caller receives result code 16 with both extras.
        activity.setResult(16, intent)
        activity.finish()
    }
}
