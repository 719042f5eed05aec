/*
 * Holds one control value addressed by block and byte position; every property has a default, so
 * ControlElement() works.
 */
package pl.privivik.talvodor.control

import org.jetbrains.compose.resources.StringResource

data class ControlElement(
    var name:String = "",
    var description: StringResource? = null,
    var block:Int = 0x00,
    var byteInBlock:Int = 0x00,
    var value:Int = 0x00,
    var controlSetValue: ControlSetValue? = null,
    var visibility:Boolean = true

)
