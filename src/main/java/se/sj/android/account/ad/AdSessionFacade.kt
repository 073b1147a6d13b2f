/*
 * Keeps an ad-login session in Preferences as a cookie, an email, a signature and a last-activity
 * timestamp. initSession fills all four from a token, getSession wraps the same Preferences so the
 * getters read them back, and logOut clears them. The facade holds no state of its own, so every
 * read and write goes straight through to Preferences.
 */
package se.sj.android.account.ad

import se.sj.android.api.objects.AnonymousTokenInfo
import se.sj.android.preferences.Preferences

class AdSessionFacade private constructor(
    val preferences: Preferences,
) {

    var cookie: String?
        get() = preferences.adLoginCookie
        private set(value) {
            preferences.adLoginCookie = value
        }
    var email: String?
        get() = preferences.adLoginEmail
        private set(value) {
            preferences.adLoginEmail = value
        }
    var signature: String?
        get() = preferences.adLoginSignature
        private set(value) {
            preferences.adLoginSignature = value
        }
    private var lastActivity: Long
        get() = preferences.adSessionTimeStamp
        set(value) {
            preferences.adSessionTimeStamp = value
        }

    /**
     * Only checks that the three credentials exist, so a session can be valid yet timed out;
     * callers also need hasTimedOut.
     */
    val isValid: Boolean
        get() = cookie != null && email != null && signature != null

    fun logOut() {
        cookie = null
        email = null
        signature = null
        lastActivity = 0
    }

    fun markUserActivity() {
        lastActivity = System.currentTimeMillis()
    }

    /**
     * True when more than SESSION_MAX_INACTIVITY ms have passed since the stamp, or when the clock
     * reads earlier than the stamp. After logOut the stamp is 0, so the elapsed time is huge and
     * this returns true.
     */
    fun hasTimedOut(): Boolean {
        return System.currentTimeMillis() - lastActivity > SESSION_MAX_INACTIVITY ||
            System.currentTimeMillis() < lastActivity
    }

    companion object {
        const val SESSION_MAX_INACTIVITY = 1000L * 60 * 60 // 1 hour

        fun initSession(preferences: Preferences, token: AnonymousTokenInfo): Preferences {
            preferences.run {
                adLoginCookie = token.sessionType.asCookieString
                adLoginEmail = token.signatureEmail
                adLoginSignature = token.signature
                // Stamping now means hasTimedOut is false right after a fresh session starts.
                adSessionTimeStamp = System.currentTimeMillis()
            }
            return preferences
        }

        fun getSession(preferences: Preferences): AdSessionFacade = AdSessionFacade(preferences)

        fun logOut(preferences: Preferences) {
            AdSessionFacade(preferences).logOut()
        }
    }
}
