/*
 * Shows a full-width message dialog with one all-caps confirm button and two underlined, tappable
 * phrases in its text. Callers create it with getInstance and then attach a listener with
 * setListener. Tapping either phrase calls the matching listener method and closes the dialog; the
 * confirm button only closes it. The link ranges are fixed character offsets, so they must stay in
 * step with the text of the string resource.
 */
package com.cyvarel.ngbt.android.app.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.core.os.bundleOf
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.dialog.base.ChaiseWeeklyDialogClickListener
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import kotlinx.android.synthetic.main.dialog_appointment.*
import kotlinx.android.synthetic.main.dialog_appointment.view.*
import kotlin.jvm.JvmStatic

class ChaiseWeeklyDialog : BaseStyledDialog() {

  /**
   * Kept only in memory; when it is null, tapping a link still dismisses the dialog but notifies
   * no one.
   */
  private var listener: ChaiseWeeklyDialogClickListener? = null

  override fun getLayoutId() = R.layout.dialog_appointment

  override fun onResume() {
    super.onResume()
    // The dialog window exists by onResume; assigning window.attributes back is what applies the
    // new width and height.
    dialog?.window?.let { window ->
      val params = window.attributes
      params.width = WindowManager.LayoutParams.MATCH_PARENT
      params.height = WindowManager.LayoutParams.WRAP_CONTENT
      window.attributes = params
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initConfirmMessage()
  }

  override fun initViews(view: View) {
    super.initViews(view)
    // With the cross and negative button hidden, the positive button is the only control left.
    view.crossButton.visibility = View.GONE
    view.negativeButton.visibility = View.GONE
    view.positiveButton.isAllCaps = true
  }

  override fun onPositiveButtonClick(button: Button?) {
    // Dismisses only while the fragment is attached and resumed; the base positive handling is not
    // called here.
    if (isAdded && isResumed) {
      dismiss()
    }
  }

  fun setListener(listener: ChaiseWeeklyDialogClickListener) {
    this.listener = listener
  }

  private fun initConfirmMessage() {
    val fullText = context?.getString(R.string.chaise_weekly_dialog_text) ?: String.EMPTY
    confirmMessage.text = getSpannableString(fullText)
    // ClickableSpan taps reach onClick only with LinkMovementMethod; without it the underlined
    // text does nothing.
    confirmMessage.movementMethod = LinkMovementMethod.getInstance()
  }

  private fun getSpannableString(message: String): SpannableString {
    val spannable = SpannableString(message)

    val clickableSpan1: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        listener?.onAvailableEventsClick()
        this@ChaiseWeeklyDialog.dismiss()
      }
    }

    val clickableSpan2: ClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        listener?.onOnlineStoreClick()
        this@ChaiseWeeklyDialog.dismiss()
      }
    }

    // setSpan throws IndexOutOfBoundsException if an offset passes the message length, so the text
    // must be at least SPAN_2_END (152) characters long.
    spannable.setSpan(clickableSpan1, SPAN_1_START, SPAN_1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(UnderlineSpan(), SPAN_1_START, SPAN_1_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(clickableSpan2, SPAN_2_START, SPAN_2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(UnderlineSpan(), SPAN_2_START, SPAN_2_END, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable
  }

  companion object {

    // Character ranges of the two links inside chaise_weekly_dialog_text
    private const val SPAN_1_START = 97
    private const val SPAN_1_END = 114

    private const val SPAN_2_START = 145
    private const val SPAN_2_END = 152

    @JvmStatic
    fun getInstance(titleId: Int, buttonTextId: Int): ChaiseWeeklyDialog {
      // The resource ids go into the fragment arguments, which the framework keeps across
      // recreation; the listener is not kept.
      return ChaiseWeeklyDialog().apply {
        arguments = bundleOf(
          "TITLE_RES" to titleId,
          "POSITIVE_BUTTON_TEXT_RES" to buttonTextId
        )
      }
    }
  }
}
