/*
 * Suspend function object bound to a MainActivity; invoking it ignores the scope and only notifies
 * authManager that the logged out dialog was shown.
 */
package se.sj.android.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * Marks the logged out dialog as shown.
 */
internal class MainActivityListenForUserAutomaticallyLoggedOutClosure2x2x1(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.authManager.onLoggedOutDialogHasBeenShown()
    }
}
