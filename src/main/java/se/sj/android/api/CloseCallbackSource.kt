/*
 * Wraps an Okio source so that a callback runs after the delegate is closed, even when that close
 * throws.
 */
package se.sj.android.api

import java.util.concurrent.atomic.AtomicBoolean

import okio.Source

internal class CloseCallbackSource(
    private val delegate: Source,
    private val callback: () -> Unit
) : AtomicBoolean(), Source by delegate {
    override fun close() {
        try {
            delegate.close()
        } finally {
            callback()
        }
    }
}
