/*
 * Groups goal item rows under one header for the expandable RecyclerView library, tagged with a
 * goals category and a survey type. writeToParcel writes the base group data first and then both
 * enum names, and the Parcel constructor must read them back in that same order.
 */
package com.cyvarel.ngbt.android.app.goals.model

import android.os.Parcel
import android.os.Parcelable
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class GoalGroupViewModel : ExpandableGroup<GoalItemViewModel> {

    var goalsType: MyGoalsType? = null
    var surveyType: SurveyType? = null

    /**
     * The base group title is always String.EMPTY; only the items and the two type tags vary
     * between groups.
     */
    constructor(goalsType: MyGoalsType? = null, surveyType: SurveyType? = null, items: MutableList<GoalItemViewModel>) : super(String.EMPTY, items) {
        this.goalsType = goalsType
        this.surveyType = surveyType
    }

    constructor(source: Parcel) : super(source) {
        // A null name leaves the field null, while a name with no matching constant makes valueOf
        // throw.
        goalsType = source.readString()?.run { MyGoalsType.valueOf(this) }
        surveyType = source.readString()?.run { SurveyType.valueOf(this) }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        super.writeToParcel(dest, flags)
        dest?.writeString(goalsType?.name)
        dest?.writeString(surveyType?.name)
    }

    companion object CREATOR : Parcelable.Creator<GoalGroupViewModel> {
        override fun createFromParcel(source: Parcel): GoalGroupViewModel = GoalGroupViewModel(source)

        override fun newArray(size: Int): Array<GoalGroupViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
