/*
 * Converts API remarks and their translations into model types field by field, with the remark
 * mapper calling the translation mapper on each translation.
 */
package se.sj.android.sjmg.mapping

import se.sj.android.sjmg.api.ApiRemark
import se.sj.android.sjmg.api.ApiRemarkTranslation
import se.sj.android.sjmg.model.Remark
import se.sj.android.sjmg.model.RemarkTranslation

/**
 * The id is stored in its toString form, and a null translation list stays null instead of
 * becoming empty.
 */
internal fun ApiRemark.asRemark() = Remark(
  id = id.toString(),
  company = company,
  createdAt = createdAt,
  editedAt = editedAt,
  fromDateTime = fromDateTime,
  toDateTime = toDateTime,
  dateAndTimeZoneLabel = dateAndTimeZoneLabel,
  publicTextTranslations = publicTextTranslations?.map {
    it.asRemarkTranslation()
  },
  tags = tags,
  dates = dates
)

internal fun ApiRemarkTranslation.asRemarkTranslation() = RemarkTranslation(
  languageTag = languageTag,
  languageReadable = languageReadable,
  publicTextHeader = publicTextHeader,
  publicTextBody = publicTextBody,
  editedAt = editedAt
)
