/*
 * A fixed query entry "option" = "signup" for extra signup request parameters.
 */
package se.sj.android.msal

class MSALWrapperSignupExtraQueryParametersClosure2x1 internal constructor() : Map.Entry<String, String> {
    override val key: String = "option"
    override val value: String = "signup"
}
