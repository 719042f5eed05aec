/*
 * Turns a resource name held as plain text into the matching Compose Multiplatform StringResource
 * handle from the generated Res.string accessors, so code that only has the name as a string can
 * still get a typed resource to resolve. The single stateless object has one lookup: the caller
 * passes a name and gets the handle back when the name is one of the listed keys, or null after an
 * info log entry otherwise. No state is shared and no call order is needed, so the lookup can be
 * made at any time.
 */
package pl.privivik.talvodor.generated

import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.StringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_coding_bcu
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_button_add
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_button_cancel
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_hint
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_message
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_not_supported
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_sign
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_successful
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_add_tittle
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_code_not_valid
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_del_sign
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_delete
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_empty
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_number
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_read_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_error
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_key_successful
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_message
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_no
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_tittle
import talvodor.composeapp.generated.resources.activity_coding_bcu_key_remove_yes
import talvodor.composeapp.generated.resources.activity_coding_bcu_keys
import talvodor.composeapp.generated.resources.activity_coding_bcu_tittle

/**
 * Being a Kotlin object, there is exactly one instance and it has no fields, so every result
 * depends only on the argument.
 */
public object ResourceMapperActivityCodingBcu {

@JvmStatic
public fun stringResource(resourceName:String):StringResource?{
    // The when compares with String equality, so matching is exact and case-sensitive, with no
    // prefix match or trimming. "activity_coding_bcu_key_add" yields the key_add handle, while
    // "activity_coding_bcu_key_add " with a trailing space, or "Activity_coding_bcu", yields null.
    // Because every branch key is distinct, the order of the branches never changes a result.
    return when (resourceName){
        "activity_coding_bcu_key_add_tittle" -> Res.string.activity_coding_bcu_key_add_tittle
            
        "activity_coding_bcu_key_add_successful" -> Res.string.activity_coding_bcu_key_add_successful
            
        "activity_coding_bcu_key_add_button_cancel" -> Res.string.activity_coding_bcu_key_add_button_cancel
            
        "activity_coding_bcu_key_add_hint" -> Res.string.activity_coding_bcu_key_add_hint
            
        "activity_coding_bcu_key_add_sign" -> Res.string.activity_coding_bcu_key_add_sign
            
        "activity_coding_bcu_key_delete" -> Res.string.activity_coding_bcu_key_delete
            
        "activity_coding_bcu_keys" -> Res.string.activity_coding_bcu_keys
            
        "activity_coding_bcu_key_remove_tittle" -> Res.string.activity_coding_bcu_key_remove_tittle
            
        "activity_coding_bcu_key_number" -> Res.string.activity_coding_bcu_key_number
            
        "activity_coding_bcu_key_empty" -> Res.string.activity_coding_bcu_key_empty
            
        "activity_coding_bcu_key_add_button_add" -> Res.string.activity_coding_bcu_key_add_button_add
            
        "activity_coding_bcu" -> Res.string.activity_coding_bcu
            
        "activity_coding_bcu_key_read_error" -> Res.string.activity_coding_bcu_key_read_error
            
        "activity_coding_bcu_key_add" -> Res.string.activity_coding_bcu_key_add
            
        "activity_coding_bcu_key_add_message" -> Res.string.activity_coding_bcu_key_add_message
            
        "activity_coding_bcu_tittle" -> Res.string.activity_coding_bcu_tittle
            
        "activity_coding_bcu_key_remove_key_successful" -> Res.string.activity_coding_bcu_key_remove_key_successful
            
        "activity_coding_bcu_key_del_sign" -> Res.string.activity_coding_bcu_key_del_sign
            
        "activity_coding_bcu_key_remove_message" -> Res.string.activity_coding_bcu_key_remove_message
            
        "activity_coding_bcu_key_remove_error" -> Res.string.activity_coding_bcu_key_remove_error
            
        "activity_coding_bcu_key_add_error" -> Res.string.activity_coding_bcu_key_add_error
            
        "activity_coding_bcu_key_remove_yes" -> Res.string.activity_coding_bcu_key_remove_yes
            
        "activity_coding_bcu_key_code_not_valid" -> Res.string.activity_coding_bcu_key_code_not_valid
            
        "activity_coding_bcu_key_add_not_supported" -> Res.string.activity_coding_bcu_key_add_not_supported
            
        "activity_coding_bcu_key_remove_no" -> Res.string.activity_coding_bcu_key_remove_no
            
        else-> {
            // Every unmatched name reaches this branch, including an empty string. The miss is
            // logged at info level through Kermit instead of being thrown, so a lookup here never
            // ends in an exception.
            Logger.i("NO RESOURCE for : ${resourceName}")
            // Null is the only not-found signal, so callers must check for it before handing the
            // result to anything that needs a non-null StringResource.
            null
        }
    }
}

}
