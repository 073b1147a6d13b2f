/*
 * Reusable function object that binds an existing View to FragmentPurchase2TimetableBinding by
 * delegating to bind.
 */
package se.sj.android.purchase2.timetable

import android.view.View
import se.sj.android.databinding.FragmentPurchase2TimetableBinding

internal object PurchaseTimetableFragmentBindingClosure2 :
    (View) -> FragmentPurchase2TimetableBinding by FragmentPurchase2TimetableBinding::bind
