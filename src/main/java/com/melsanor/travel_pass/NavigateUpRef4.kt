/*
 * Function value that calls navigateUp on the controller and ignores whether it succeeded.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

internal class NavigateUpRef4(private val receiver: NavHostController) : (() -> Unit) {
    override fun invoke() {
        receiver.navigateUp()
    }
}
