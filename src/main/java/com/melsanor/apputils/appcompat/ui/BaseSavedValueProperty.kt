package com.melsanor.apputils.appcompat.ui

import android.os.Bundle
import androidx.collection.ArraySet
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Abstract [ReadWriteProperty] which delegates to the `SavedStateRegistryOwner`'s
 * `SavedStateRegistry`, and also keeps track of the saved value.
 *
 * @param defaultValue Returns the default value of this property, evaluated lazily.
 */
@ExperimentalSavedStateDelegates
abstract class BaseSavedValueProperty<T : Any?>(
	protected val defaultValue: () -> T
) : ReadWriteProperty<SavedStateRegistryOwner, T> {

	/**
	 * One bundle holds values for every property sharing this delegate, keyed by property name.
	 */
	private val bundle = Bundle()

	/**
	 * Tracks which property names already have a provider, since registering the same key twice
	 * fails.
	 */
	private val hasRegisteredProvider = ArraySet<String>()

	@Suppress("UNCHECKED_CAST")
	override fun getValue(thisRef: SavedStateRegistryOwner, property: KProperty<*>): T {
		// Registering on read as well as write ensures the current value is saved even if it was
		// never set.
		registerProviderIfNeeded(thisRef, property.name)

		thisRef.savedStateRegistry.also {
			// consumeRestoredStateForKey returns the bundle only once; copying the value into our
			// bundle keeps later reads and the next save consistent.
			if (it.isRestored) {
				// If we restore the given bundle and it has a value for this key, prefer to use it to read the value
				// from.
				thisRef.savedStateRegistry.consumeRestoredStateForKey(property.name)?.takeIf {
					it.containsKey(property.name)
				}?.also {
					readValue(it, property.name).let {
						writeValue(bundle, property.name, it)
						return it
					}
				}
			}
		}

		// Get the value from our bundle if there is one.
		// This should only happen if the `savedStateRegistry` of `thisRef` not not been restored yet (i.e the `Bundle`
		// that is used to restore it is `null`) *and* if the value has been set previously (the setValue function) was
		// called before the `Lifecycle.State.CREATED` state was reached.
		return if (bundle.containsKey(property.name)) {
			readValue(bundle, property.name)
		} else {
			defaultValue()
		}
	}

	/**
	 * Only stores locally; the registry pulls the bundle when state is saved.
	 */
	override fun setValue(thisRef: SavedStateRegistryOwner, property: KProperty<*>, value: T) {
		registerProviderIfNeeded(thisRef, property.name)

		writeValue(bundle, property.name, value)
	}

	private fun registerProviderIfNeeded(owner: SavedStateRegistryOwner, name: String) {
		if (hasRegisteredProvider.add(name)) {
			// Hands over the live bundle, so whatever was last written is what gets saved.
			owner.savedStateRegistry.registerSavedStateProvider(name) {
				bundle
			}
		}
	}

	protected abstract fun readValue(bundle: Bundle, key: String): T
	protected abstract fun writeValue(bundle: Bundle, key: String, value: T)

}
