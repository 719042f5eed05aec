/*
 * Serializable pair of a data string and a nullable text, each defaulting when absent from input.
 */
package pl.privivik.talvodor.modules

import kotlinx.serialization.Serializable

@Serializable
data class DDEFreezeFrameDetailsJson(var data:String = "", var text:String? = "")
