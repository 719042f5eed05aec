/*
 * Mutable freeze frame record: a code, its elements, and integer-keyed string-resource details,
 * all empty by default.
 */
package pl.privivik.talvodor.modules

import org.jetbrains.compose.resources.StringResource

data class DDEFreezeFrame(
    var code: String = "",
    var ffItems: List<FreezeFrameElement> = ArrayList(),
    var ffDetails: List<Pair<Int, StringResource>> = ArrayList(),
)
