/*
 * Defines a parcelable user-facing error whose title and message are resolved from a Context;
 * code, field and isUnknown default to null, null and false.
 */
package se.sj.android.api

import android.content.Context
import android.os.Parcelable

interface PresentableError : Parcelable {
    fun getMessage(context: Context): CharSequence
    fun getTitle(context: Context): CharSequence
    val code: String? get() = null
    val field: String? get() = null
    val isUnknown: Boolean get() = false
}
