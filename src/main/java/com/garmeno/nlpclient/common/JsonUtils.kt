/*
 * Builds Klaxon JSON objects and reads typed fields from them. The req readers cast the field
 * directly, so a missing field throws rather than yielding null.
 */
package com.garmeno.nlpclient.common

import com.beust.klaxon.JsonObject

/** Builds a JSON object skipping null values and empty collections or maps. */
fun json(vararg pairs: Pair<String, Any?>): JsonObject {
    val map = LinkedHashMap<String, Any?>(pairs.size)
    for ((key, value) in pairs) {
        // Nulls and empty collections or maps are dropped. Keys keep argument order, and a
        // repeated key keeps its first position but its last value.
        when (value) {
            null -> {}
            is Collection<*> -> if (value.isNotEmpty()) map[key] = value.toList()
            is Map<*, *> -> if (value.isNotEmpty()) map[key] = value.toMap()
            else -> map[key] = value
        }
    }
    return JsonObject(map)
}

fun JsonObject.id() = reqString("id")
inline fun <R> JsonObject.array(key: String, transform: (JsonObject) -> R): List<R>? =
    array<JsonObject>(key)?.map(transform)

@Suppress("UNCHECKED_CAST")
fun <R> JsonObject.reqArray(key: String): List<R> =
    array<Any>(key)?.toList() as List<R>

fun JsonObject.reqString(key: String): String = string(key) as String
fun JsonObject.reqInt(key: String): Int = int(key) as Int
/**
 * Accepts any Number, so an integer field 3 reads as 3.0.
 */
fun JsonObject.reqDouble(key: String): Double = (get(key) as Number).toDouble()
