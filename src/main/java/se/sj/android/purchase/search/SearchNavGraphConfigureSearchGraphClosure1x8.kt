/*
 * Function object that calls navigateUp on the held NavController, discarding its Boolean result.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController

internal class SearchNavGraphConfigureSearchGraphClosure1x8(
    private val receiver: NavController,
) : () -> Unit {
    override fun invoke() {
        receiver.navigateUp()
    }
}
