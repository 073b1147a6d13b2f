/*
 * Implementers expose an integer dividerFlags; no flag values are defined here.
 */
package com.melsanor.apputils.recyclerview

interface Dividable {
    val dividerFlags: Int
}
