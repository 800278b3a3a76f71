package com.garmeno.nlpclient.common

/** Base class of elements identified by the [id] given to the constructor. */
abstract class AbstractHasId(override val id: String) : HasId
