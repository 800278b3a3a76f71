package com.garmeno.nlpclient.g3.model

/** A sentence, shared by its nodes through [Node.sentence]. */
class Sentence
