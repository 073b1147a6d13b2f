/*
 * Describes one participant's public key, with elliptic-curve coordinates or RSA modulus and
 * exponent as nullable strings.
 */
package se.sj.android.repositories

data class PublicKey(
  val participantId: String,
  val keyId: String,
  val algorithm: String,
  val ellipticCurveType: String?,
  val ellipticCurveX: String?,
  val ellipticCurveY: String?,
  val rsaMod: String?,
  val rsaExp: String?,
)
