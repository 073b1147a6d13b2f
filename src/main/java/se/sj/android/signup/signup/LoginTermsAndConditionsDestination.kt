/*
 * Sends the user to the login terms page in whatever app handles web links, with the Swedish or
 * English URL picked by the current app locale.
 */
package se.sj.android.signup.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage

internal object LoginTermsAndConditionsDestination {

    private const val TOS_LOGIN_URL = "https://www.travel-company.example/sv/reseinfo/resevillkor/inloggningsvillkor.html"
    private const val TOS_LOGIN_URL_EN = "https://www.travel-company.example/en/travel-terms/terms-and-conditions-of-log-in.html"

    /**
     * Needs an Activity, since the intent starts a new task-level screen from it without extra
     * flags.
     */
    fun navigate(activity: Activity) {
        val uri = Uri.parse(
            if (Application.applicationLocale.isSwedishLanguage()) {
                TOS_LOGIN_URL
            } else {
                TOS_LOGIN_URL_EN
            },
        )
        // If nothing resolves the ACTION_VIEW intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
