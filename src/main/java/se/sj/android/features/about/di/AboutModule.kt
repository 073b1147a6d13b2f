/*
 * Dagger module with no body, so it contributes no bindings.
 */
package se.sj.android.features.about.di

import dagger.Module

@Module
class AboutModule
