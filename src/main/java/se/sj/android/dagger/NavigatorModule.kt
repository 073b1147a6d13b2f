/*
 * Supplies the application's Navigator. The cast throws ClassCastException unless the Application
 * is an SJApplication.
 */
package se.sj.android.dagger

import android.app.Application

import dagger.Module
import dagger.Provides

import se.sj.android.SJApplication
import se.sj.android.core.Navigator

@Module
object NavigatorModule {

    @Provides
    fun provideNavigator(application: Application): Navigator =
            (application as SJApplication).navigator
}
