/*
 * Describes one goal row, with its group, survey type and an otherGoalsAvailable flag, so that it
 * can travel in a Parcel. writeToParcel and the Parcel constructor must handle the six fields in
 * the same order. Enums are stored by name, and a null id is stored as -1.
 */
package com.cyvarel.ngbt.android.app.goals.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.extensions.readBool
import com.cyvarel.ngbt.android.app.extensions.writeBool
import com.cyvarel.ngbt.android.app.extensions.writeEnum
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType

data class GoalItemViewModel(
        val goalId: Int? = null,
        val title: String? = null,
        val goalType: PhaseManagementGoalType? = null,
        val groupGoalType: MyGoalsType? = null,
        val surveyType: SurveyType? = null,
        val otherGoalsAvailable: Boolean = false
) : Parcelable {
    /**
     * takeIf turns the -1 marker back into null, so writing goalId = null gives -1, which reads
     * back as null.
     */
    constructor(source: Parcel) : this(
            goalId = source.readInt().takeIf { it != -1 },
            title = source.readString(),
            goalType = source.readString()?.run { PhaseManagementGoalType.valueOf(this) },
            groupGoalType = source.readString()?.run { MyGoalsType.valueOf(this) },
            surveyType = source.readString()?.run { SurveyType.valueOf(this) },
            otherGoalsAvailable = source.readBool()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a missing goal id is written as -1
        dest.writeInt(goalId ?: -1)
        dest.writeString(title)
        dest.writeEnum(goalType)
        dest.writeEnum(groupGoalType)
        dest.writeEnum(surveyType)
        dest.writeBool(otherGoalsAvailable)
    }

    companion object CREATOR : Parcelable.Creator<GoalItemViewModel> {
        override fun createFromParcel(source: Parcel): GoalItemViewModel = GoalItemViewModel(source)

        override fun newArray(size: Int): Array<GoalItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
