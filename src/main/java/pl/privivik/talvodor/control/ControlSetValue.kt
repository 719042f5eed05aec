/*
 * Holds an integer value with a unit, plus min and max defaulting to 0 and 100.
 */
package pl.privivik.talvodor.control

data class ControlSetValue(
    var min: Int = 0,
    var max: Int = 100,
    var unit: String = "",
    var value: Int = 0,
)
