/*
 * Declares the one method a component calls to inject dependencies into a
 * ProfilePictureCroppingActivity.
 */
package se.sj.android.profile.crop;

public interface ProfilePictureCroppingActivity_GeneratedInjector {
  void injectProfilePictureCroppingActivity(ProfilePictureCroppingActivity profilePictureCroppingActivity);
}
