/*
 * Supplies the Bundle put and get calls for Byte arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesByteActivityArgumentsClosure2 internal constructor(val defaultValue: Byte, owner: Byte)
        : NonNullActivityArgumentsProperty<Byte>(owner) {

    override fun Bundle.setValue(key: String, value: Byte) = putByte(key, value)

    /**
     * Bundle.getByte returns 0 when the key is missing.
     */
    override fun Bundle.getValue(key: String): Byte = getByte(key)
}
