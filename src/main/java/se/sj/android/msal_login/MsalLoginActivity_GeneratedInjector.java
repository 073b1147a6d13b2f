/*
 * Declares the one hook through which a MsalLoginActivity receives its injected dependencies.
 */
package se.sj.android.msal_login;

public interface MsalLoginActivity_GeneratedInjector {
  void injectMsalLoginActivity(MsalLoginActivity msalLoginActivity);
}
