/*
 * Turns NumberPicker value changes into a Kotlin callback that gets only the new value; the picker
 * and old value are dropped.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import android.widget.NumberPicker

internal class PickAgeBottomSheetContentAgePickerClosure2x1x1x1(private val onUpdate: (Int) -> Unit) :
    NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        onUpdate(newVal)
    }
}
