/*
 * Encodes a ByteString's bytes as Base64 text using android.util.Base64 flags.
 */
package com.melsanor.apputils.common.util

import android.util.Base64
import okio.ByteString

fun ByteString.base64(flags: Int): String =
    Base64.encodeToString(
        this.toByteArray(),
        flags
    )
