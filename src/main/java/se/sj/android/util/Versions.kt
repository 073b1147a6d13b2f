/*
 * Checks the running device's SDK level against Android release constants.
 */
@file:JvmName("Versions")

package se.sj.android.util

import android.os.Build

fun atLeast(version: Int) = Build.VERSION.SDK_INT >= version
fun atLeastMarshmallow() = atLeast(Build.VERSION_CODES.M)
fun atLeastNougat() = atLeast(Build.VERSION_CODES.N)
fun atLeastOreo() = atLeast(Build.VERSION_CODES.O)
fun atLeastPie() = atLeast(Build.VERSION_CODES.P)
/**
 * Strictly above P, which is the same as API 29 or higher.
 */
fun atLeast10() = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
fun isDarkModeSupported() = atLeast10()
