/*
 * Empty Dagger module whose only role is to include NavigatorModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = NavigatorModule.class
)
public final class HiltWrapper_NavigatorModule {
}
