/*
 * Parses strictly numeric major.minor.fix strings and orders versions field by field, major first.
 */
package com.garmeno.nlpclient.common

/** A minimal semantic version. */
data class SemVer(val major: Int, val minor: Int, val fix: Int) : Comparable<SemVer> {
    companion object {
        /**
         * Must match the whole text, so 1.2.3-beta is rejected. Digits beyond the Int range make
         * toInt throw NumberFormatException.
         */
        private val REGEX = """(\d+)\.(\d+)\.(\d+)""".toRegex()

        /** Parses a semantic version in a standalone string. */
        fun valueOf(text: String): SemVer = REGEX.matchEntire(text)?.destructured
            ?.let { (major: String, minor: String, fix: String) ->
                SemVer(major.toInt(), minor.toInt(), fix.toInt())
            } ?: throw IllegalArgumentException("Semantic version requires ${REGEX.pattern} format")
    }

    /**
     * For 1.10.0 against 1.9.5 the minors differ, giving 10 - 9 = 1, so 1.10.0 sorts later.
     */
    override fun compareTo(other: SemVer) = when {
        this.major != other.major -> this.major - other.major
        this.minor != other.minor -> this.minor - other.minor
        else -> this.fix - other.fix
    }
}
