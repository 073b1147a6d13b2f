/*
 * Turns an XML document shaped as <attributions><attribution>…</attribution></attributions> into
 * an unmodifiable list of Attribution objects. parse finds the root tag, readAttributions collects
 * each child, and readAttribution fills four fields from child tags, each read through
 * readTagAsText and readText. License names resolve to built-in License constants or else to
 * licenses passed to registerLicense beforehand, so registration must come before parsing.
 * Unexpected tags, missing text or missing fields raise IllegalArgumentException.
 */
package com.melsanor.apputils.attributionslist

import android.content.Context
import android.net.Uri
import androidx.annotation.XmlRes
import androidx.collection.ArrayMap
import java.util.Collections
import org.xmlpull.v1.XmlPullParser

object AttributionsParser {

    //<editor-fold desc="Tag constants">
    private const val TAG_ATTRIBUTIONS = "attributions"
    private const val TAG_ATTRIBUTION = "attribution"
    private const val TAG_NAME = "name"
    private const val TAG_URL = "url"
    private const val TAG_LICENSE = "license"
    private const val TAG_COPYRIGHT = "copyright"
    private const val TAG_LICENSE_TEXT = "license-text"
    //</editor-fold>

    private var licenses: MutableMap<String, License>? = null


    /**
     * Registering a key again replaces the earlier license. A key equal to a built-in name such as
     * "mit" is never consulted, because readLicense matches those first.
     */
    fun registerLicense(key: String, license: License) {
        if (licenses == null) {
            licenses = ArrayMap()
        }
        licenses!![key] = license
    }

    fun parse(context: Context, @XmlRes resource: Int): List<Attribution> {
        return parse(context.resources.getXml(resource))
    }

    /**
     * Top-level start tags other than <attributions> are passed over. Text and other event kinds
     * are rejected as malformed. After readAttributions has consumed </attributions>, the next end
     * event returns the list.
     */
    internal fun parse(parser: XmlPullParser): List<Attribution> {
        var attributions: List<Attribution>? = null
        while (true) {
            when (parser.next()) {
                XmlPullParser.START_DOCUMENT -> {
                }
                XmlPullParser.START_TAG -> {
                    when (parser.name) {
                        TAG_ATTRIBUTIONS -> {
                            if (attributions != null) {
                                throw IllegalArgumentException(
                                        "The file contained multiple <attributions> tags @ ${parser.lineNumber}")
                            }
                            attributions = readAttributions(parser)
                        }
                    }
                }
                // Reaching an end event with nothing read, e.g. an empty document or a different
                // root tag, is an error.
                XmlPullParser.END_TAG,
                XmlPullParser.END_DOCUMENT -> {
                    return attributions
                            ?: throw IllegalArgumentException("No attributions found in the given file")
                }
                else -> throw IllegalArgumentException("Malformed document @ ${parser.lineNumber}")
            }
        }
    }

    /**
     * Entered just after <attributions>. The first END_TAG seen here is </attributions>, because
     * readAttribution consumes each child's own end tag. Other events between children are
     * skipped, and file order is kept.
     */
    private fun readAttributions(xmlPullParser: XmlPullParser): List<Attribution> {
        val attributions = ArrayList<Attribution>()
        while (true) {
            when (xmlPullParser.next()) {
                XmlPullParser.START_TAG -> {
                    when (xmlPullParser.name) {
                        TAG_ATTRIBUTION -> attributions.add(readAttribution(xmlPullParser))
                        else -> throw IllegalArgumentException("Unknown tag " + xmlPullParser.name + " at line " + xmlPullParser.lineNumber)
                    }
                }
                XmlPullParser.END_TAG -> {
                    return Collections.unmodifiableList(attributions)
                }
            }
        }
    }

    /**
     * Child tags may come in any order, and a repeated tag overwrites the earlier value. <license>
     * and <license-text> write the same variable, so whichever comes last wins.
     */
    private fun readAttribution(xmlPullParser: XmlPullParser): Attribution {
        xmlPullParser.require(XmlPullParser.START_TAG, null, TAG_ATTRIBUTION)
        // Saved for error messages, because a missing field is only noticed once the parser sits
        // on the closing tag.
        val line = xmlPullParser.lineNumber
        val column = xmlPullParser.columnNumber
        var name: String? = null
        var url: Uri? = null
        var copyright: String? = null
        var license: License? = null

        while (true) {
            when (xmlPullParser.next()) {
                XmlPullParser.START_TAG -> when (xmlPullParser.name) {
                    TAG_NAME -> name = readName(xmlPullParser)
                    TAG_URL -> url = readUrl(xmlPullParser)
                    TAG_COPYRIGHT -> copyright = readCopyright(xmlPullParser)
                    TAG_LICENSE -> license = readLicense(xmlPullParser)
                    TAG_LICENSE_TEXT -> license = readLicenseText(xmlPullParser)
                    else -> throw IllegalArgumentException("Unknown tag " + xmlPullParser.name)
                }
                XmlPullParser.END_TAG -> {
                    return Attribution(name = name ?: throw IllegalArgumentException("License at $line,$column had no name"),
                            url = url ?: throw IllegalArgumentException("License at $line,$column had no url"),
                            copyright = copyright ?: throw IllegalArgumentException("License at $line,$column had no copyright"),
                            license = license ?: throw IllegalArgumentException("License at $line,$column had no license"))
                }
            }
        }
    }

    private fun readName(p: XmlPullParser) = readTagAsText(p, TAG_NAME)

    private fun readUrl(p: XmlPullParser): Uri = Uri.parse(readTagAsText(p, TAG_URL))

    private fun readCopyright(p: XmlPullParser) = readTagAsText(p, TAG_COPYRIGHT)

    /**
     * Built-in names win over registered ones: "apache-2" always gives License.APACHE2.
     */
    private fun readLicense(p: XmlPullParser): License {
        val name = readTagAsText(p, TAG_LICENSE)
        return when (name) {
            "bonapputils" -> License.BONAPPUTILS
            "mit" -> License.MIT
            "bsd-2" -> License.BSD2
            "bsd-3" -> License.BSD3
            "apache-2" -> License.APACHE2
            else -> licenses?.get(name) ?: throw IllegalArgumentException("Unknown license $name. Did you forget to register it?")
        }
    }

    private fun readLicenseText(p: XmlPullParser) = License(readTagAsText(p, TAG_LICENSE_TEXT))

    /**
     * Expects the parser on <tag>; returns with it on the matching </tag>, so the caller's loop
     * continues with the next sibling.
     */
    private fun readTagAsText(p: XmlPullParser, tag: String): String {
        return p.run {
            require(XmlPullParser.START_TAG, null, tag)
            readText(p)
                    .also { require(XmlPullParser.END_TAG, null, tag) }
        }
    }

    /**
     * An empty element such as <name/> yields END_TAG instead of TEXT here and is rejected.
     */
    private fun readText(parser: XmlPullParser): String {
        val eventType = parser.next()
        if (eventType != XmlPullParser.TEXT) {
            throw IllegalArgumentException("Tag ${parser.name} at line ${parser.lineNumber} is missing text contents")
        }
        val rawText = parser.text
        // trimIndent drops a blank first and last line and the common indentation, e.g. "\n
        // MIT\n  " becomes "MIT".
        val text = rawText.trimIndent()
        // Skips whitespace up to the closing tag; any other content there makes nextTag throw.
        parser.nextTag()
        return text
    }
}
