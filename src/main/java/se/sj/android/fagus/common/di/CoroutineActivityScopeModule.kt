/*
 * Provides the activity-qualified CoroutineScope on the default dispatcher. The binding has no
 * scope annotation, so each injection gets a new scope.
 */
package se.sj.android.fagus.common.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object CoroutineActivityScopeModule {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings.
     */
    @Provides
    @ActivityCoroutineScope
    fun providesCoroutineScope(@DefaultDispatcher defaultDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + defaultDispatcher)
}
