/*
 * Extension that reduces an IBasicObject to a BasicObjectParameter carrying only its id.
 */
@file:JvmName("BasicObjectParameterKt")

package se.sj.android.api.parameters

import se.sj.android.api.objects.IBasicObject

fun IBasicObject.asParameter() = BasicObjectParameter(id)
