package se.sj.android.purchase2.container

import javax.inject.Qualifier

/**
 * Qualifier annotation for non-redirect-following HttpClient.
 */
@Retention(AnnotationRetention.SOURCE)
@Qualifier
annotation class NonRedirectFollowingHttpClient
