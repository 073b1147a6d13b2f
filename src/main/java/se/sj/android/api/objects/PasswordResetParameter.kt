/*
 * Bundles a password reset email with a callback scheme, host and path, sent out as query
 * parameters.
 */
package se.sj.android.api.objects

data class PasswordResetParameter(
    private val email: String,
    private val callbackScheme: String,
    private val callbackHost: String,
    private val callbackPath: String,
) {
    /**
     * The properties are private, so this map is the only way to read them from outside.
     */
    fun asQueryMap(): Map<String, String> = mapOf(
        "email" to email,
        "callbackScheme" to callbackScheme,
        "callbackHost" to callbackHost,
        "callbackPath" to callbackPath,
    )
}
