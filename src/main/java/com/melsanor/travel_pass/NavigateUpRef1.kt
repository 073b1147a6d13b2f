/*
 * Function value that asks the controller to navigate up; the Boolean result is discarded.
 */
package com.melsanor.travel_pass

import androidx.navigation.NavHostController

internal class NavigateUpRef1(private val receiver: NavHostController) : (() -> Unit) {
    override fun invoke() {
        receiver.navigateUp()
    }
}
