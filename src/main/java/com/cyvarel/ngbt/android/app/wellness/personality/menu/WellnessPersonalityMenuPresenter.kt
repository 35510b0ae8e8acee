/*
 * Shows one menu tile per client survey and routes a tile tap to the survey, to an offer of
 * another open survey, or to a retake or cannot-edit dialog. loadData fetches the surveys from the
 * API, stores them in surveys, and builds the tiles from getTileKeys, which maps each survey type
 * back to its tile key. A tap goes through onTileClick, then onSurveyTileClick, then
 * checkRedirectToSurvey, and each of these reads the stored surveys. Tile taps therefore do
 * nothing until a non-empty load has succeeded.
 */
package com.cyvarel.ngbt.android.app.wellness.personality.menu

import android.app.Application
import com.cyvarel.ngbt.android.app.base.menu.TiledMenuPresenter
import com.cyvarel.ngbt.android.app.extensions.EMPTY
import com.cyvarel.ngbt.android.app.navigation.Navigator
import com.cyvarel.ngbt.android.app.network.api.ApiService
import com.cyvarel.ngbt.android.app.network.entity.ResultEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyEntity
import com.cyvarel.ngbt.android.app.network.entity.survey.SurveyType
import com.cyvarel.ngbt.android.app.network.response.BaseLceResponseCallback
import com.cyvarel.ngbt.android.app.network.service.RequestExecutor
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.menu.MenuTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.model.item.TileItem
import com.cyvarel.ngbt.android.app.tiles.sequence.FFCSurveysMenuTileColorSequence
import com.cyvarel.ngbt.android.app.tiles.sequence.TileColorSequence
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.WhiteLabelUtils
import javax.inject.Inject

class WellnessPersonalityMenuPresenter @Inject constructor(application: Application, navigator: Navigator, preferenceProvider: PreferenceProvider, tileContentProvider: MenuTileContentProvider,
                                                           private val requestExecutor: RequestExecutor, private val apiService: ApiService) : TiledMenuPresenter<TileItem, WellnessPersonalityView>(
    application, navigator, preferenceProvider, tileContentProvider) {
    companion object {
        private const val TAG = "WPPresenter"
    }

    /**
     * Maps tile keys to survey types; getTileKeys searches it by value, so a survey whose type has
     * no entry gets no tile.
     */
    private val surveyTypesMap = mapOf("EXERCISE_PERSONALITY" to SurveyType.EXERCISE_PERSONALITY,
            "EATING_HABITS" to SurveyType.EATING_HABITS, "PERSONAL_INSIGHT" to SurveyType.PERSONAL_INSIGHTS)

    /**
     * Stays null until the first non-empty response. A later null or empty response leaves the
     * previous list and its tiles in place.
     */
    private var surveys: List<SurveyEntity>? = null

    // Tile key of each survey type, in survey order
    override fun getTileKeys(): List<String> = surveys?.sortedBy { it.order }?.mapNotNull { survey -> surveyTypesMap.filterValues { it == survey.type }.keys.firstOrNull() } ?: emptyList()

    /**
     * FFC white-label builds use their own color order for the survey tiles; every other build
     * uses the base sequence.
     */
    override fun getTileColorSequence(): TileColorSequence = if (WhiteLabelUtils.isFFC()) FFCSurveysMenuTileColorSequence() else super.getTileColorSequence()

    override fun loadData(pullToRefresh: Boolean) {
        showLoading(pullToRefresh)
        requestExecutor.execute(apiService.getSurveysForClient(), object : BaseLceResponseCallback<List<SurveyEntity>?>(this, pullToRefresh) {
            override fun onSuccess(result: List<SurveyEntity>?) {
                // A null or empty list skips setData, so the tiles shown before the refresh stay
                // on screen.
                if (!result.isNullOrEmpty()) {
                    surveys = result
                    setData(getTileFactory().getTileItems(getTileKeys()))
                }
            }
        })
    }


    fun retakeSurvey(surveyEntity: SurveyEntity) {
        LogUtils.d(TAG, "retakeSurvey()")
        showProgress()
        val call = apiService.retakeSurvey(surveyEntity.id)
        requestExecutor.execute(call, object : BaseLceResponseCallback<ResultEntity?>(this, false, true) {
            // The server has accepted the retake, so the survey opens right away with the same
            // entity.
            override fun onSuccess(result: ResultEntity?) {
                hideProgress()
                redirectToSurvey(surveyEntity)
            }
        })
    }

    override fun onTileClick(tileKey: String) {
        when (tileKey) {
            "EXERCISE_PERSONALITY", "EATING_HABITS", "PERSONAL_INSIGHT" -> onSurveyTileClick(tileKey)
            else -> super.onTileClick(tileKey)
        }
    }

    fun redirectToSurvey(surveyEntity: SurveyEntity) {
        LogUtils.d(TAG, "redirectToSurvey() type=${surveyEntity.type}")
        view?.tileNavigate(String.EMPTY, navigator, surveyEntity)
    }

    private fun onSurveyTileClick(tileKey: String) {
        // A tile key with no matching survey type in the loaded list does nothing.
        surveys?.firstOrNull { it.type == surveyTypesMap[tileKey] }?.let { survey ->
            checkRedirectToSurvey(survey)
        }
    }

    private fun checkRedirectToSurvey(surveyEntity: SurveyEntity) {
        LogUtils.d(TAG, "checkRedirectToSurvey() surveyEntity=$surveyEntity")
        // An unfinished survey opens directly. A finished one first offers the next open survey,
        // and only if there is none does it fall back to the retake or cannot-edit check.
        if (!surveyEntity.isCompleted) {
            redirectToSurvey(surveyEntity)
        } else {
            val nextSurveyEntity = getNextSurvey(surveyEntity)
            if (nextSurveyEntity != null) {
                LogUtils.d(TAG, "checkRedirectToSurvey() has next surveyEntity=$nextSurveyEntity")
                view?.showParticipateInAnotherSurveyDialog(nextSurveyEntity, surveyEntity)
            } else {
                checkParticipateInSurvey(surveyEntity)
            }
        }
    }

    private fun getNextSurvey(currentSurveyEntity: SurveyEntity): SurveyEntity? {
        // Picks the incomplete survey with the lowest order, other than the current one. For
        // example, with A (order 1, done), B (order 3, open) and C (order 2, open), tapping A
        // yields C. It returns null when every other survey is done.
        return surveys?.filter { it.id != currentSurveyEntity.id && !it.isCompleted }?.minByOrNull { it.order }
    }


    fun checkParticipateInSurvey(surveyEntity: SurveyEntity) {
        // The edit flag decides whether a completed survey can be retaken, which goes through
        // retakeSurvey once the user confirms in the dialog.
        if (surveyEntity.isAvailableForEdit) {
            view?.showRetakeSurveyDialog(surveyEntity)
        } else {
            view?.showUnavailableForEditDialog()
        }
    }
}
