/*
 * Keeps the input alongside two resulting station lists, top and near.
 */
package se.sj.android.repositories

import se.sj.android.api.objects.Station

class CalculationOutput(val input: CalculationInput, val top: List<Station>, val near: List<Station>)
