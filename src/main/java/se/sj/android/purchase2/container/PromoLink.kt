package se.sj.android.purchase2.container

import javax.inject.Qualifier

/**
 * Qualifier annotation for a PromoLink String.
 */
@Retention(AnnotationRetention.SOURCE)
@Qualifier
annotation class PromoLink
