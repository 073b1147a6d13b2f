/*
 * Empty Dagger module whose only role is to include MSALAuthModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = MSALAuthModule.class
)
public final class HiltWrapper_MSALAuthModule {
}
