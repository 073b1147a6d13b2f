/*
 * A fixed query entry "option" = "reset" for extra request parameters.
 */
package se.sj.android.msal

class MSALWrapperResetPasswordExtraQueryParametersClosure2x1 internal constructor() : Map.Entry<String, String> {
    override val key: String = "option"
    override val value: String = "reset"
}
