/*
 * Models a survey answer option read from JSON and exposes an Rx subject that emits the checked
 * flag when it changes. setCheckedState(Boolean) and toggle update isChecked and then emit;
 * assigning isChecked directly emits nothing.
 */
package com.cyvarel.ngbt.android.app.network.entity.survey

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.cyvarel.ngbt.android.app.utils.json.FertilligenceSurveyDateJsonDeserializer

import io.reactivex.subjects.PublishSubject

import java.util.Date

data class SurveyAnswerOption(
    @JsonProperty("AnswerId") val answerId: Int? = null,
    @JsonProperty("OptionId") val optionId: Int = 0,
    @JsonProperty("Name") val name: String? = null,
    @JsonProperty("SortOrder") val sortOrder: Int = 0,
    @JsonProperty("IsChecked") var isChecked: Boolean = false,
    @JsonProperty("ChosenDate")
    @field:JsonDeserialize(using = FertilligenceSurveyDateJsonDeserializer::class)
    var chosenDate: Date? = null
) {
    /**
     * Kept out of JSON; a PublishSubject replays nothing, so subscribers see only changes made
     * after they subscribe.
     */
    @JsonIgnore
    private var isCheckedState: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Copies the data fields but gets its own new subject, so the source option's subscribers are
     * not carried over.
     */
    constructor(option: SurveyAnswerOption) : this(option.answerId, option.optionId, option.name, option.sortOrder,
        option.isChecked, option.chosenDate)

    fun isCheckedState(): PublishSubject<Boolean> {
        return isCheckedState
    }

    /**
     * Swapping the subject leaves earlier subscribers on the old one, which receives no further
     * values.
     */
    fun setCheckedState(isCheckedState: PublishSubject<Boolean>) {
        this.isCheckedState = isCheckedState
    }

    fun setCheckedState(isChecked: Boolean) {
        this.isChecked = isChecked
        isCheckedState.onNext(this.isChecked)
    }

    fun toggle() {
        setCheckedState(!isChecked)
    }
}
