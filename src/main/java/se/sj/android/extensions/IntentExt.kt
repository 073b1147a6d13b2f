/*
 * Helpers that read a Parcelable extra from an Intent and fail loudly when it is absent.
 */
package se.sj.android.extensions

import android.content.Intent
import android.os.Parcelable

inline fun <reified T: Parcelable> Intent.requireParcelableExtra(key:String): T {
    return getParcelableExtra(key) ?: error(
            "parcelable is not present for this key \"$key\""
    )
}
