/*
 * Looks up the commodity picker's title, back button, list and search box by id on every read, so
 * nothing is cached between reads.
 */
package kotlinx.android.synthetic.main.activity_choose_commodity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.traceability.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.recycler: RecyclerView get() = findViewById(R.id.recycler)
val Activity.et_commodity: ClearTextEditText get() = findViewById(R.id.et_commodity)
