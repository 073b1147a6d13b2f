/*
 * Function object that forwards each Throwable to ErrorUtils.onRxError by delegation.
 */
package se.sj.android.movingo.departures

import se.sj.android.api.ErrorUtils

internal object MovingoDeparturesFragmentSetAutomaticFromStationClosure3 : (Throwable) -> Unit by ErrorUtils::onRxError
