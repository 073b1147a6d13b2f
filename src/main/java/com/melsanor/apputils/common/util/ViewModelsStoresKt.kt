@file:JvmName("ViewModelsStoresKt")

package com.melsanor.apputils.common.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.properties.ReadOnlyProperty

/**
 * Provide retained instance to Activity/Fragment. The instance will be create by a factory once
 * and reused after Activity/Fragment recreate.
 */
inline fun <reified T> retainedComponent(noinline creator: () -> T): ReadOnlyProperty<ViewModelStoreOwner, T> {
	// The canonical name is the ViewModelStore key, so two retained components of the same type on
	// one owner share one slot. Pass an explicit key to keep them apart.
	val key = T::class.java.canonicalName
			?: throw IllegalArgumentException("Local and anonymous classes require an explicit key")
	return retainedComponent(key, creator)
}

// Same as above, with explicit key
fun <T> retainedComponent(key: String, creator: () -> T): ReadOnlyProperty<ViewModelStoreOwner, T> {
	return RetainedComponentDelegate(key, creator)
}

/**
 * Provide retained instance to Activity/Fragment. The instance will be create by a factory once
 * and reused after Activity/Fragment recreate.
 */
inline fun <reified T> ViewModelStoreOwner.getRetainedComponent(noinline creator: () -> T): T {
	val key = T::class.java.canonicalName
			?: throw IllegalArgumentException("Local and anonymous classes require an explicit key")
	return getRetainedComponent(key, creator)
}

// Same as above, with explicit key
@Suppress("UNCHECKED_CAST")
fun <T> ViewModelStoreOwner.getRetainedComponent(key: String, creator: () -> T): T {
	// creator runs only when the store has no entry for key, so an instance retained across
	// recreation is reused and creator is not called again.
	val factory = object : ViewModelProvider.Factory {
		override fun <V : ViewModel> create(modelClass: Class<V>): V {
			return HolderViewModel(creator()) as V
		}
	}
	// The cast is unchecked. Reusing a key for a different type fails only at the call site that
	// uses the result.
	return ViewModelProvider(this, factory)[key, HolderViewModel::class.java].value as T
}
