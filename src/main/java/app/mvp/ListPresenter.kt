package app.mvp

/**
 * Item is the list item type, matching the adapter's data type.
 */
interface ListPresenter<Item> : Presenter
