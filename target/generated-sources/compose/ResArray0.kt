@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package talvodor.composeapp.generated.resources

import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.ResourceItem

internal val Res.array.activity_advance_coding_lsm_auto_light_modes: StringArrayResource get() = StringArrayResource("string-array:activity_advance_coding_lsm_auto_light_modes", "activity_advance_coding_lsm_auto_light_modes", setOf(ResourceItem(setOf(), "composeResources/talvodor.composeapp.generated.resources/values/strings.commonMain.cvr", 336461, 67)))
