/*
 * Resolves a text key to the Compose Multiplatform StringResource of the same name for the flash
 * programming screens, using a single exact-match when expression over a fixed list of literals.
 * The object keeps no state and needs no call order: one name goes in, and one handle or null
 * comes out. A name that is not listed does not throw; it is written to the log at info level and
 * reported to the caller as null.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_flash_programing
import talvodor.composeapp.generated.resources.activity_flash_programing_warning
import talvodor.composeapp.generated.resources.activity_flash_programming_backup_flash
import talvodor.composeapp.generated.resources.activity_flash_programming_close
import talvodor.composeapp.generated.resources.activity_flash_programming_diagnostic_session
import talvodor.composeapp.generated.resources.activity_flash_programming_ecu_init
import talvodor.composeapp.generated.resources.activity_flash_programming_ecu_reset
import talvodor.composeapp.generated.resources.activity_flash_programming_end
import talvodor.composeapp.generated.resources.activity_flash_programming_failed
import talvodor.composeapp.generated.resources.activity_flash_programming_file_name
import talvodor.composeapp.generated.resources.activity_flash_programming_file_size
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_erasing
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_read
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_reading
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_write
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_writing
import talvodor.composeapp.generated.resources.activity_flash_programming_flash_writing_end
import talvodor.composeapp.generated.resources.activity_flash_programming_ok
import talvodor.composeapp.generated.resources.activity_flash_programming_read_error
import talvodor.composeapp.generated.resources.activity_flash_programming_read_flash
import talvodor.composeapp.generated.resources.activity_flash_programming_read_size
import talvodor.composeapp.generated.resources.activity_flash_programming_read_time
import talvodor.composeapp.generated.resources.activity_flash_programming_security_access
import talvodor.composeapp.generated.resources.activity_flash_programming_start
import talvodor.composeapp.generated.resources.activity_flash_programming_tittle
import talvodor.composeapp.generated.resources.activity_flash_programming_wrong_file_size
import talvodor.composeapp.generated.resources.activity_flash_programming_write_data_to_file_error
import talvodor.composeapp.generated.resources.activity_flash_programming_write_error
import talvodor.composeapp.generated.resources.activity_flash_programming_write_flash
import talvodor.composeapp.generated.resources.activity_flash_programming_write_time
import talvodor.composeapp.generated.resources.activity_flash_programming_written_to
import talvodor.composeapp.generated.resources.activity_flash_read_identification

/**
 * As a Kotlin object it has a single instance with no fields, so calls share nothing except the
 * logger they write to on a miss.
 */
public object ResourceMapperActivityFlashPrograming {

@JvmStatic
public fun stringResource(resourceName:String):StringResource?{
    // Each branch fires only when the whole string is equal, character for character. Word order
    // and spelling therefore decide the handle. "activity_flash_programming_flash_write" and
    // "activity_flash_programming_write_flash" are two different keys with two different
    // accessors. "activity_flash_programing" and "activity_flash_programing_warning" use a single
    // m, unlike the "activity_flash_programming_" keys, and "activity_flash_read_identification"
    // follows neither pattern. So a name built by joining "activity_flash_programming" with an
    // expected suffix matches only if that exact literal appears below; otherwise it returns null.
    return when (resourceName){
        "activity_flash_programming_write_time" -> Res.string.activity_flash_programming_write_time
            
        "activity_flash_programming_ecu_reset" -> Res.string.activity_flash_programming_ecu_reset
            
        "activity_flash_programming_flash_erasing" -> Res.string.activity_flash_programming_flash_erasing
            
        "activity_flash_programming_end" -> Res.string.activity_flash_programming_end
            
        "activity_flash_programming_written_to" -> Res.string.activity_flash_programming_written_to
            
        "activity_flash_programming_read_error" -> Res.string.activity_flash_programming_read_error
            
        "activity_flash_programming_read_flash" -> Res.string.activity_flash_programming_read_flash
            
        "activity_flash_programming_file_name" -> Res.string.activity_flash_programming_file_name
            
        "activity_flash_programming_file_size" -> Res.string.activity_flash_programming_file_size
            
        "activity_flash_programming_diagnostic_session" -> Res.string.activity_flash_programming_diagnostic_session
            
        "activity_flash_programming_read_size" -> Res.string.activity_flash_programming_read_size
            
        "activity_flash_programming_read_time" -> Res.string.activity_flash_programming_read_time
            
        "activity_flash_programming_security_access" -> Res.string.activity_flash_programming_security_access
            
        "activity_flash_programming_wrong_file_size" -> Res.string.activity_flash_programming_wrong_file_size
            
        "activity_flash_programming_backup_flash" -> Res.string.activity_flash_programming_backup_flash
            
        "activity_flash_programing" -> Res.string.activity_flash_programing
            
        "activity_flash_programming_failed" -> Res.string.activity_flash_programming_failed
            
        "activity_flash_read_identification" -> Res.string.activity_flash_read_identification
            
        "activity_flash_programming_ok" -> Res.string.activity_flash_programming_ok
            
        "activity_flash_programing_warning" -> Res.string.activity_flash_programing_warning
            
        "activity_flash_programming_tittle" -> Res.string.activity_flash_programming_tittle
            
        "activity_flash_programming_flash_reading" -> Res.string.activity_flash_programming_flash_reading
            
        "activity_flash_programming_write_data_to_file_error" -> Res.string.activity_flash_programming_write_data_to_file_error
            
        "activity_flash_programming_flash_writing" -> Res.string.activity_flash_programming_flash_writing
            
        "activity_flash_programming_flash_write" -> Res.string.activity_flash_programming_flash_write
            
        "activity_flash_programming_ecu_init" -> Res.string.activity_flash_programming_ecu_init
            
        "activity_flash_programming_write_error" -> Res.string.activity_flash_programming_write_error
            
        "activity_flash_programming_write_flash" -> Res.string.activity_flash_programming_write_flash
            
        "activity_flash_programming_close" -> Res.string.activity_flash_programming_close
            
        "activity_flash_programming_start" -> Res.string.activity_flash_programming_start
            
        "activity_flash_programming_flash_read" -> Res.string.activity_flash_programming_flash_read
            
        "activity_flash_programming_flash_writing_end" -> Res.string.activity_flash_programming_flash_writing_end
            
        else-> {
            // Unlisted names, including an empty string or a key in different letter case, end
            // here. The name is logged at info level so the failed lookup can be traced, and
            // execution then continues normally.
            Logger.i("NO RESOURCE for : ${resourceName}")
            // Null marks an unknown key. Callers must handle it before loading text, because
            // nothing in this lookup substitutes a default resource.
            null
        }
    }
}

}
