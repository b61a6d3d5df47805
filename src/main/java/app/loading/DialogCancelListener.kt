/*
 * Forwards a dialog cancel to DismissCallback.onDismiss; with a null callback a cancel does
 * nothing.
 */
package app.loading

import android.content.DialogInterface

class DialogCancelListener(val callback: DismissCallback?) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        callback?.onDismiss()
    }
}
