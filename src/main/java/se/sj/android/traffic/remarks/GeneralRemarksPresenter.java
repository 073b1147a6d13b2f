/*
 * Declares no members of its own; it gives the general remarks presenter a separate injectable
 * type.
 */
package se.sj.android.traffic.remarks;

public interface GeneralRemarksPresenter extends RemarksPresenter {
}
