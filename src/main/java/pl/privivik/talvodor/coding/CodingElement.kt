/*
 * Mutable record of one coding setting: its place by block, byte and mask, its option lists, and
 * which index is selected.
 */
package pl.privivik.talvodor.coding

import org.jetbrains.compose.resources.StringResource

/**
 * The custom-value pair defaults to the whole Int range.
 */
data class CodingElement (
    var name: String = "",
    var description: StringResource? = null,
    var block: Int = 0,
    var byteInBlock: Int = 0,
    var mask: Int = 0,
    var codingIndex: MutableList<Int> = arrayListOf(),
    var codingValues: MutableList<Pair<Int, StringResource?>> = arrayListOf(),
    var codingCustomValues: Pair<Int, Int>? = Pair(Int.MIN_VALUE, Int.MAX_VALUE),
    var selectedIndex: Int = 0,
    var visible: Boolean = true
)
