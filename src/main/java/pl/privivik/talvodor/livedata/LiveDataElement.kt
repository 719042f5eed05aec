/*
 * Holds one live data entry as mutable properties with defaults: name and description fields,
 * position fields, a mask, two float factors defaulting to 1 and 0, a unit, optional value pairs
 * and car types, and a display format. As a data class, its equals, hashCode, toString and copy
 * cover every primary constructor property, including the private ones.
 */
package pl.privivik.talvodor.livedata

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.modules.enums.CarType

/**
 * Only selected, visible and formattedValue are private; visible starts true and changes only
 * through setVisible.
 */
data class LiveDataElement private constructor(
    var name: String = "",
    var descriptionResKey: StringResource? = null,
    var description: String? = null,
    var block: Int = 0,
    var byteInBlock: Int = 0,
    var mask: Long = 0,
    var factorA: Float = 1.0f,
    var factorB: Float = 0.0f,
    var unit: String = "",
    var values: MutableList<Pair<Int, StringResource?>?>? = null,
    private var selected: Boolean = false,
    private var visible: Boolean = true,
    var u2: Boolean = false,
    var invertA: Boolean = false,
    var supportedCarType: MutableList<CarType>? = null,
    private var formattedValue: String = "",
    var liveDataFormat: LiveDataFormat = LiveDataFormat.Standard
) {

    /**
     * Lets callers create an element with no arguments even though the primary constructor is
     * private. Every property takes its default, so name is empty and visible is true.
     */
    constructor() : this(name = "")

    /**
     * Visible has no getter, but a change made here still shows in equals, hashCode and toString.
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}
