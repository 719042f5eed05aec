/*
 * Holds one coding element as mutable state: a byte position and mask, plus value and label pairs
 * in codingValues, with selectedIndex picking one pair.
 */
package pl.privivik.talvodor.coding

import org.jetbrains.compose.resources.StringResource

data class ZCSCodingElement(
    var name: String = "",
    var description: StringResource? = null,
    var byteInBlock: Int = 0,
    var mask: Int = 0,
    var codingValues: MutableList<Pair<Int, StringResource>> = mutableListOf(),
    var selectedIndex: Int = 0,
    var visible: Boolean = true
)
