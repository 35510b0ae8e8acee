/*
 * Lists the answer kinds, each tied to a fixed view type number, and maps a number back to its
 * kind.
 */
package com.cyvarel.ngbt.android.app.network.entity.healthbackground

import com.fasterxml.jackson.annotation.JsonValue
import com.cyvarel.ngbt.android.app.utils.StringUtils

import kotlin.jvm.JvmStatic

enum class AnswerType(val viewType: Int) {
  HEADER(3),
  CHECKBOX(4),
  CUSTOM_INPUT(5),
  DATE_PICKER(6),
  RADIO_BUTTON(7),
  TEXT_AREA(8),
  DROPDOWN(9),
  NUMBERS_INPUT(10);

  /**
   * Jackson writes each constant, and matches it when reading, by the text StringUtils.toCamelCase
   * builds from its name.
   */
  @JsonValue
  override fun toString(): String {
    return StringUtils.toCamelCase(name)
  }

  companion object {
    @JvmStatic
    fun fromViewType(viewType: Int): AnswerType? {
      // Returns null when no constant has the number, for example 2.
      return values()
        .find { answerType -> answerType.viewType == viewType }
    }
  }
}
