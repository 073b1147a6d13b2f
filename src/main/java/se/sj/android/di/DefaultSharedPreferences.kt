package se.sj.android.di

import javax.inject.Qualifier

/**
 * Qualifier for annotating constructor arguments with a default shared preferences, used when the caller doesn't want
 * to use an explicit shared preferences file.
 */
@Retention(AnnotationRetention.SOURCE)
@Qualifier
annotation class DefaultSharedPreferences
