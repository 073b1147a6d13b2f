package se.sj.android.features.help.overview

import com.melsanor.apputils.common.mvp.Presenter

import se.sj.android.features.help.models.Question

/**
 * @see OverviewPresenterImpl
 */
interface OverviewPresenter : Presenter<OverviewView> {

    /**
     * Should be called whenever a question has been clicked.
     */
    fun questionClicked(question: Question)

    /**
     * Should be called when user wants to navigate further to view more questions.
     */
    fun showMoreQuestionsClicked()

    /**
     * Should be called when user wants to open the search screen.
     */
    fun searchClicked()

    /**
     * Should be called when user wants to contact customer support.
     */
    fun contactClicked()

    /**
     * Should be called when the user wants to navigate to the screen for rights and compensations
     */
    fun rightsAndCompensationShortcutClicked()

    /**
     * Should be called when the user wants to navigate to the screen for customer service at the station
     */
    suspend fun customerServiceAtStationShortcutClicked()

    /**
     * Should be called when the user wants to open the app review.
     */
    fun appReviewShortcutClicked()

    /**
     * Should be called when the fragment's hidden state is changed.
     */
    fun onHiddenChanged(hidden: Boolean)
}
