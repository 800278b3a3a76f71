/*
 * Unit tests pin down the shared helpers: character spans, offset conversion, sequence and boolean
 * checks, Klaxon JSON building and reading, semantic versions and UD tags. Each test builds its
 * own inputs and shares no state.
 */
package com.garmeno.nlpclient.common

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue

class CommonTest {
    @Test
    fun charSpansAreCheckedAndExtractText() {
        // withLen(4, 3) is start 4 plus length 3, equal to of(4, 7) with an exclusive end; "big
        // do" has only six chars, short of end 7, so extraction is refused, as are a negative
        // start and an empty span.
        val span = CharSpan.withLen(4, 3)
        assertEquals(CharSpan.of(4, 7), span)
        assertEquals(3, span.length)
        assertEquals("dog", span.extractText("big dog"))
        assertFailsWith<IllegalArgumentException> { span.extractText("big do") }
        assertFailsWith<IllegalArgumentException> { CharSpan.of(-1, 2) }
        assertFailsWith<IllegalArgumentException> { CharSpan.of(2, 2) }
        assertFailsWith<IllegalArgumentException> { CharSpan.withLen(-1, 2) }
        assertFailsWith<IllegalArgumentException> { CharSpan.withLen(2, 0) }
    }

    @Test
    fun offsetsConvertBothWaysAcrossEmoji() {
        // Each escaped pair is a surrogate pair, two JVM chars but one code point, so a, b and c
        // at code points 0, 2, 4 sit at JVM offsets 0, 3, 6, and JVM offset 5 falls inside the
        // second pair.
        val text = "a\uD83D\uDE00b\uD83D\uDE00c"
        val cp2Jvm = Cp2JvmOffsetConverter(text)
        assertEquals(listOf(0, 3, 6), listOf(0, 2, 4).map(cp2Jvm::convert))
        assertFailsWith<IndexOutOfBoundsException> { cp2Jvm.convert(3) }
        val jvm2Cp = Jvm2CpOffsetConverter(text)
        assertEquals(listOf(0, 2, 4), listOf(0, 3, 6).map(jvm2Cp::convert))
        assertFailsWith<IndexOutOfBoundsException> { jvm2Cp.convert(5) }
    }

    @Test
    fun sequencesAndBooleans() {
        assertTrue(listOf(3, 4, 5).isSequential())
        assertFalse(listOf(3, 5).isSequential())
        // toBool trims and ignores case; anything but true, and null, reads as false.
        assertTrue(" TRUE ".toBool())
        assertFalse("yes".toBool())
        assertFalse(null.toBool())
    }

    @Test
    fun jsonKeepsOrderAndSkipsEmptyValues() {
        // Keys keep insertion order, while null, empty lists and empty maps are dropped.
        val obj = json("b" to 1, "none" to null, "list" to emptyList<Int>(), "map" to emptyMap<String, Int>(),
            "a" to listOf(2), "m" to mapOf("k" to 3))
        assertEquals("""{"b":1,"a":[2],"m":{"k":3}}""", obj.toJsonString())
    }

    @Test
    fun jsonReadsRequiredFieldsAndArrays() {
        val obj = Parser.default().parse(StringBuilder(
            """{"id": "s1", "n": 3, "tags": ["a"], "words": [{"id": "w1"}, {"id": "w2"}]}""")) as JsonObject
        assertEquals("s1", obj.id())
        assertEquals(3, obj.reqInt("n"))
        // reqDouble widens the integer 3; array yields null for a missing key where reqArray
        // fails.
        assertEquals(3.0, obj.reqDouble("n"))
        assertEquals(listOf("a"), obj.reqArray<String>("tags"))
        assertEquals(listOf("w1", "w2"), obj.array("words") { it.id() })
        assertNull(obj.array("missing") { it.id() })
        assertFails { obj.reqArray<String>("missing") }
    }

    @Test
    fun semVersParseAndOrderNumerically() {
        assertEquals(SemVer(1, 10, 0), SemVer.valueOf("1.10.0"))
        // Parts compare as numbers, so 10 beats 9 although "1.10.0" sorts first as text; a
        // two-part string is rejected.
        assertTrue(SemVer.valueOf("1.10.0") > SemVer.valueOf("1.9.5"))
        assertTrue(SemVer(2, 0, 0) > SemVer(1, 10, 0))
        assertTrue(SemVer(1, 9, 6) > SemVer(1, 9, 5))
        assertFailsWith<IllegalArgumentException> { SemVer.valueOf("1.2") }
    }

    @Test
    fun udTagsParseInAnyCase() {
        assertEquals(UPos.NOUN, UPos.parse("noun"))
        assertEquals(UDep.NSUBJ, UDep.parse("NSubj"))
        // Parsing ignores case and falls back to X or DEP; UPos prints upper case, UDep lower.
        assertEquals(UPos.X, UPos.parse("foo"))
        assertEquals(UDep.DEP, UDep.parse("foo"))
        assertEquals("NOUN", UPos.NOUN.toString())
        assertEquals("nsubj", UDep.NSUBJ.toString())
    }
}
