/*
 * Declares a custom Dagger scope annotation kept at runtime.
 */
package se.sj.android.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SjScope
