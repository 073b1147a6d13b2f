/*
 * Declares the method Dagger uses to inject dependencies into a SignupActivity.
 */
package se.sj.android.signup;

public interface SignupActivity_GeneratedInjector {
  void injectSignupActivity(SignupActivity signupActivity);
}
