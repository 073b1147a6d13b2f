/*
 * Wraps the component and variant of an order option value into a SimpleOption.
 */
@file:JvmName("SimpleOptionKt")

package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIOrderOption

fun SJAPIOrderOption.Value.asSimpleOption(): SimpleOption = SimpleOption(component, variant)
