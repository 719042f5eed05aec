/*
 * Wraps a module error code and its detail values, and looks up a localized description once, at
 * construction, from the module name and the error code.
 */
package pl.privivik.talvodor.modules

import org.jetbrains.compose.resources.StringResource
import pl.privivik.talvodor.generated.ResourceMapper
import pl.privivik.talvodor.modules.enums.ModuleAddress
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.message_unknown_error

class ModuleError(
    moduleCode: ModuleAddress,
    errorCode: String,
    errorDetails: List<Pair<StringResource, Any?>>,
) {
    val code = errorCode
    val description: StringResource
    val details = errorDetails

    init {
        val mName = moduleCode.moduleName
        // For example, a module name ABS and code 4F give the key abs_error_4f, because the whole
        // key is lowercased.
        val sName = "${mName}_error_$errorCode".lowercase()
        val r = ResourceMapper.stringResource(sName)
        // If no resource matches the key, the generic unknown-error message is used instead.
        description = r ?: Res.string.message_unknown_error
    }
}
