/*
 * Looks up the search screen's title, back, search and scan controls and its result list by id on
 * every read, with no caching.
 */
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.syvefen.traceability.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_back: TextView get() = findViewById(R.id.iv_back)
val Activity.btn_search: Button get() = findViewById(R.id.btn_search)
val Activity.iv_scan: TextView get() = findViewById(R.id.iv_scan)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
