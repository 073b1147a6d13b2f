/*
 * Stateless singleton BarcodeRenderResult case; as an object it can be matched by identity.
 */
package se.sj.android.repositories

object NoValidBarcodesResult : BarcodeRenderResult()
