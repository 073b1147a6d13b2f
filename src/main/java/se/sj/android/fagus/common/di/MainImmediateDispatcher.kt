/*
 * Qualifier for Dispatchers.Main.immediate. It uses binary retention, unlike the other qualifiers
 * here, which are kept at runtime.
 */
package se.sj.android.fagus.common.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainImmediateDispatcher
