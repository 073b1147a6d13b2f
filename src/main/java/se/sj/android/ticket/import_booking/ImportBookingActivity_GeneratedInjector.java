/*
 * Declares the component hook that fills the injected fields of an ImportBookingActivity.
 */
package se.sj.android.ticket.import_booking;

public interface ImportBookingActivity_GeneratedInjector {
  void injectImportBookingActivity(ImportBookingActivity importBookingActivity);
}
