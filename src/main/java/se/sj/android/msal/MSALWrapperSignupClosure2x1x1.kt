/*
 * A query entry for the signup flow pairing "ui_locales" with the constructor value.
 */
package se.sj.android.msal

class MSALWrapperSignupClosure2x1x1 internal constructor(override val value: String) : Map.Entry<String, String> {
    override val key: String = "ui_locales"
}
