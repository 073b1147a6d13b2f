/*
 * Dagger scope annotation for the about feature, kept at runtime.
 */
package se.sj.android.features.about.di

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy
import javax.inject.Scope

@Scope
@Retention(RetentionPolicy.RUNTIME)
annotation class FeatureAboutScope
