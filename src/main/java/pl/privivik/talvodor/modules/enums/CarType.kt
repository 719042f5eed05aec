package pl.privivik.talvodor.modules.enums

import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.car_type_land_rover_freelander_l314
import talvodor.composeapp.generated.resources.car_type_range_rover_l322
import talvodor.composeapp.generated.resources.car_type_rover_25
import talvodor.composeapp.generated.resources.car_type_rover_75

/**
 * Cars in the order the car-type dialog offers them: the stored setting TOAF_CURRENT_CAR_TYPE is
 * the index into entries, so value and ordinal are the same.
 */
enum class CarType(val value: Int, val labelRes: StringResource) {
    R40(0, Res.string.car_type_rover_75),
    RJO(1, Res.string.car_type_rover_25),
    L322(2, Res.string.car_type_range_rover_l322),
    L314(3, Res.string.car_type_land_rover_freelander_l314),
}
