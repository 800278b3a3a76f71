package com.garmeno.nlpclient.common

/** An element uniquely identified by an id within a context. */
interface HasId {
    /**
     * Ids need to be unique only within their context.
     */
    val id: String
}
