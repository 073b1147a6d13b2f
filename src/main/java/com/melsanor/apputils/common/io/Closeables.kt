@file:JvmName("Closeables")

package com.melsanor.apputils.common.io

import java.io.Closeable
import java.io.IOException

/**
 * Closes this [Closeable] ignoring possible [IOException]s.
 *
 * @return `Unit` if [Closeable.close] was called, `null` if `this` was null.
 *
 * @see org.apache.commons.io.IOUtils.closeQuietly
 */
public fun Closeable?.closeSilently(): Unit? = this?.run {
    try {
        close()
    } catch (ignored: IOException) {
    }
}
