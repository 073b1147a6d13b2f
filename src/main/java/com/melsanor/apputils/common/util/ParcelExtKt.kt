@file:JvmName("ParcelExtKt")

package com.melsanor.apputils.common.util

import android.os.Parcel
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/**
 * Writes [value] to this parcel as an int (1 for true, 0 for false).
 */
fun Parcel.writeBooleanCompat(value: Boolean) {
    // Stored as an int so it can be read back with readBooleanCompat.
    writeInt(if (value) 1 else 0)
}

/**
 * Reads a boolean that was written as an int by [writeBooleanCompat].
 */
fun Parcel.readBooleanCompat() = readInt() != 0

/**
 * Executes the given [block] function on this parcel and then always recycles this instance before returning.
 */
@OptIn(ExperimentalContracts::class)
inline fun <R> Parcel.use(block: (Parcel) -> R): R {
    contract {
        callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    }

    // Remembered so a failure from recycle can be attached to the original error rather than
    // replace it.
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        when {
            // On success, a failure from recycle propagates normally.
            exception == null -> recycle()
            else ->
                try {
                    recycle()
                } catch (e: Throwable) {
                    // The block's exception stays the one thrown, and the recycle error is kept as
                    // suppressed.
                    exception.addSuppressed(e)
                }
        }
    }
}
