/*
 * Converts code point offsets in text into char offsets incrementally, so offsets must be passed
 * in non-decreasing order or an exception is thrown.
 */
package com.garmeno.nlpclient.common

class Cp2JvmOffsetConverter(val text: String) {
    private var lastCharOffset = 0
    private var lastCodepointOffset = 0

    fun convert(codepointOffset: Int): Int {
        if (codepointOffset < lastCodepointOffset) throw IndexOutOfBoundsException()
        // Walks only the code points between the previous and the requested offset, e.g. 2 then 5
        // advances three code points.
        lastCharOffset = text.offsetByCodePoints(lastCharOffset, codepointOffset - lastCodepointOffset)
        lastCodepointOffset = codepointOffset
        return lastCharOffset
    }
}
