/*
 * Supplies the activity as PurchaseView and an activity-scoped OkHttpClient that follows neither
 * plain nor SSL redirects. This lets the presenter read each Location header itself and stop at
 * web-app links.
 */
package se.sj.android.purchase2.container

import android.content.Context
import android.content.pm.ApplicationInfo
import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

@Module
class PurchaseModule {

    @Provides @ActivityScope
    fun providePurchaseView(purchaseActivity: PurchaseActivity): PurchaseView = purchaseActivity

    @Provides @ActivityScope
    fun provideHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder()
            .followSslRedirects(false)
            .followRedirects(false).also { httpClient ->
                val isDebuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                // Only debuggable builds log, through Timber under the "OkHttp" tag. BASIC logs
                // request and response lines but no headers or bodies.
                if (isDebuggable) httpClient.addInterceptor(
                    HttpLoggingInterceptor(
                        HttpLoggingInterceptor.Logger { message: String -> Timber.tag("OkHttp").v(message) }
                    ).apply {
                        level = HttpLoggingInterceptor.Level.BASIC
                    })
            }
            .build()
}
