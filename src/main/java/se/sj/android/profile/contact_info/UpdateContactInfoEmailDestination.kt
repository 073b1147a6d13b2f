package se.sj.android.profile.contact_info

import android.net.Uri
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import se.sj.android.profile.contact_info.ui.EmailType

/**
 * Email address update screen.
 */
public object UpdateContactInfoEmailDestination {

    public const val ARG_CURRENT_EMAIL: String = "current_email"
    public const val ARG_EMAIL_TYPE: String = "email_type"
    public val arguments: List<NamedNavArgument> = listOf(
        navArgument(ARG_CURRENT_EMAIL) { type = NavType.StringType },
        navArgument(ARG_EMAIL_TYPE) { type = NavType.StringType },
    )

    /**
     * Both arguments sit in the query string, so each must be passed on every navigation.
     */
    public const val route: String = "profile/contactInfo/email" +
        "?$ARG_CURRENT_EMAIL={$ARG_CURRENT_EMAIL}" +
        "&$ARG_EMAIL_TYPE={$ARG_EMAIL_TYPE}"

    public fun navigate(
        navController: NavController,
        currentEmail: String,
        emailType: EmailType,
    ) {
        // currentEmail is URI encoded before it is put into the route; emailType is put in as it is. The
        // email type is sent as its toString() value.
        navController.navigate(route = "profile/contactInfo/email" +
            "?$ARG_CURRENT_EMAIL=${Uri.encode(currentEmail)}" +
            "&$ARG_EMAIL_TYPE=${emailType}")
    }
}
