/*
 * Remarks presenter that also accepts a date and a location code.
 */
package se.sj.android.traffic.remarks;

import java.time.LocalDate;

public interface StationRemarksPresenter extends RemarksPresenter {

   void setDate(LocalDate date);

   void setLocationCode(String locationCode);
}
