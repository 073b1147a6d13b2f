/*
 * A query entry for the reset flow pairing "ui_locales" with the constructor value.
 */
package se.sj.android.msal

class MSALWrapperResetPasswordClosure2x2x1 internal constructor(override val value: String) : Map.Entry<String, String> {
    override val key: String = "ui_locales"
}
