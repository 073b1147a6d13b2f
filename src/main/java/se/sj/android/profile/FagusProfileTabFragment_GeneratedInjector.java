/*
 * Declares the single method that injects fields into a FagusProfileTabFragment.
 */
package se.sj.android.profile;

public interface FagusProfileTabFragment_GeneratedInjector {
  void injectFagusProfileTabFragment(FagusProfileTabFragment fagusProfileTabFragment);
}
