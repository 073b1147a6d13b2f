/*
 * Holds the text of a license, plus ready-made licenses as static constants. License is a data
 * class, so two licenses built from the same text are equal. The ready-made ones are built once in
 * the companion object, and the two BSD texts share their common clauses through private constants
 * joined into each text.
 */
package com.melsanor.apputils.attributionslist

/**
 * The terms a library is licensed under, shown below its copyright in the attributions list.
 * Custom licenses can be made from their text and registered with
 * [AttributionsParser.registerLicense].
 */
data class License(val licenseText: String) {
    /**
     * The constants live in the companion object, so each is created once and shared by every
     * user.
     */
    companion object {
        /**
         * JvmField makes each constant a static field of License, so Java reads License.MIT rather
         * than going through the companion.
         */
        @JvmField
        val BONAPPUTILS = License("All rights reserved. This library may not be copied, changed or distributed " +
                "without the written permission of the copyright holder.")

        /**
         * Paragraphs are separated by a blank line, written as two newlines inside the string.
         */
        @JvmField
        val MIT = License("Permission is hereby granted, free of charge, to any person obtaining a copy of this " +
                "software and associated documentation files (the \"Software\"), to deal in the Software without " +
                "restriction, including without limitation the rights to use, copy, modify, merge, publish, " +
                "distribute, sublicense, and/or sell copies of the Software, and to permit persons to whom the " +
                "Software is furnished to do so, subject to the following conditions:\n\n" +
                "The above copyright notice and this permission notice shall be included in all copies or " +
                "substantial portions of the Software.\n\n" +
                "THE SOFTWARE IS PROVIDED \"AS IS\", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR IMPLIED, INCLUDING " +
                "BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE AND " +
                "NONINFRINGEMENT. IN NO EVENT SHALL THE AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, " +
                "DAMAGES OR OTHER LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM, " +
                "OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE SOFTWARE.")

        /**
         * The two-clause form: the preamble, the source and binary clauses, and the disclaimer,
         * joined by blank lines.
         */
        @JvmField
        val BSD2 = License("Redistribution and use in source and binary forms, with or without modification, are " +
                "permitted provided that the following conditions are met:\n\n" +
                BSD_SOURCE_CONDITION + "\n\n" + BSD_BINARY_CONDITION + "\n\n" + BSD_DISCLAIMER)

        /**
         * Same as BSD2 with the endorsement clause added as the third, before the disclaimer, so
         * the two texts differ only by that paragraph.
         */
        @JvmField
        val BSD3 = License("Redistribution and use in source and binary forms, with or without modification, are " +
                "permitted provided that the following conditions are met:\n\n" +
                BSD_SOURCE_CONDITION + "\n\n" + BSD_BINARY_CONDITION + "\n\n" +
                "3. Neither the name of the copyright holder nor the names of its contributors may be used to " +
                "endorse or promote products derived from this software without specific prior written " +
                "permission.\n\n" + BSD_DISCLAIMER)

        /**
         * Holds the short notice that points to the full license rather than the full text itself.
         */
        @JvmField
        val APACHE2 = License("Licensed under the Apache License, Version 2.0 (the \"License\"); you may not use " +
                "this file except in compliance with the License. You may obtain a copy of the License at\n\n" +
                "    http://www.apache.org/licenses/LICENSE-2.0\n\n" +
                "Unless required by applicable law or agreed to in writing, software distributed under the " +
                "License is distributed on an \"AS IS\" BASIS, WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, " +
                "either express or implied. See the License for the specific language governing permissions " +
                "and limitations under the License.")

        /**
         * These are const, so their values are inlined at compile time, and BSD2 and BSD3 above
         * can use them even though they are declared later in the companion.
         */
        private const val BSD_SOURCE_CONDITION = "1. Redistributions of source code must retain the above " +
                "copyright notice, this list of conditions and the following disclaimer."

        /**
         * Numbered 2 so it reads after the source clause in both BSD texts.
         */
        private const val BSD_BINARY_CONDITION = "2. Redistributions in binary form must reproduce the above " +
                "copyright notice, this list of conditions and the following disclaimer in the documentation " +
                "and/or other materials provided with the distribution."

        /**
         * Shared as the last paragraph of both BSD texts, after the numbered clauses.
         */
        private const val BSD_DISCLAIMER = "THIS SOFTWARE IS PROVIDED BY THE COPYRIGHT HOLDERS AND CONTRIBUTORS " +
                "\"AS IS\" AND ANY EXPRESS OR IMPLIED WARRANTIES, INCLUDING, BUT NOT LIMITED TO, THE IMPLIED " +
                "WARRANTIES OF MERCHANTABILITY AND FITNESS FOR A PARTICULAR PURPOSE ARE DISCLAIMED. IN NO EVENT " +
                "SHALL THE COPYRIGHT HOLDER OR CONTRIBUTORS BE LIABLE FOR ANY DIRECT, INDIRECT, INCIDENTAL, " +
                "SPECIAL, EXEMPLARY, OR CONSEQUENTIAL DAMAGES (INCLUDING, BUT NOT LIMITED TO, PROCUREMENT OF " +
                "SUBSTITUTE GOODS OR SERVICES; LOSS OF USE, DATA, OR PROFITS; OR BUSINESS INTERRUPTION) HOWEVER " +
                "CAUSED AND ON ANY THEORY OF LIABILITY, WHETHER IN CONTRACT, STRICT LIABILITY, OR TORT " +
                "(INCLUDING NEGLIGENCE OR OTHERWISE) ARISING IN ANY WAY OUT OF THE USE OF THIS SOFTWARE, EVEN IF " +
                "ADVISED OF THE POSSIBILITY OF SUCH DAMAGE."
    }
}
