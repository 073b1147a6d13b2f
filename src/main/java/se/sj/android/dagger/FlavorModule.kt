/*
 * Supplies the product flavor by asking the application, which must be an SJApplication, or the
 * cast throws ClassCastException.
 */
package se.sj.android.dagger

import android.app.Application

import dagger.Module
import dagger.Provides

import se.sj.android.SJApplication
import se.sj.android.core.ProductFlavor

@Module
object FlavorModule {

    @Provides
    fun provideProductFlavor(application: Application): ProductFlavor =
            (application as SJApplication).getProductFlavor()
}
