/*
 * Holds the route of the contact info start screen and navigates to it with default options.
 */
package se.sj.android.profile.contact_info

import androidx.navigation.NavController

object ContactInfoDestination {

    const val route = "profile/contactInfo"

    fun navigate(navController: NavController) {
        navController.navigate(route = route)
    }
}
