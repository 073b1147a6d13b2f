/*
 * Declares one method for injecting dependencies into a TrainRemarksActivity instance.
 */
package se.sj.android.features.remarks.train;

public interface TrainRemarksActivity_GeneratedInjector {
  void injectTrainRemarksActivity(TrainRemarksActivity trainRemarksActivity);
}
