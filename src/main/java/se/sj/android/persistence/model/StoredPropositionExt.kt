/*
 * Declares two action name constants, "dismissed" and "use".
 */
package se.sj.android.persistence.model

const val ACTION_DISMISSED = "dismissed"
const val ACTION_USE = "use"
