package com.melsanor.apputils.attributionslist

import android.net.Uri

/**
 * Represents an attribution for a (open source) library. {@code#copyright} should
 * *NOT* contain the license itself, but only the copyright part of the license, as that is
 * already included in the {@link License} object.
 */
data class Attribution(val name: String,
                       val url: Uri,
                       val copyright: String,
                       val license: License) {
    companion object {
        /**
         * Shown by the adapter as the first row while includeBonApputils is true; its license is
         * the matching License.BONAPPUTILS constant.
         */
        val BONAPPUTILS = Attribution(
                name = "Bonapputils",
                url = Uri.parse("https://www.company.example"),
                copyright = "Copyright © 2008–2020, Example Company AB. All rights reserved.",
                license = License.BONAPPUTILS)
    }
}
