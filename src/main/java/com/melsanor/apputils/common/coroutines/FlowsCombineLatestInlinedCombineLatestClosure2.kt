/*
 * Creates an all-null Any? array of the requested size on each call.
 */
package com.melsanor.apputils.common.coroutines

object FlowsCombineLatestInlinedCombineLatestClosure2 : (Int) -> Array<Any?> {
	override fun invoke(n: Int): Array<Any?> = arrayOfNulls(n)
}
