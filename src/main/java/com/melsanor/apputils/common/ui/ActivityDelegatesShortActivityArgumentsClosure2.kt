/*
 * Supplies the Bundle put and get calls for Short arguments to NonNullActivityArgumentsProperty.
 */
package com.melsanor.apputils.common.ui

import android.os.Bundle

class ActivityDelegatesShortActivityArgumentsClosure2 internal constructor(val defaultValue: Short, owner: Short)
        : NonNullActivityArgumentsProperty<Short>(owner) {

    override fun Bundle.setValue(key: String, value: Short) = putShort(key, value)

    /**
     * Bundle.getShort returns 0 when the key is missing.
     */
    override fun Bundle.getValue(key: String): Short = getShort(key)
}
