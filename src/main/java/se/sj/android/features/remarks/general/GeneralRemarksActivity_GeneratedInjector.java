/*
 * Declares one method for injecting dependencies into a GeneralRemarksActivity instance.
 */
package se.sj.android.features.remarks.general;

public interface GeneralRemarksActivity_GeneratedInjector {
  void injectGeneralRemarksActivity(GeneralRemarksActivity generalRemarksActivity);
}
