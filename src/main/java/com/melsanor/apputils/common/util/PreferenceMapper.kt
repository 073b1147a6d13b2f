package com.melsanor.apputils.common.util

@ExperimentalApi
interface PreferenceMapper<T, R> {
    /**
     * Null means the value has no serialized form.
     */
    fun T.serialize(): R?

    fun deserialize(value: R?): T?
}
