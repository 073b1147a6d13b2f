/*
 * Holds a shared Boolean state; expanded reads and writes its value directly.
 */
package se.sj.android.ticket.tab.ui

import androidx.compose.runtime.MutableState

data class FabMenuScope(val isExpanded: MutableState<Boolean>) {
  var expanded
    get() = isExpanded.value
    set(value) {
      isExpanded.value = value
    }
}
