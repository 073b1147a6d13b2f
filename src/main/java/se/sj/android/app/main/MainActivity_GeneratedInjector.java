/*
 * Lets a MainActivity be passed in to have its members injected.
 */
package se.sj.android.app.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
