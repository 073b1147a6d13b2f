/*
 * Installing this empty module brings in all of CustomerRefreshModule's bindings.
 */
package se.sj.android.dagger;

import dagger.Module;

@Module(
    includes = CustomerRefreshModule.class
)
public final class HiltWrapper_CustomerRefreshModule {
}
