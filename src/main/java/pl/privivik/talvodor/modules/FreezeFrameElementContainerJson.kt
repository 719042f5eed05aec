/*
 * Serializable wrapper that maps the JSON key freeze_frames to a list of FreezeFrameElementJson
 * entries.
 */
package pl.privivik.talvodor.modules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("PROVIDED_RUNTIME_TOO_LOW")
@Serializable
data class FreezeFrameElementContainerJson(
    @SerialName("freeze_frames") var list: List<FreezeFrameElementJson>
)
