/*
 * Declares the single method through which an OperatorInfoActivity receives its injected members.
 */
package se.sj.android.purchase.resplus;

public interface OperatorInfoActivity_GeneratedInjector {
  void injectOperatorInfoActivity(OperatorInfoActivity operatorInfoActivity);
}
