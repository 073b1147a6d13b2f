/*
 * Dagger scope that ties bindings to one FeatureLogInComponent instance.
 */
package se.sj.android.features.login

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class FeatureLogInScope
