package com.garmeno.nlpclient

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.garmeno.nlpclient.common.UDep
import com.garmeno.nlpclient.common.UPos
import com.garmeno.nlpclient.common.array
import com.garmeno.nlpclient.common.id
import com.garmeno.nlpclient.common.reqInt
import com.garmeno.nlpclient.common.reqString
import com.garmeno.nlpclient.g3.model.Node
import com.garmeno.nlpclient.g3.model.Sentence

/** A caller's node: one word with its tags and the idx of its head (-1 at the root). */
class Token(id: String, idx: Int, val text: String, val pos: UPos, val dep: UDep, val head: Int) : Node<Token>(id, idx) {
    override fun toSimpleString() = "$text/$pos/$dep"
}

/** Links the tokens of one sentence through their heads and returns the root. */
fun link(tokens: List<Token>): Token {
    val sentence = Sentence()
    for (token in tokens) {
        token.sentence = sentence
        token.parent = tokens.find { it.idx == token.head }
        token.children = tokens.filter { it.head == token.idx }
    }
    return tokens.single { it.isRoot }
}

/** Reads the tokens of one sentence from JSON and prints its tree. */
fun main() {
    val text = """{"tokens": [
        {"id": "t0", "idx": 0, "text": "The", "pos": "det", "dep": "det", "head": 2},
        {"id": "t1", "idx": 1, "text": "big", "pos": "adj", "dep": "amod", "head": 2},
        {"id": "t2", "idx": 2, "text": "dog", "pos": "noun", "dep": "nsubj", "head": 3},
        {"id": "t3", "idx": 3, "text": "barked", "pos": "verb", "dep": "root", "head": -1}]}"""
    val json = Parser.default().parse(StringBuilder(text)) as JsonObject
    val tokens = json.array("tokens") {
        Token(it.id(), it.reqInt("idx"), it.reqString("text"), UPos.parse(it.reqString("pos")),
            UDep.parse(it.reqString("dep")), it.reqInt("head"))
    }!!
    val root = link(tokens)
    println(root.toSimpleIndentTreeString())
    println("In order: " + root.inOrder().joinToString(" ") { it.text })
    println("Continuous: ${root.isContinuous}")
}
