/*
 * Opens the corporate agreement picker on the given controller. It takes no arguments, so it fits
 * any plain click callback.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

import com.melsanor.travel_pass.pick_corporate_agreement.PickCorporateAgreementDestination

internal class NavigateToPickCorporateAgreement(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        PickCorporateAgreementDestination.navigate(navController)
    }
}
