package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * Token info for an anonymous session.
 */
data class AnonymousTokenInfo(
    override val sessionTypes: ImmutableList<TokenSessionType>,
    val signatureEmail: String? = null,
    val signature: String? = null
) : TokenInfo()
