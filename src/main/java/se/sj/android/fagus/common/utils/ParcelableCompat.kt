/*
 * Bundle helpers that read Parcelables through BundleCompat with an explicit class. The array
 * variant casts each element and returns an empty array when nothing is found.
 */
package se.sj.android.fagus.common.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)

/**
 * `reified` T is needed for `toTypedArray` to build an `Array<T>`.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableArrayCompat(key: String, clazz: Class<T>): Array<T> =
    BundleCompat.getParcelableArray(this, key, clazz)?.map { parcelable -> parcelable as T }?.toTypedArray() ?: emptyArray()
