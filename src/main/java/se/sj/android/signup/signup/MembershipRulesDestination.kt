/*
 * Launches the membership rules page through an ACTION_VIEW intent, choosing one of two URL
 * constants by whether the app locale is Swedish.
 */
package se.sj.android.signup.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage

internal object MembershipRulesDestination {

    private const val TOS_MEMBERSHIP_RULES_URL = "https://www.travel-company.example/sv/skapa-konto/medlemsregler.html"
    private const val TOS_MEMBERSHIP_RULES_URL_EN = "https://www.travel-company.example/sv/skapa-konto/medlemsregler.html"

    fun navigate(activity: Activity) {
        // The locale is read on each call, so a language change takes effect on the next navigate.
        val uri = Uri.parse(
            if (Application.applicationLocale.isSwedishLanguage()) {
                TOS_MEMBERSHIP_RULES_URL
            } else {
                TOS_MEMBERSHIP_RULES_URL_EN
            },
        )
        // With no handler for the intent, startActivity throws ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
