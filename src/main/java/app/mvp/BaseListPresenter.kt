package app.mvp

abstract class BaseListPresenter<Item, T : ListView<Item, out ListPresenter<Item>>>(view: T) : ListPresenter<Item> {

    var view: T? = view
        private set
    /**
     * A page shorter than this means no more data.
     */
    val pageSize = 20

    init {
        attachView(view)
    }

    /**
     * 绑定视图
     *
     * @param view T 视图
     */
    @Suppress("UNCHECKED_CAST")
    fun attachView(view: T) {
        this.view = view
        (view as BaseView<Presenter>).setPresenter(this)
    }

    /**
     * 解除视图绑定
     */
    override fun destroy() {
        // Inside run the old view is still the receiver, so setPresenter(null) reaches it after
        // view is nulled.
        view?.run {
            view = null
            setPresenter(null)
        }
    }

    /**
     * 处理数据的公共方法
     *
     * @param loadType Int
     * @param total Int?
     * @param data List<Item>
     */
    fun onDataLoaded(loadType: Int, total: Int?, data: List<Item>) {
        view?.run {
            showLoading()
            // An empty first page clears the list; an empty later page leaves it as it is.
            if (data.isEmpty()) {
                if (loadType == 1) adapter.replaceData(emptyList())
            } else {
                // loadType 1 replaces the list; any other value appends a page.
                if (loadType == 1) {
                    adapter.replaceData(data)
                } else {
                    adapter.addData(data)
                }
            }
            setLoadType(loadType)
            // A page of 20 with total 45 lets loading continue; a page of 13, or total equal to the
            // list's size, ends it.
            if (data.size < pageSize || total == adapter.data.size) {
                adapter.loadMoreEnd(false)
            } else {
                adapter.loadMoreComplete()
            }
        }
    }
}
