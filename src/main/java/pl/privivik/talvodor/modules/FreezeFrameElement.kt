/*
 * Mutable holder for one freeze-frame element: name, unit, bit mask, byte position in a block and
 * two float factors.
 */
package pl.privivik.talvodor.modules

import org.jetbrains.compose.resources.StringResource

data class FreezeFrameElement private constructor(
    var name: String,
    var description: StringResource? = null,
    var unit: String,
    var mask: Long,
    var byteInBlock: Int,
    var factorA: Float,
    var factorB: Float,
    var u2: Boolean
) {
    /**
     * Public no-argument constructor: mask 0xFF, factorA 1, factorB 0, all other fields empty,
     * null or false.
     */
    constructor() : this("", null, "", 0xFF, 0, 1f, 0f, false)
}
