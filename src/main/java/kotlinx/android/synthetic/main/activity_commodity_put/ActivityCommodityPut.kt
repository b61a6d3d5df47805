/*
 * Looks up the put screen's views by id on every read. These are the header, the list with its
 * edit and select-all controls, the warehouse row, and the choose and scan buttons.
 */
package kotlinx.android.synthetic.main.activity_commodity_put

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.syvefen.traceability.R
import net.qiujuer.genius.ui.widget.Button

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
/**
 * As on the bind screen, these buttons are the Genius UI Button type.
 */
val Activity.btn_edit: Button get() = findViewById(R.id.btn_edit)
val Activity.btn_put: Button get() = findViewById(R.id.btn_put)
val Activity.cb_all: CheckBox get() = findViewById(R.id.cb_all)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)
val Activity.tv_warehouse: TextView get() = findViewById(R.id.tv_warehouse)
val Activity.ll_warehouse: View get() = findViewById(R.id.ll_warehouse)
val Activity.tll_choose: View get() = findViewById(R.id.tll_choose)
val Activity.tll_scan: View get() = findViewById(R.id.tll_scan)
