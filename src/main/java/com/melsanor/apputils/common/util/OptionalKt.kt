/*
 * Wraps any value as Optional: null becomes Optional.Empty, anything else becomes
 * Optional.Present.
 */
@file:JvmName("OptionalKt")

package com.melsanor.apputils.common.util

fun <T> T.toOptional(): Optional<T> = if (this == null) Optional.Empty else Optional.Present(this)
