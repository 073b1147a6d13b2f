/*
 * Returns true only when logged out with prompting enabled; e.g. (false, true) gives true, (true,
 * true) gives false.
 */
package se.sj.android.msal

internal class AuthManagerShouldShowUserTokenInvalidatedDialogFlowClosure : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
        isLoggedIn: Boolean,
        shouldPromptOnLoggedOut: Boolean
    ): Boolean = !isLoggedIn && shouldPromptOnLoggedOut
}
