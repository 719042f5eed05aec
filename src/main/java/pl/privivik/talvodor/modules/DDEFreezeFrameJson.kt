/*
 * Serializable record holding a code, a list of item strings and a list of detail records.
 */
package pl.privivik.talvodor.modules

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the two lists to the keys ff_items and ff_details; missing keys decode as empty
 * lists.
 */
@Serializable
data class DDEFreezeFrameJson(var code: String = "", @SerialName("ff_items") var ffItems: MutableList<String> = mutableListOf(), @SerialName("ff_details") var ffDetails: MutableList<DDEFreezeFrameDetailsJson> = mutableListOf())
