package com.garmeno.nlpclient.common

/**
 * Character offset and length in text. The span is exclusive, ie. [start] <= offset < [end].
 */
data class CharSpan(val start: Int, val end: Int) {
    /**
     * The constructor does no checks; only of and withLen enforce a non-negative start and
     * positive length. E.g. CharSpan(2, 5) has length 3.
     */
    val length = end - start
    fun extractText(fullText: String) =
        if (end <= fullText.length)
            fullText.substring(start, end)
        else
            throw IllegalArgumentException("Text too short (${fullText.length}) for the span (${this}).")

    companion object {
        /** Creates a span checking the start is not negative and the end is after the start. */
        fun of(start: Int, end: Int): CharSpan {
            require(start >= 0) { "Start character index cannot be negative ($start)" }
            require(start < end) { "End character ($end) must be after the start character ($start)" }
            return CharSpan(start, end)
        }

        /** Creates a span from the start and length checking the start is not negative and the length is positive. */
        fun withLen(start: Int, length: Int): CharSpan {
            require(start >= 0) { "Start character index cannot be negative ($start)" }
            require(length > 0) { "Length has to be greater than zero ($length)" }
            return CharSpan(start, start + length)
        }
    }
}
