/*
 * Routes a tap on a home-screen tile to a screen. The tapped position is looked up in the
 * activity's adapter data, and that item's titleRes picks which activity gets started.
 */
package app.home

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.main.MainActivity
import com.syvefen.traceability.put.DorsaVikActivity
import com.syvefen.traceability.search.SearchActivity

class ActionItemClickListener(private val activity: MainActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        // The position is used straight as an index, so it must match the adapter's current data
        // list.
        val item = activity.adapter.data[position]
        // titleRes 为对应功能的资源 id
        when (item.titleRes) {
            // These values must equal the titleRes set on each HomeBean; unmatched actions do
            // nothing.
            R.string.func_backlog -> activity.startActivity(Intent(activity, BindActivity::class.java))
            R.string.func_reporting -> activity.startActivity(Intent(activity, SearchActivity::class.java))
            R.string.func_report -> activity.startActivity(Intent(activity, DorsaVikActivity::class.java))
        }
    }
}
