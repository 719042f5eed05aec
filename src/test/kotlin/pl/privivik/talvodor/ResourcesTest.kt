/*
 * Checks that ResourceMapper turns key strings into string resources whose text resolves, and that
 * a string array resource reads back as its items in order.
 */
package pl.privivik.talvodor

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getStringArray
import pl.privivik.talvodor.generated.ResourceMapper
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_lsm_auto_light_modes
import kotlin.test.Test
import kotlin.test.assertEquals

class ResourcesTest {
    @Test
    fun mapperKeyResolvesToItsText() = runBlocking {
        // A null from stringResource means an unknown key and fails here.
        assertEquals("ABS fault 0E", getString(ResourceMapper.stringResource("abs_error_0e")!!))
        assertEquals("Rear left wheel speed", getString(ResourceMapper.stringResource("abs_live_data_rear_left_wheel_speed")!!))
        assertEquals(listOf("Off", "On"), getStringArray(Res.array.activity_advance_coding_lsm_auto_light_modes))
    }
}
