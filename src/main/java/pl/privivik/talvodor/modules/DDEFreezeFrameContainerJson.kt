/*
 * JSON wrapper whose "errors" array is decoded into a list of freeze frame entries.
 */
package pl.privivik.talvodor.modules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DDEFreezeFrameContainerJson (
    @SerialName("errors")
    var list: List<DDEFreezeFrameJson>
)
