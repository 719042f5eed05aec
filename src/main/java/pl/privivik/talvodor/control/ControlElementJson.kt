/*
 * Models one control element decoded from JSON, keeping every value as nullable text.
 */
package pl.privivik.talvodor.control

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the input keep these defaults.
 */
@Serializable
data class ControlElementJson(
    var name: String?="",
    var block: String?="",
    var byte: String?="",
    var value: String?="",
    @SerialName("set_value")
    var controlSetValue: ControlSetValueJson? = null,
    var visible: String?=""
)
