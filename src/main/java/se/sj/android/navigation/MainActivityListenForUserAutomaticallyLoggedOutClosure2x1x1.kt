package se.sj.android.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * Marks the logged out dialog as shown and clears the activity's reference to it.
 */
internal class MainActivityListenForUserAutomaticallyLoggedOutClosure2x1x1(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Clears the reference only after the dialog is reported as shown.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.authManager.onLoggedOutDialogHasBeenShown()
        activity.userTokenInvalidatedDialog = null
    }
}
