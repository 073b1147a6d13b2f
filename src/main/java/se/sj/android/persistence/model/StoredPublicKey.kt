/*
 * Holds one stored public key row; the curve fields and the RSA fields are each nullable.
 */
package se.sj.android.persistence.model

public data class StoredPublicKey(
  public val _id: Long,
  public val participantId: String,
  public val keyId: String,
  public val algorithm: String,
  public val ellipticCurveType: String?,
  public val ellipticCurveX: String?,
  public val ellipticCurveY: String?,
  public val rsaMod: String?,
  public val rsaExp: String?,
)
