/*
 * Hands out an instance for a requested class; getComponent expects the application context to
 * implement this.
 */
package se.sj.android.core

interface ComponentProvider {
	fun <T> provideComponent(clazz: Class<T>): T
}
