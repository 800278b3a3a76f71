package com.garmeno.nlpclient.common

/** Selects all ids from implementations of [HasId]. */
fun <T : HasId> List<T>.ids() = map { it.id }
