/*
 * Serializable holder of nullable min, max and unit text fields.
 */
package pl.privivik.talvodor.control

import kotlinx.serialization.Serializable

@Serializable
data class ControlSetValueJson (
  val min: String? = "",
  val max: String? = "",
  val unit: String? = ""
)
