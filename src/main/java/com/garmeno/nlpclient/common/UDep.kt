/*
 * Enumerates dependency relation labels, parsing them case-insensitively and printing them in
 * lower case.
 */
package com.garmeno.nlpclient.common

/** Universal dependency relations. */
enum class UDep {
    NSUBJ, OBJ, IOBJ, OBL, VOCATIVE, EXPL, DISLOCATED,
    NMOD, APPOS, NUMMOD,
    CSUBJ, CCOMP, XCOMP, ADVCL, ACL, ADVMOD, DISCOURSE,
    AMOD,
    AUX, COP, MARK, DET, CLF, CASE,
    CONJ, CC,
    FIXED, FLAT, COMPOUND, LIST, PARATAXIS,
    ORPHAN, GOESWITH, REPARANDUM, PUNCT, ROOT, DEP,
    AUXPASS, CSUBJPASS, DOBJ, FOREIGN, MWE, NAME, NEG, NSUBJPASS, REMNANT;

    companion object {
        /** Parses a [UDep] code ignoring the case. */
        fun parse(depStr: String): UDep = try {
            // Any unknown label, such as a subtyped nmod:poss, falls back to DEP instead of
            // throwing.
            valueOf(depStr.toUpperCase())
        } catch (ex: IllegalArgumentException) {
            DEP
        }
    }

    /**
     * Lower-case output lets parse read back toString, e.g. NSUBJ prints as nsubj.
     */
    override fun toString() = name.toLowerCase()
}
