/*
 * Pairs a session token with a service token and joins their cookie values into one string,
 * separated by "; ".
 */
package se.sj.android.api.objects

/**
 * A null userType never matches the TRAVELLER or BOOKER filter in TokenInfo.sessionType.
 */
data class TokenSessionType(
        val session: ApiToken,
        val service: ApiToken,
        val persistent: Boolean,
        val secure: Boolean?,
        val userType: String?
) {
    // Computed once on first access.
    val asCookieString: String by lazy { "${session.cookieValue}; ${service.cookieValue}" }
}
