/*
 * Empty Dagger module whose only role is to include TrafficInfoModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = TrafficInfoModule.class
)
public final class HiltWrapper_TrafficInfoModule {
}
