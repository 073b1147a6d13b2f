package se.sj.android.api.objects

/**
 * Representation of an API token.
 *
 * @property name name of the token.
 * @property token value of the token.
 */
data class ApiToken(
    val name: String,
    val token: String
) {
    /**
     * Concatenated [name] and [token] as a cookie value.
     */
    val cookieValue get() = "$name=$token"
}
