/*
 * Qualifier for Dispatchers.Default, which both scope modules take as input. It is kept at
 * runtime.
 */
package se.sj.android.fagus.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultDispatcher
