/*
 * Shows a searchable, paged list of packages for the user to pick from, with a presenter fetching
 * the data. initData reads an optional "state" extra and requests the first page with it, so state
 * must be set before that request. initWidget sets the title and hooks the back button, the empty
 * view, load-more, item clicks and the search field to listener objects that receive this
 * activity. The same packageAdapter instance is handed to the inherited adapter property.
 */
package com.syvefen.traceability.pack

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.choosepackage.*
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.lib_ui.recycler.CustomLoadMoreView
import com.syvefen.traceability.R
import com.syvefen.traceability.mvp.view.PresenterRecyclerActivity
import net.qiujuer.genius.ui.widget.ImageView

class ChoosePackageActivity : PresenterRecyclerActivity<Package, ChoosePackageContract.Presenter>(), ChoosePackageContract.View {

  val packageAdapter: PackageAdapter = PackageAdapter()

  /**
   * Sent as operateMethod with the search in initData; "0" unless the launching intent supplies a
   * "state" extra.
   */
  var state: String = "0"

  override fun initData() {
    super.initData()

    // A missing "state" extra keeps the default.
    state = intent.getStringExtra("state") ?: state

    // Runs after state is read, so the request carries the intent's value; the page asked for is
    // one past the inherited page counter.
    presenter?.searchPackage(page + 1, operateMethod = state)
  }

  override fun initWidget() {
    super.initWidget()

    findViewById<TextView>(R.id.tv_title).text = this.getString(R.string.title_choose_package)

    // 返回
    findViewById<ImageView>(R.id.iv_back).setOnClickListener(
        FunctionClickListener(ChoosePackageFinishAction(this))
    )

    // 初始化recycler
    val recycler = findViewById<RecyclerView>(R.id.recycler)
    recycler.layoutManager = LinearLayoutManager(this)
    // The recycler's grandparent is only used for layout params, since attach is false; the cast
    // throws if that view is not a ViewGroup.
    val empty = LayoutInflater.from(this).inflate(R.layout.layout_package_empty, recycler.parent.parent as ViewGroup, false)
    packageAdapter.setEmptyView(empty)
    packageAdapter.setLoadMoreView(CustomLoadMoreView())
    recycler.adapter = packageAdapter
    // The recycler is passed so load-more can be triggered by scrolling it, and that recycler
    // already has this adapter set.
    packageAdapter.setOnLoadMoreListener(PackageLoadMoreListener(this), recycler)
    packageAdapter.onItemClickListener = PackageItemClickListener(this)

    // 搜索框
    findViewById<ClearTextEditText>(R.id.et_search).addTextChangedListener(PackageSearchWatcher(this))
  }

  override val adapter: BaseQuickAdapter<Package, BaseViewHolder> get() = packageAdapter

  override fun initPresenter(): ChoosePackageContract.Presenter = PackageSearchPresenter(this)

  override fun getContentLayoutId(): Int = R.layout.activity_choose_package
}
