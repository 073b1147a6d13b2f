/*
 * Callback that navigates up one destination through the held controller instead of finishing the
 * activity.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.navigation.NavHostController

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x9(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
