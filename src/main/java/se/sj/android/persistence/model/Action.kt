/*
 * Declares Action, an annotation with no members that is kept only in source, not in compiled
 * code.
 */
package se.sj.android.persistence.model

@Retention(AnnotationRetention.SOURCE)
annotation class Action
