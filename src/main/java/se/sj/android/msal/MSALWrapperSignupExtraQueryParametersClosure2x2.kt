/*
 * A query entry pairing "signupToken" with the token passed to the constructor.
 */
package se.sj.android.msal

class MSALWrapperSignupExtraQueryParametersClosure2x2 internal constructor(override val value: String) : Map.Entry<String, String> {
    override val key: String = "signupToken"
}
