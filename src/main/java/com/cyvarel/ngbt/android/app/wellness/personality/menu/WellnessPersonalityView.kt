/*
 * The wellness personality tile menu plus its dialogs. One offers another survey, given both the
 * next and the current survey. One offers a retake, and one says editing is unavailable.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu

import com.cyvarel.ngbt.android.app.base.menu.TiledMenuView
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem

interface WellnessPersonalityView : TiledMenuView<TileItem> {
    fun showParticipateInAnotherSurveyDialog(nextSurveyEntity: SurveyEntity, surveyEntity: SurveyEntity)

    fun showRetakeSurveyDialog(surveyEntity: SurveyEntity)

    fun showUnavailableForEditDialog()
}
