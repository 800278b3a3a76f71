/*
 * Converts char offsets in text to code point offsets, counting only the code points since the
 * previous call, so offsets must never decrease.
 */
package com.garmeno.nlpclient.common

class Jvm2CpOffsetConverter(val text: String) {
    private var lastCodepointOffset = 0
    private var lastCharOffset = 0

    fun convert(charOffset: Int): Int {
        if (charOffset < lastCharOffset) throw IndexOutOfBoundsException()
        lastCodepointOffset += text.codePointCount(lastCharOffset, charOffset)
        lastCharOffset = charOffset
        return lastCodepointOffset
    }
}
