/*
 * Base for presenters bound to one view. Construction attaches the view and registers this
 * presenter on it, and destroy unbinds both sides.
 */
package app.mvp

abstract class BasePresenter<T : BaseView<*>>(view: T) : Presenter {

    var view: T? = view
        private set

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
    @Suppress("UNCHECKED_CAST")
    override fun destroy() {
        val view = this.view
        // The field is cleared before setPresenter(null) runs, so the presenter holds no view
        // during that call.
        this.view = null
        view?.run {
            (this as BaseView<Presenter>).setPresenter(null)
        }
    }
}
