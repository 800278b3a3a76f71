package com.garmeno.nlpclient.common

/** Checks whether the integers follow each other without gaps. */
fun Iterable<Int>.isSequential(): Boolean = zipWithNext().all { (i, j) -> i + 1 == j }

/**
 * True only for "true" or "1", trimmed and in any case; null gives false.
 */
fun String?.toBool() = this?.trim()?.toLowerCase() in listOf("true", "1")
