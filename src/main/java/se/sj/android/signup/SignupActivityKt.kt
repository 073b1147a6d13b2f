/*
 * Exposes SignupActivity's Hilt entry point as a Context property; the receiver must be that
 * activity, or the cast fails.
 */
@file:JvmName("SignupActivityKt")

package se.sj.android.signup

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

val Context.viewModelFactoryProvider: SignupActivity.ViewModelFactoryProvider get() =
    EntryPointAccessors.fromActivity(this as SignupActivity, SignupActivity.ViewModelFactoryProvider::class.java)
