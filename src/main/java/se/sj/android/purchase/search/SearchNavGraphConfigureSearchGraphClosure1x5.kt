/*
 * Function object that calls popBackStack on its NavController and drops the Boolean result.
 */
package se.sj.android.purchase.search

import androidx.navigation.NavController

internal class SearchNavGraphConfigureSearchGraphClosure1x5(
    private val receiver: NavController,
) : () -> Unit {
    override fun invoke() {
        receiver.popBackStack()
    }
}
