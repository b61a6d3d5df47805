package app.mvp

/**
 * ViewHolder is the list item type, matching the adapter's data type.
 */
interface ListPresenter<ViewHolder> : Presenter
