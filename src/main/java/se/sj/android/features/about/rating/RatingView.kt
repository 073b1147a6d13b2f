/*
 * Callbacks a presenter uses to open rating, feedback and issue-reporting destinations.
 */
package se.sj.android.features.about.rating

import com.melsanor.apputils.common.mvp.PresenterView

interface RatingView : PresenterView {
    fun openRateAppInPlayStore()
    fun openSendFeedbackView()
    fun openReportIssueView()
}
