/*
 * Qualifier for the CoroutineScope that CoroutineActivityScopeModule provides, kept at runtime.
 */
package se.sj.android.fagus.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityCoroutineScope
