/*
 * A suspending factory builds these records: it loads the module's control elements, takes the
 * first with a matching name, writes the value into its set-value as an integer, and stores that
 * element or null.
 */
package pl.privivik.talvodor.control

import pl.privivik.talvodor.tools.JsonSupport

class FastControlElement private constructor(
  val elementModuleName: String?,
  val elementControlName: String?,
  val elementControlValue: Float,
  val elementCustomName: String?,
  val controlElement: ControlElement?
) {
  companion object {
    suspend fun create(
      elementModuleName: String?,
      elementControlName: String?,
      elementControlValue: Float,
      elementCustomName: String?
    ): FastControlElement {
      val controlElements = JsonSupport.getControlElements(elementModuleName ?: "")
      // Yields null if no element matches; a null list skips both lookup and setValue.
      val element = controlElements?.firstOrNull { it.name == elementControlName }
      // toInt truncates toward zero: 2.9 stores 2 and -2.9 stores -2.
      element?.controlSetValue?.value = elementControlValue.toInt()
      return FastControlElement(elementModuleName, elementControlName, elementControlValue, elementCustomName, element)
    }
  }
}
