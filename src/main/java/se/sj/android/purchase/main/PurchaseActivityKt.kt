/*
 * Lets a Context reach the Hilt entry point of PurchaseActivity that provides view model
 * factories.
 */
@file:JvmName("PurchaseActivityKt")

package se.sj.android.purchase.main

import android.content.Context

import dagger.hilt.android.EntryPointAccessors

/**
 * Looked up again on every read; the receiver must be a PurchaseActivity or the cast throws
 * ClassCastException.
 */
internal val Context.viewModelFactoryProvider: PurchaseActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity(
        this as PurchaseActivity,
        PurchaseActivity.ViewModelFactoryProvider::class.java
    )
