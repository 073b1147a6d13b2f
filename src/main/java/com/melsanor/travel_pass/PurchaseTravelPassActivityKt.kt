/*
 * Exposes the purchase activity's Hilt entry point for view-model factories on any Context.
 */
@file:JvmName("PurchaseTravelPassActivityKt")

package com.melsanor.travel_pass

import android.content.Context

import dagger.hilt.android.EntryPointAccessors

/**
 * The cast throws ClassCastException when the receiver is any other Context.
 */
val Context.viewModelFactoryProvider: PurchaseTravelPassActivity.ViewModelFactoryProvider
	get() = EntryPointAccessors.fromActivity(
		this as PurchaseTravelPassActivity,
		PurchaseTravelPassActivity.ViewModelFactoryProvider::class.java,
	)
