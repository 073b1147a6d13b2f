/*
 * Empty Dagger module whose only role is to include MSALEnvironmentModule.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = MSALEnvironmentModule.class
)
public final class HiltWrapper_MSALEnvironmentModule {
}
