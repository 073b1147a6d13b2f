/*
 * Defines a javax.inject scope annotation that is retained only in source code.
 */
package se.sj.android.intravelmode.mvp.connections

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.SOURCE)
annotation class ConnectionsScope
