/*
 * Sealed Parcelable base whose subclasses each supply a string id.
 */
package se.sj.android.purchase2

import android.os.Parcelable

sealed class StateItem : Parcelable {
    abstract val id: String
}
