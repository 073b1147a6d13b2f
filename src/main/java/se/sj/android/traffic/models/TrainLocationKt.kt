/*
 * Declares a file-private constant of 200, visible only within this file.
 */
package se.sj.android.traffic.models

private const val MAX_TRAIN_SPEED = 200
