/*
 * Builds the signup navigation route and its single optional campaign code argument.
 */
package se.sj.android.signup.signup

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

public object SignupDestination {

    private const val ARG_CAMPAIGN_CODE: String = "campaign_code"

    /**
     * A query-style argument, so a plain "signup" also matches and falls back to the default.
     */
    public const val route: String = "signup?$ARG_CAMPAIGN_CODE={$ARG_CAMPAIGN_CODE}"

    public fun arguments(campaignCode: String?): List<NamedNavArgument> = listOf(
        navArgument(ARG_CAMPAIGN_CODE) {
            nullable = true
            type = NavType.StringType
            // A null campaignCode is allowed as the default because nullable is true, and a value
            // given in the route replaces it.
            defaultValue = campaignCode
        },
    )

}
