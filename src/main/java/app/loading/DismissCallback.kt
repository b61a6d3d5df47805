/*
 * Single-method callback, called through DialogCancelListener when a loading dialog is cancelled.
 */
package app.loading

interface DismissCallback {

    fun onDismiss()

}
