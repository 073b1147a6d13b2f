/*
 * Declares an interface with no members, usable only as a type.
 */
package se.sj.android.profile

interface CustomerRefresh
