/*
 * Hilt entry point, installed in the fragment component, that exposes field injection for
 * LoggedOutFragment.
 */
package se.sj.android.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoggedOutFragment_GeneratedInjector {
  void injectLoggedOutFragment(LoggedOutFragment loggedOutFragment);
}
