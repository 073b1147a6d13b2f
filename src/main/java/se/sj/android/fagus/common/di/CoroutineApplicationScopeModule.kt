/*
 * Provides the application-qualified CoroutineScope on the default dispatcher. Because of
 * @Singleton, the component hands out one shared instance.
 */
package se.sj.android.fagus.common.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutineApplicationScopeModule {

    /**
     * With SupervisorJob, the other children keep running when one child fails.
     */
    @Provides
    @Singleton
    @ApplicationCoroutineScope
    fun providesCoroutineScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
