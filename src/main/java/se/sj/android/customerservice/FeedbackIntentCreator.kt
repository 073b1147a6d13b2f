package se.sj.android.customerservice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import io.reactivex.Single

interface FeedbackIntentCreator {

    /**
     * Returns a chooser Intent; by default it addresses the production feedback mailbox.
     */
    fun getFeedbackIntent(useProductionEmail: Boolean = true): Intent

    /**
     * Builds the bug report intent; the info attachment is created on the IO scheduler.
     */
    fun getBugReportIntent(
        activity: Activity,
        useProductionEmail: Boolean,
        shareUserToken: Boolean,
        shareAppLog: Boolean,
        screenshot: Uri?,
    ): Single<Intent>
}
