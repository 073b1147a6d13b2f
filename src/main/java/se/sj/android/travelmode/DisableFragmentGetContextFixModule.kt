/*
 * Adds true to Hilt's set of DisableFragmentGetContextFix flags in the singleton component, which
 * opts the app out of Hilt's fragment getContext fix.
 */
package se.sj.android.travelmode

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
object DisableFragmentGetContextFixModule {
    @Provides @IntoSet @FragmentGetContextFix.DisableFragmentGetContextFix
    fun provideDisableFragmentGetContextFix(): Boolean {
        return true
    }
}
