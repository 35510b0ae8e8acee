/*
 * Screen callbacks that overview presenters use to show instructions, access denial or survey
 * offers, and to navigate elsewhere.
 */
package com.cyvarel.ngbt.android.app.overview.core

interface OverviewCoreView {
    fun setInstructionVisibility(isVisible: Boolean)
    fun showAccessDenied()
    fun redirectToHealthBackground()
    fun redirectToMessenger()
    fun redirectToTermsAndConditionsConfirmation()
    fun showOfferToTakeSurvey(surveyId: Int)
    fun redirectViewRecipe(recipeId: Int)
    fun redirectToSteps()
    fun askUserToStartPedometerService()
}
