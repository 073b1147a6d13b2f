/*
 * Declares a javax.inject scope annotation, retained at runtime, for marking scoped bindings.
 */
package com.melsanor.apputils.common.dagger

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
