/*
 * Throws ClassCastException when applicationContext does not implement ComponentProvider; T comes
 * from the reified call site.
 */
package se.sj.android.core

import android.content.Context

inline fun <reified T : Any> Context.getComponent(): T {
	return (this.applicationContext as ComponentProvider).provideComponent(T::class.java)
}
