/*
 * Kotlin-side helpers that null-check SimpleKeyValue values and convert IBasicObject values
 * through copyOf.
 */
@file:JvmName("SimpleKeyValueKt")

package se.sj.android.models

import se.sj.android.api.objects.IBasicObject

fun SimpleKeyValue?.isNullOrEmpty(): Boolean = this == null || isEmpty

inline fun IBasicObject.asSimpleKeyValue(): SimpleKeyValue = SimpleKeyValue.copyOf(this)
