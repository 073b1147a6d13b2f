package se.sj.android.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * Starts listening for the user being automatically logged out.
 */
internal class MainActivityOnCreateClosure1x1(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Wraps the call as a coroutine block so that onCreate can launch it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.listenForUserAutomaticallyLoggedOut()
    }
}
