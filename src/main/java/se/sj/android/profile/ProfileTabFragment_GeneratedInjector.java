/*
 * Component entry point that Hilt uses to inject a ProfileTabFragment.
 */
package se.sj.android.profile;

public interface ProfileTabFragment_GeneratedInjector {
  void injectProfileTabFragment(ProfileTabFragment profileTabFragment);
}
