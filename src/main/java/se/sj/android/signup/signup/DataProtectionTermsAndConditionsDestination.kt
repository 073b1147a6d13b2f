/*
 * Opens the data protection terms in an external app through a view intent, choosing the Swedish
 * or English page from the app locale.
 */
package se.sj.android.signup.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage

internal object DataProtectionTermsAndConditionsDestination {

    private const val TOS_DATA_PROTECTION_URL = "https://www.travel-company.example/dataskydd"
    private const val TOS_DATA_PROTECTION_URL_EN = "https://www.travel-company.example/dataprotection"

    fun navigate(activity: Activity) {
        val uri = Uri.parse(
            if (Application.applicationLocale.isSwedishLanguage()) {
                TOS_DATA_PROTECTION_URL
            } else {
                TOS_DATA_PROTECTION_URL_EN
            },
        )
        // With no app able to handle the view intent, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
