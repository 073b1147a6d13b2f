/*
 * Empty Dagger module whose only job is to include SJApplication.AppProviderModule, so that
 * module's bindings are installed.
 */
package se.sj.android;

@dagger.Module(includes = SJApplication.AppProviderModule.class)
public final class HiltWrapper_SJApplication_AppProviderModule{}
