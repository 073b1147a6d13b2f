/*
 * Suspending action that logs out through the fragment's authManager; any Exception thrown is
 * written to Timber instead of being rethrown to the caller.
 */
package se.sj.android.profile

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ProfileTabFragmentOnCreateViewClosure1x1x1x1x1x1x1(
    private val fragment: ProfileTabFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.authManager.logOut()
        } catch (e: Exception) {
            Timber.e(e, "Error logging out")
        }
    }
}
