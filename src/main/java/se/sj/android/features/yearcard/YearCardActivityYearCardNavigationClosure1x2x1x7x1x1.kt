/*
 * Back callback that navigates up one level in the nav host and discards the result.
 */
package se.sj.android.features.yearcard

import androidx.navigation.NavHostController

internal class YearCardActivityYearCardNavigationClosure1x2x1x7x1x1(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
