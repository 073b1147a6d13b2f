/*
 * Names the existing-member route and navigates to it on a given controller.
 */
package se.sj.android.signup.existing_member

import androidx.navigation.NavController

object ExistingMemberDestination {
    const val route = "signup/existingMember"
    fun navigate(navController: NavController) = navController.navigate(route)
}
