/*
 * Models a sentence's tokens as a tree of nodes, each with a word position idx, a parent and a
 * list of children. Nodes sort by idx, so coverage and the in-order walks give word order. The
 * pre-order and in-order walks are lazy sequences. The filtered walks cut off each subtree whose
 * root matches the predicate. The type parameter N is the concrete node type, which all the walks
 * return.
 */
package com.garmeno.nlpclient.g3.model

import com.garmeno.nlpclient.common.AbstractHasId
import com.garmeno.nlpclient.common.isSequential

/**
 * The many casts of this to N rely on each subclass naming itself as N.
 */
abstract class Node<out N : Node<N>>(id: String, val idx: Int) : AbstractHasId(id), Comparable<Node<*>> {
    /** Nodes compare by [idx], so sorted nodes are in word order. */
    override fun compareTo(other: Node<*>) = idx.compareTo(other.idx)

    /**
     * Setting children does not set their parent, and isRoot and depth read only this field.
     */
    var parent: @UnsafeVariance N? = null

    var children: List<@UnsafeVariance N> = emptyList()

    /**
     * Reading sentence before it is assigned throws.
     */
    lateinit var sentence: Sentence

    val isLeaf: Boolean
        get() = children.isEmpty()

    val isRoot: Boolean
        get() = parent == null

    val isContinuous: Boolean get() = coverage().isContinuous()

    /**
     * A child whose idx equals this node's idx is in neither list, so inOrder leaves it out.
     */
    fun leftChildren(): List<N> = children.filter { it.idx < idx }

    fun rightChildren(): List<N> = children.filter { it.idx > idx }

    /**
     * Walks up one parent per call, so root is 0, its child 1 and a grandchild 2.
     */
    fun depth(): Int = parent?.depth()?.plus(1) ?: 0

    abstract fun toSimpleString(): String

    /**
     * A root a with children b and c, where c has child d, prints as a(b,c(d)).
     */
    fun toTreeString(printToken: (N) -> String): String =
            if (children.isNotEmpty()) printToken(this as N) + children.joinToString(",", "(", ")") { it.toTreeString(printToken) }
            else printToken(this as N)

    fun toIndentTreeString(printToken: (N) -> String, indentStr: String = "   ", depth: Int = 0): String {
        val childrenStr = if (children.isNotEmpty()) children.joinToString("\n", "\n", "\n") { it.toIndentTreeString(printToken, indentStr, depth + 1) } else ""
        return indentStr.repeat(depth) + printToken(this as N) + childrenStr
    }

    fun toSimpleTreeString(): String = toTreeString { it.toSimpleString() }

    fun toSimpleIndentTreeString(): String = toIndentTreeString(printToken = { it.toSimpleString() })

    /** All nodes of the subtree below this node, optionally including this node and sorted. */
    fun coverage(reflexive: Boolean = true, ordered: Boolean = true): List<N> {
        // Children are gathered unsorted, so the list is sorted once at the top.
        val nodes = children.map { it.coverage(ordered = false) }.flatten().toMutableList<N>()
        if (reflexive) nodes += this as N
        if (ordered) nodes.sort()
        return nodes
    }

    fun inOrder(): Sequence<N> = sequence {
        leftChildren().forEach {
            yieldAll(it.inOrder())
        }
        yield(this@Node as N)
        rightChildren().forEach {
            yieldAll(it.inOrder())
        }
    }

    /**
     * A matching node's subtree is never visited, and the node itself is yielded only when
     * includeFilteredRoot is true.
     */
    fun filteredInOrder(includeFilteredRoot: Boolean = true, skipPredicate: (N) -> Boolean): Sequence<N> = sequence {
        if (skipPredicate(this@Node as N)) {
            if (includeFilteredRoot) yield(this@Node as N)
            return@sequence
        }
        leftChildren().forEach {
            yieldAll(it.filteredInOrder(includeFilteredRoot, skipPredicate))
        }
        yield(this@Node as N)
        rightChildren().forEach {
            yieldAll(it.filteredInOrder(includeFilteredRoot, skipPredicate))
        }
    }

    fun preOrder(): Sequence<N> = sequence {
        yield(this@Node as N)
        children.forEach {
            yieldAll(it.preOrder())
        }
    }

    fun filteredPreOrder(includeFilteredRoot: Boolean = true, skipPredicate: (N) -> Boolean): Sequence<N> = sequence {
        if (skipPredicate(this@Node as N)) {
            if (includeFilteredRoot) yield(this@Node as N)
            return@sequence
        }
        yield(this@Node as N)
        children.forEach {
            yieldAll(it.filteredPreOrder(includeFilteredRoot, skipPredicate))
        }
    }
}

/** True when the nodes' idx values follow each other without a gap. */
fun List<Node<*>>.isContinuous(): Boolean = map { it.idx }.isSequential()
