/*
 * Mutable fields are exposed to Java directly, without getters or setters.
 */
package pl.privivik.talvodor.modules.containers

import kotlin.jvm.JvmField

class LWSAdjustmentData (
    @JvmField var Adjustment: Int,
    @JvmField var Id: Int,
    @JvmField var Vin: String?
)
