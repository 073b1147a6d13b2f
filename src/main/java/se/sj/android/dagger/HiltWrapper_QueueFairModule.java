/*
 * Empty Dagger module whose only role is to include QueueFairModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = QueueFairModule.class
)
public final class HiltWrapper_QueueFairModule {
}
