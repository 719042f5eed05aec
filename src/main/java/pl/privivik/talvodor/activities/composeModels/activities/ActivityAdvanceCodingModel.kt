/*
 * Builds the advanced-coding screen for one vehicle module, found among the current modules by its
 * Koin name. A scaffold holds a top bar, a snackbar host and a scrolling column. Each section
 * appears only when the module implements the matching capability interface, so a module with
 * several such interfaces shows several sections stacked in order. Every section reports its
 * outcome through one lambda that forwards it to showResult, along with the shared coroutine scope
 * and snackbar state.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleBcuKeys
import pl.privivik.talvodor.modules.interfaces.IModuleEKA
import pl.privivik.talvodor.modules.interfaces.IModuleLSMAutoLight
import pl.privivik.talvodor.modules.interfaces.IModuleOdometer
import pl.privivik.talvodor.modules.interfaces.IModuleScuKeys
import pl.privivik.talvodor.modules.interfaces.IModuleVIN
import pl.privivik.talvodor.viewModels.UserInfoViewModel
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding

@Composable
fun ActivityModuleAdvanceCodingModel(
    moduleKoinName: KoinNames,
    onBackClick: () -> Unit
) {
    val modulesManager: ModulesManager = koinInject()
    // The lookup runs in the composable body, so it repeats on every recomposition rather than
    // being remembered.
    val allModules = modulesManager.getCurrentModules()

    // The caller must pass a name that matches a current module: with no match firstOrNull gives
    // null, and the cast of null to the non-null IModule throws.
    val moduleRaw = allModules.firstOrNull { m -> m.koinName == moduleKoinName } as IModule

    val userInfoViewModel = koinViewModel<UserInfoViewModel>()
    // Collected as state, so a new userInfo value recomposes the screen and reaches the sections
    // that take it.
    val userInfo by userInfoViewModel.userInfo.collectAsState()

    val scope = rememberCoroutineScope()
    // Remembered so the same host state survives recomposition; the Scaffold's host and every
    // showResult call share this one instance, so messages show in this screen.
    val snackBarHostState = remember { SnackbarHostState() }

    val showReadPrivateBackupDialog = remember { mutableStateOf(false) }
    val showReadPublicBackupDialog = remember { mutableStateOf(false) }

    val readed = remember { mutableStateOf(true) }
    LaunchedEffect(readed.value, showReadPrivateBackupDialog.value, showReadPublicBackupDialog.value) {
    }

    // The zero padding plus full width and height make the scaffold fill the whole screen; inner
    // padding from the scaffold is applied to the column below so content clears the top bar.
    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_advance_coding,
                onBackClicked = { onBackClick() },
            )
        },
        snackbarHost = { ToafSnackBarHost(hostState = snackBarHostState) },
        containerColor = ToafColors.toafBackground
    ) { paddingValues ->
        Column(
            Modifier.padding(paddingValues).fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // The checks are separate ifs rather than else-ifs, so the sections are independent.
            // Each section gets the Koin name, not the module object, and finds its own module
            // from that name.
            if (moduleRaw is IModuleVIN) {
                AdvanceCodingVin(moduleKoinName, userInfo) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
            if (moduleRaw is IModuleOdometer) {
                // Odometer, like the VIN and BCU key sections, also receives the current user
                // info.
                AdvanceCodingOdometer(
                    moduleKoinName,
                    userInfo
                ) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
            if (moduleRaw is IModuleBcuKeys) {
                AdvanceCodingBcuKeys(moduleKoinName, userInfo) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
            if (moduleRaw is IModuleLSMAutoLight) {
                // The auto-light, EKA and SCU key sections take only the module name and no user
                // info.
                AdvanceCodingAutoLights(moduleKoinName) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
            if (moduleRaw is IModuleEKA) {
                AdvanceCodingEka(moduleKoinName) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
            if (moduleRaw is IModuleScuKeys) {
                AdvanceCodingScuKeys(moduleKoinName) { result, onSuccess, onFail ->
                    showResult(scope, snackBarHostState, result, onSuccess, onFail)
                }
            }
        }
    }
}
