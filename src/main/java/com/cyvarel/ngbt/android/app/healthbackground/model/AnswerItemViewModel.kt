/*
 * Holds the mutable, parcelable state of one answer row: its type, its question and option ids,
 * and any typed text, plus the checked and valid flags that the view holders change. The parcel
 * constructor reads fields in exactly the order that writeToParcel writes them. equals and
 * hashCode look only at type, option ids, checked state and custom text.
 */
package com.cyvarel.ngbt.android.app.healthbackground.model

import android.os.Parcel
import android.os.Parcelable

import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.extensions.writeEnum
import com.cyvarel.ngbt.android.app.network.entity.healthbackground.AnswerType

import java.util.Objects

class AnswerItemViewModel() : Parcelable {

    var answerType: AnswerType = AnswerType.HEADER
    var answerId: Int = 0

    var title: String? = null
    var instruction: String? = null

    var promptMessage: String? = null

    var questionId: Int = 0
    var isSubQuestion = false

    var possibleAnswerId: Int = 0
    var possibleOptions = emptyList<AnswerOptionItem>()
    var possibleAnswerOptionId: Int = 0

    var isRequired = false
    var isChecked = false

    /**
     * This is never null, because a null string read from a parcel becomes empty.
     */
    var customInput: String = String.EMPTY
    var isValid = true

    constructor(type: AnswerType) : this() {
        answerType = type
    }

    constructor(type: AnswerType, title: String?, instruction: String?, isSubQuestion: Boolean) :
            this() {
        this.answerType = type
        this.title = title
        this.instruction = instruction
        this.isSubQuestion = isSubQuestion
    }

    constructor(parcel: Parcel) : this() {
        // A null string falls back to HEADER. valueOf throws on a name that AnswerType does not
        // declare.
        answerType = parcel.readString()?.let { AnswerType.valueOf(it) } ?: AnswerType.HEADER
        answerId = parcel.readInt()
        title = parcel.readString()
        instruction = parcel.readString()
        promptMessage = parcel.readString()
        questionId = parcel.readInt()
        isSubQuestion = parcel.readBool()
        possibleAnswerId = parcel.readInt()
        possibleAnswerOptionId = parcel.readInt()
        // A missing list is read back as an empty list.
        possibleOptions = parcel.createTypedArrayList(AnswerOptionItem.CREATOR) ?: emptyList()
        isRequired = parcel.readBool()
        isChecked = parcel.readBool()
        customInput = parcel.readString() ?: String.EMPTY
        isValid = parcel.readBool()
    }

    /**
     * The write order must match the parcel constructor field for field. possibleAnswerOptionId
     * comes before possibleOptions, unlike the declaration order, and moving or adding a field
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeEnum(answerType)
        parcel.writeInt(answerId)
        parcel.writeString(title)
        parcel.writeString(instruction)
        parcel.writeString(promptMessage)
        parcel.writeInt(questionId)
        parcel.writeBool(isSubQuestion)
        parcel.writeInt(possibleAnswerId)
        parcel.writeInt(possibleAnswerOptionId)
        parcel.writeTypedList(possibleOptions)
        parcel.writeBool(isRequired)
        parcel.writeBool(isChecked)
        parcel.writeString(customInput)
        parcel.writeBool(isValid)
    }

    override fun describeContents(): Int = 0

    /**
     * Title, instruction, prompt, ids, required and isValid are ignored. Two rows with the same
     * type, option ids, checked state and text are therefore equal even if their validity differs.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AnswerItemViewModel) {
            return answerType == other.answerType && possibleAnswerId == other.possibleAnswerId &&
                    possibleAnswerOptionId == other.possibleAnswerOptionId &&
                    isChecked == other.isChecked && customInput == other.customInput
        }
        return false
    }

    /**
     * Hashes the same five fields that equals compares, which keeps the two consistent.
     */
    override fun hashCode() = Objects.hash(answerType, possibleAnswerId, possibleAnswerOptionId, isChecked, customInput)

    companion object CREATOR : Parcelable.Creator<AnswerItemViewModel> {
        override fun createFromParcel(parcel: Parcel): AnswerItemViewModel {
            return AnswerItemViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AnswerItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
