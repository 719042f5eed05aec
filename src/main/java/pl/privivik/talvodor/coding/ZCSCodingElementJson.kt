/*
 * Serializable counterpart of ZCSCodingElement, with plain strings as value labels and no
 * description field.
 */
package pl.privivik.talvodor.coding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys "byte" and "values" fill byteInBlock and codingValues; fields absent from the JSON keep
 * their defaults.
 */
@Serializable
data class ZCSCodingElementJson(
    var name: String = "",
    @SerialName("byte")
    var byteInBlock: Int = 0,
    var mask: Int = 0,
    @SerialName("values")
    var codingValues: MutableList<Pair<Int, String>> = mutableListOf(),
    var selectedIndex: Int = 0,
    var visible: Boolean = true
)
