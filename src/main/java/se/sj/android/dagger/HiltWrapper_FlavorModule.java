/*
 * Empty Dagger module whose only role is to include FlavorModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = FlavorModule.class
)
public final class HiltWrapper_FlavorModule {
}
