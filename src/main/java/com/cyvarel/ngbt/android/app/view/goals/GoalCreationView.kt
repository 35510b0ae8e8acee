/*
 * Builds a labelled text input with a remaining-character counter, configured from XML styled
 * attributes when the view is inflated. The constructor inflates the layout and then reads the
 * attributes. The length limit and multiline flag are stored in fields before the input is set up,
 * because the counter watcher and the input-type step read those fields. Callers read the trimmed
 * text through value, push text with setValue and attach extra watchers with
 * setInputChangeListener.
 */
package com.cyvarel.ngbt.android.app.view.goals

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.obtainStyledAttributes
import com.cyvarel.ngbt.android.app.utils.SimpleTextWatcher

class GoalCreationView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private var maxLength: Int = 0
  private var isTextMultiline: Boolean = false
  /**
   * Trims leading and trailing whitespace, so the result can be shorter than the text the counter
   * has counted.
   */
  val value: String get() = findViewById<EditText>(R.id.input).text.toString().trim()

  init {
    LayoutInflater.from(context).inflate(R.layout.view_goal_creation_text_input, this)
    initAttributes(attrs)
  }

  fun setValue(text: CharSequence?) {
    findViewById<EditText>(R.id.input).setText(text)
  }

  /**
   * Adds rather than replaces: each call stacks another watcher alongside the internal counter
   * watcher.
   */
  fun setInputChangeListener(textWatcher: TextWatcher) {
    findViewById<EditText>(R.id.input).addTextChangedListener(textWatcher)
  }

  private fun initAttributes(attrs: AttributeSet?) = context.obtainStyledAttributes(
    attrs = attrs,
    styleableRes = R.styleable.GoalCreationView) { typedArray ->
    maxLength = typedArray.getInt(2, 0)
    isTextMultiline = typedArray.getBoolean(3, false)
    val linesCount: Int = typedArray.getInt(1, 0)
    // The fields are assigned first because applyMultilineInputType and updateCount read them
    // rather than these arguments.
    initTextInput(linesCount, maxLength)
    val labelResource: Int = typedArray.getResourceId(0, 0)
    initLabel(labelResource)
  }

  private fun initTextInput(linesCount: Int, maxLength: Int) {
    initCounter(maxLength)
    applyMultilineInputType()
    findViewById<EditText>(R.id.input).maxLines = linesCount
    findViewById<EditText>(R.id.input).setLines(linesCount)
    listOf(InputFilter.LengthFilter(maxLength)).toTypedArray().also { filters ->
      findViewById<EditText>(R.id.input).filters = filters
    }
    findViewById<EditText>(R.id.input).addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable?) {
        // Shows characters left, not typed: with a limit of 100 and 30 characters entered, the
        // counter reads 70; text set through setValue also passes through here.
        s?.length?.let { updateCount(it) }
      }
    })
  }

  private fun updateCount(symbolsWrittenCount: Int) {
    findViewById<TextView>(R.id.counter).text = (maxLength - symbolsWrittenCount).toString()
  }

  private fun initCounter(maxLength: Int) {
    // Starts at the full limit and changes only once the text changes.
    findViewById<TextView>(R.id.counter).text = maxLength.toString()
  }

  private fun initLabel(@StringRes labelResource: Int) {
    findViewById<TextView>(R.id.title).text = context.getString(labelResource)
  }

  private fun applyMultilineInputType() {
    if (isTextMultiline)
      findViewById<EditText>(
        R.id.input).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
  }
}
