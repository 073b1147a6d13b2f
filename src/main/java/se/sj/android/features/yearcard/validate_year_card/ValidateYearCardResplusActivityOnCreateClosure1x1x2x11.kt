/*
 * Callback that goes back one screen through the held navigation controller and leaves the
 * activity open.
 */
package se.sj.android.features.yearcard.validate_year_card

import androidx.navigation.NavHostController

internal class ValidateYearCardResplusActivityOnCreateClosure1x1x2x11(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
