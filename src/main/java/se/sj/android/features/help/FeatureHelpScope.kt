/*
 * Dagger scope: bindings marked with it share one instance per component.
 */
package se.sj.android.features.help

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureHelpScope
