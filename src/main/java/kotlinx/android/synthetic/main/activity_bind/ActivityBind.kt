/*
 * Extension properties that look up the bind screen's views by id on any Activity. findViewById is
 * called on every read, with no caching. Each declared type is the type findViewById is asked for,
 * so a layout view of another class throws ClassCastException when read. The same names exist in
 * the other synthetic packages, and the import decides which set a screen uses.
 */
package kotlinx.android.synthetic.main.activity_bind

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.syvefen.traceability.R
import net.qiujuer.genius.ui.widget.Button

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
/**
 * btn_edit and btn_bind are the Genius UI Button, not android.widget.Button.
 */
val Activity.btn_edit: Button get() = findViewById(R.id.btn_edit)
val Activity.btn_bind: Button get() = findViewById(R.id.btn_bind)
val Activity.ll_commodity: View get() = findViewById(R.id.ll_commodity)
val Activity.cl_commodity: View get() = findViewById(R.id.cl_commodity)
val Activity.iv_pic: ImageView get() = findViewById(R.id.iv_pic)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_specification: TextView get() = findViewById(R.id.tv_specification)
val Activity.tll_choose: View get() = findViewById(R.id.tll_choose)
val Activity.tll_scan: View get() = findViewById(R.id.tll_scan)
val Activity.tll_scan_encase: View get() = findViewById(R.id.tll_scan_encase)
val Activity.cb_all: CheckBox get() = findViewById(R.id.cb_all)
val Activity.cb_choose: CheckBox get() = findViewById(R.id.cb_choose)
val Activity.tv_count: TextView get() = findViewById(R.id.tv_count)
val Activity.ll_encase: View get() = findViewById(R.id.ll_encase)
val Activity.encase_bind: View get() = findViewById(R.id.encase_bind)
/**
 * The encase views form the outer-box panel and are read only in box mode.
 */
val Activity.encase_value_layout: View get() = findViewById(R.id.encase_value_layout)
val Activity.encase_code: TextView get() = findViewById(R.id.encase_code)
val Activity.encase_create_date: TextView get() = findViewById(R.id.encase_create_date)
