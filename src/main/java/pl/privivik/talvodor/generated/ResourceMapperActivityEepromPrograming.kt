/*
 * Looks up the Compose Multiplatform StringResource for the EEPROM screens from a key name given
 * as text. It matches the name against a fixed set of string literals and returns the Res.string
 * accessor with the same spelling. The object holds nothing between calls, so each lookup stands
 * alone: a listed name yields its handle, and any other name yields null after one info log line.
 * Callers only need to handle the null case; there is no setup step or call order to respect.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_eeprom_programing
import talvodor.composeapp.generated.resources.activity_eeprom_programing_warning
import talvodor.composeapp.generated.resources.activity_eeprom_programming_backup_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_close
import talvodor.composeapp.generated.resources.activity_eeprom_programming_diagnostic_session
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ecu_init
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ecu_reset
import talvodor.composeapp.generated.resources.activity_eeprom_programming_end
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_erasing
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_read
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_reading
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_write
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_writing
import talvodor.composeapp.generated.resources.activity_eeprom_programming_eeprom_writing_end
import talvodor.composeapp.generated.resources.activity_eeprom_programming_failed
import talvodor.composeapp.generated.resources.activity_eeprom_programming_file_name
import talvodor.composeapp.generated.resources.activity_eeprom_programming_file_size
import talvodor.composeapp.generated.resources.activity_eeprom_programming_ok
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_data_size_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_size
import talvodor.composeapp.generated.resources.activity_eeprom_programming_read_time
import talvodor.composeapp.generated.resources.activity_eeprom_programming_security_access
import talvodor.composeapp.generated.resources.activity_eeprom_programming_start
import talvodor.composeapp.generated.resources.activity_eeprom_programming_tittle
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_eeprom
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_skip
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_time
import talvodor.composeapp.generated.resources.activity_eeprom_programming_write_data_to_file_error
import talvodor.composeapp.generated.resources.activity_eeprom_programming_written_to
import talvodor.composeapp.generated.resources.activity_eeprom_programming_wrong_file_size
import talvodor.composeapp.generated.resources.activity_eeprom_read_identification

/**
 * This singleton object has no fields and caches nothing, so each lookup evaluates the when
 * expression afresh on its argument alone.
 */
public object ResourceMapperActivityEepromPrograming {

@JvmStatic
public fun stringResource(resourceName:String):StringResource?{
    // Matching uses exact String equality, and the keys do not all share one prefix spelling.
    // "activity_eeprom_programing" and "activity_eeprom_programing_warning" have a single m, most
    // keys start with "activity_eeprom_programming_", and "activity_eeprom_read_identification"
    // uses neither form. So "activity_eeprom_programming" with two m's falls to the else branch
    // and returns null, while the single-m spelling returns a handle. Likewise
    // "activity_eeprom_programming_eeprom_read" and "activity_eeprom_programming_read_eeprom" are
    // separate keys, each mapped to its own accessor, so swapping the word order picks a different
    // resource.
    return when (resourceName){
        "activity_eeprom_programming_security_access" -> Res.string.activity_eeprom_programming_security_access
            
        "activity_eeprom_programming_read_data_size_error" -> Res.string.activity_eeprom_programming_read_data_size_error
            
        "activity_eeprom_programming_wrong_file_size" -> Res.string.activity_eeprom_programming_wrong_file_size
            
        "activity_eeprom_programming_write_error" -> Res.string.activity_eeprom_programming_write_error
            
        "activity_eeprom_programming_write_skip" -> Res.string.activity_eeprom_programming_write_skip
            
        "activity_eeprom_programming_write_time" -> Res.string.activity_eeprom_programming_write_time
            
        "activity_eeprom_programming_ecu_init" -> Res.string.activity_eeprom_programming_ecu_init
            
        "activity_eeprom_programming_eeprom_erasing" -> Res.string.activity_eeprom_programming_eeprom_erasing
            
        "activity_eeprom_programming_end" -> Res.string.activity_eeprom_programming_end
            
        "activity_eeprom_programming_diagnostic_session" -> Res.string.activity_eeprom_programming_diagnostic_session
            
        "activity_eeprom_programming_write_eeprom" -> Res.string.activity_eeprom_programming_write_eeprom
            
        "activity_eeprom_programming_written_to" -> Res.string.activity_eeprom_programming_written_to
            
        "activity_eeprom_programming_read_error" -> Res.string.activity_eeprom_programming_read_error
            
        "activity_eeprom_programming_read_eeprom" -> Res.string.activity_eeprom_programming_read_eeprom
            
        "activity_eeprom_programming_ok" -> Res.string.activity_eeprom_programming_ok
            
        "activity_eeprom_programming_ecu_reset" -> Res.string.activity_eeprom_programming_ecu_reset
            
        "activity_eeprom_programming_eeprom_writing_end" -> Res.string.activity_eeprom_programming_eeprom_writing_end
            
        "activity_eeprom_programming_eeprom_write" -> Res.string.activity_eeprom_programming_eeprom_write
            
        "activity_eeprom_programming_failed" -> Res.string.activity_eeprom_programming_failed
            
        "activity_eeprom_programming_eeprom_read" -> Res.string.activity_eeprom_programming_eeprom_read
            
        "activity_eeprom_programing_warning" -> Res.string.activity_eeprom_programing_warning
            
        "activity_eeprom_programming_tittle" -> Res.string.activity_eeprom_programming_tittle
            
        "activity_eeprom_programming_file_name" -> Res.string.activity_eeprom_programming_file_name
            
        "activity_eeprom_programming_file_size" -> Res.string.activity_eeprom_programming_file_size
            
        "activity_eeprom_read_identification" -> Res.string.activity_eeprom_read_identification
            
        "activity_eeprom_programming_read_size" -> Res.string.activity_eeprom_programming_read_size
            
        "activity_eeprom_programming_read_time" -> Res.string.activity_eeprom_programming_read_time
            
        "activity_eeprom_programming_eeprom_reading" -> Res.string.activity_eeprom_programming_eeprom_reading
            
        "activity_eeprom_programing" -> Res.string.activity_eeprom_programing
            
        "activity_eeprom_programming_close" -> Res.string.activity_eeprom_programming_close
            
        "activity_eeprom_programming_start" -> Res.string.activity_eeprom_programming_start
            
        "activity_eeprom_programming_eeprom_writing" -> Res.string.activity_eeprom_programming_eeprom_writing
            
        "activity_eeprom_programming_write_data_to_file_error" -> Res.string.activity_eeprom_programming_write_data_to_file_error
            
        "activity_eeprom_programming_backup_eeprom" -> Res.string.activity_eeprom_programming_backup_eeprom
            
        else-> {
            // Any name not listed above, an empty one included, is logged with the name inside the
            // message, so an unmapped key can be found in the log output. No exception is raised
            // and nothing is retried.
            Logger.i("NO RESOURCE for : ${resourceName}")
            // Returning null is the only way a caller learns the key is unknown. Code that passes
            // the result on to load text must check for null first, or give a fallback.
            null
        }
    }
}

}
