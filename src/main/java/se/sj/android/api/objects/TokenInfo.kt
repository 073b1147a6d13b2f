/*
 * Picks the first session type whose user type is TRAVELLER or BOOKER.
 */
package se.sj.android.api.objects

abstract class TokenInfo {

    abstract val sessionTypes: List<TokenSessionType>

    /**
     * Throws NoSuchElementException when no entry matches, including when the list is empty.
     */
    val sessionType: TokenSessionType
        get() = sessionTypes.first { it.userType == "TRAVELLER" || it.userType == "BOOKER" }
}
