package com.garmeno.nlpclient.common

/** Universal POS tags. */
enum class UPos {
    ADJ, ADV, INTJ, NOUN, PROPN, VERB,
    ADP, AUX, CCONJ, DET, NUM, PRON, PART, SCONJ,
    PUNCT, SYM,
    X;

    companion object {
        /** Parses a [UPos] code ignoring the case. */
        fun parse(posStr: String): UPos = try {
            valueOf(posStr.toUpperCase())
        } catch (ex: IllegalArgumentException) {
            // Unknown tags map to X instead of failing.
            X
        }
    }

    /**
     * Unlike UDep, printed in uppercase.
     */
    override fun toString() = name
}
