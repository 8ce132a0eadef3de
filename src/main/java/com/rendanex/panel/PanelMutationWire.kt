/*
 * The reply of a signed panel mutation (/aff/account, /aff/withdraw): a resm block with the
 * command that ran and its message, the optoolsYn flag and the remaining balance. Absent fields
 * read as null or empty, so a reply without resm.cmd can be told apart as failed.
 */
package com.rendanex.panel

import com.google.gson.Gson

data class PanelMutationWire(
    val resm: Resm = Resm(),
    val optoolsYn: String = "",
    val remain: String = "",
) {
    data class Resm(
        val cmd: String? = null,
        val message: String = "",
    )

    companion object {
        private val gson = Gson()

        /**
         * Decodes one reply; explicit nulls are replaced by the defaults, and a body that is not
         * a JSON object throws.
         */
        fun decode(text: String): PanelMutationWire {
            val wire = gson.fromJson(text, PanelMutationWire::class.java)
                ?: throw IllegalArgumentException("empty panel response")
            // gson writes an explicit JSON null straight into the field, past the defaults.
            @Suppress("SENSELESS_COMPARISON", "USELESS_ELVIS")
            val resm = if (wire.resm == null) Resm() else Resm(wire.resm.cmd, wire.resm.message ?: "")
            @Suppress("USELESS_ELVIS")
            return PanelMutationWire(resm, wire.optoolsYn ?: "", wire.remain ?: "")
        }
    }
}
