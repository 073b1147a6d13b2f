/*
 * Presenter contract for the rating screen: one callback per option.
 */
package se.sj.android.features.about.rating

import com.melsanor.apputils.common.mvp.Presenter

interface RatingPresenter : Presenter<RatingView> {
    fun rateAppClicked()
    fun reportIssueClicked()
    fun sendFeedbackClicked()
}
