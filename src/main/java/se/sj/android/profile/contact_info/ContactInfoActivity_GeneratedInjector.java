/*
 * Declares the single method that injects fields into a ContactInfoActivity.
 */
package se.sj.android.profile.contact_info;

public interface ContactInfoActivity_GeneratedInjector {
  void injectContactInfoActivity(ContactInfoActivity contactInfoActivity);
}
