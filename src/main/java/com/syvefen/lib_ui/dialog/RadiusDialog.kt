/*
 * Builds and shows a dialog with a title, a message and two buttons, configured through chained
 * calls. builder() inflates the layout, creates the Dialog and binds the lateinit views, so it
 * must run before any setter, show() or dismiss(); otherwise the unset fields throw. Every setter
 * returns the same instance. Each button click runs the caller's listener, if any, and then
 * dismisses the dialog.
 */
package com.syvefen.lib_ui.dialog

import android.app.Dialog
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.syvefen.lib_ui.R

class RadiusDialog(private val context: Context) {

    /**
     * The display is read once at construction, and builder() uses its width to size the content.
     */
    private val mDisplay: Display = (context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
    private lateinit var mDialog: Dialog
    private lateinit var mTitle: TextView
    private lateinit var mMessage: TextView
    private lateinit var mSureButton: Button
    private lateinit var mCancelButton: Button

    /**
     * Calling this again replaces the dialog and all view references, so earlier settings do not
     * carry over.
     */
    fun builder(): RadiusDialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null)
        mDialog = Dialog(context, R.style.RadiusDialogStyle)
        mDialog.setContentView(view)

        val linearLayout = view.findViewById<LinearLayout>(R.id.ll_content)
        // The content width is three quarters of the display width, so a 1080 px display gives 810
        // px. The height follows the content.
        linearLayout.layoutParams = FrameLayout.LayoutParams((mDisplay.width * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        mTitle = view.findViewById(R.id.tv_title)
        mMessage = view.findViewById(R.id.tv_message)
        mSureButton = view.findViewById(R.id.btn_sure)
        mCancelButton = view.findViewById(R.id.btn_cancel)
        return this
    }

    fun dismiss() = mDialog.dismiss()

    fun setCancelable(cancel: Boolean): RadiusDialog {
        mDialog.setCancelable(cancel)
        return this
    }

    fun setMessage(message: String): RadiusDialog {
        mMessage.text = message
        return this
    }

    fun setNegativeButton(text: String, listener: View.OnClickListener?)
            : RadiusDialog {
        // Delegates to the colored overload, which also sets up the click handling and dismissal.
        setNegativeButton(text, -1, listener)
        return this
    }

    fun setPositiveButton(text: String, listener: View.OnClickListener?)
            : RadiusDialog {
        setPositiveButton(text, -1, listener)
        return this
    }

    fun setTitle(title: String): RadiusDialog {
        mTitle.text = title
        return this
    }

    fun show() = mDialog.show()

    // A color of -1 keeps the button's text color from the layout
    fun setNegativeButton(text: String, color: Int, listener: View.OnClickListener?): RadiusDialog {
        mCancelButton.text = text
        if (color != -1) {
            // The color is a resource id, which is resolved against the context before it is
            // applied.
            mCancelButton.setTextColor(ContextCompat.getColor(context, color))
        }
        // With a null listener the button still works and only dismisses the dialog. Dismissal
        // always comes after the listener runs.
        mCancelButton.setOnClickListener {
            listener?.onClick(it);
            dismiss()
        }
        return this
    }

    fun setPositiveButton(text: String, color: Int, listener: View.OnClickListener?): RadiusDialog {
        mSureButton.text = text
        if (color != -1) {
            mSureButton.setTextColor(ContextCompat.getColor(context, color))
        }
        mSureButton.setOnClickListener {
            listener?.onClick(it); dismiss()
        }
        return this
    }

}
