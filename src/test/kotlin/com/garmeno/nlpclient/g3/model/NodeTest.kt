/*
 * Tests the walks and strings of Node on a five-word sentence linked by link: barked is the root,
 * dog and loudly hang on it, and The and big hang on dog. words gives every token the tags X and
 * DEP, so only structure matters.
 */
package com.garmeno.nlpclient.g3.model

import com.garmeno.nlpclient.Token
import com.garmeno.nlpclient.common.UDep
import com.garmeno.nlpclient.common.UPos
import com.garmeno.nlpclient.common.ids
import com.garmeno.nlpclient.link
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertSame
import kotlin.test.assertTrue

class NodeTest {
    /** The words of [text], each hung on the word at its index in [heads] (-1 for the root). */
    private fun words(text: String, vararg heads: Int): List<Token> = text.split(" ")
        .mapIndexed { i, word -> Token("t$i", i, word, UPos.X, UDep.DEP, heads[i]) }.also { link(it) }

    private val tokens = words("The big dog barked loudly", 2, 2, 3, -1, 3)
    private val root = tokens[3]
    private val dog = tokens[2]

    private fun Sequence<Token>.texts() = joinToString(" ") { it.text }

    @Test
    fun nodesHaveTheirIds() = assertEquals(listOf("t0", "t1", "t2", "t3", "t4"), tokens.ids())

    @Test
    fun treeStructureAndWalks() {
        assertTrue(root.isRoot && !root.isLeaf)
        assertTrue(tokens[0].isLeaf && !tokens[0].isRoot)
        assertSame(root.sentence, tokens[0].sentence)
        // Depth counts edges up to the root, and children split into left and right by comparing
        // their idx with the node's own.
        assertEquals(listOf(0, 1, 2), listOf(root, dog, tokens[0]).map { it.depth() })
        assertEquals(listOf(dog), root.leftChildren())
        assertEquals(listOf(tokens[4]), root.rightChildren())
        assertEquals("The big dog barked loudly", root.inOrder().texts())
        assertEquals("barked dog The big loudly", root.preOrder().texts())
    }

    @Test
    fun filteredWalksCutSkippedSubtrees() {
        val isDog: (Token) -> Boolean = { it == dog }
        // With the first argument at its default a skipped node is still emitted but its subtree
        // is cut; passing false drops the node too.
        assertEquals("dog barked loudly", root.filteredInOrder(skipPredicate = isDog).texts())
        assertEquals("barked loudly", root.filteredInOrder(false, isDog).texts())
        assertEquals("barked dog loudly", root.filteredPreOrder(skipPredicate = isDog).texts())
        assertEquals("barked loudly", root.filteredPreOrder(false, isDog).texts())
    }

    @Test
    fun coverageIsInWordOrder() {
        // Reversing dog's children shows that coverage sorts by word order; with ordered false it
        // yields the children in list order, then the node itself.
        dog.children = dog.children.reversed()
        assertEquals(listOf("The", "big", "dog"), dog.coverage().map { it.text })
        assertEquals(listOf("The", "big"), dog.coverage(reflexive = false).map { it.text })
        assertEquals(listOf("big", "The", "dog"), dog.coverage(ordered = false).map { it.text })
        assertTrue(dog.isContinuous)
    }

    @Test
    fun coverageWithAGapIsNotContinuous() {
        // big hangs on barked here, so dog covers idx 0 and 2 with 1 missing.
        val gapped = words("The big dog barked", 2, 3, 3, -1)
        assertFalse(gapped[2].isContinuous)
    }

    @Test
    fun treeStrings() {
        assertEquals("barked(dog(The,big),loudly)", root.toTreeString { it.text })
        assertEquals("barked\n-dog\n--The\n--big\n\n-loudly\n", root.toIndentTreeString({ it.text }, "-"))
        assertEquals("dog/X/dep(The/X/dep,big/X/dep)", dog.toSimpleTreeString())
        // The simple strings print each node as text/pos/dep, and the default indent is three
        // spaces per level.
        assertEquals("dog/X/dep\n   The/X/dep\n   big/X/dep\n", dog.toSimpleIndentTreeString())
    }
}
