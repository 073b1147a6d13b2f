package se.sj.android.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

object EmailIntentSender {
    /**
     * Sends an email intent to Gmail. If Gmail is not available, a chooser with all email clients is shown instead.
     *
     * @param intent An intent which sends an email
     * @param context The caller context
     * @param chooserTitle The title to put in the chooser if there's no Gmail available
     */
    fun sendEmailPreferringGmail(intent: Intent, context: Context, chooserTitle: String) {
        // A copy is made, so the caller's intent is left unchanged and reused for the fallback.
        val prioritizedGmailIntent = intent.targetGmail()

        // Built before the first attempt so the fallback needs no further work if Gmail is
        // missing.
        val noGmailChooserIntent = Intent.createChooser(intent.targetAllEmailClients(), chooserTitle)

        try {
            context.startActivity(prioritizedGmailIntent)
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException here means the Gmail package is not installed or cannot
            // take the intent.
            context.startActivity(noGmailChooserIntent)
        }
    }
}
