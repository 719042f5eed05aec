/*
 * Builds a screen that lists a module's controls and its saved fast actions. Each row has a start
 * button and, when the control carries a set value, a slider. ActivityControlModel finds the
 * module by its Koin name and loads both lists on the IO dispatcher into remembered state, showing
 * a spinner or the list. Each row keeps a pending suspend action and an action type. Pressing
 * start or long-pressing the description stores an action and opens a progress dialog, and the
 * action type decides whether its result goes to a snackbar, a reload, or both. A reload is
 * requested by bumping a counter that keys the loading effect.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject

import pl.privivik.talvodor.activities.composeModels.ActionTypeEnum
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.activities.snackbar.ToafSnackBarHost
import pl.privivik.talvodor.control.ControlElement
import pl.privivik.talvodor.control.FastControlElement
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_control_button_start
import talvodor.composeapp.generated.resources.activity_control_control_correct
import talvodor.composeapp.generated.resources.activity_control_control_error
import talvodor.composeapp.generated.resources.activity_control_delete_fast_action_successful
import talvodor.composeapp.generated.resources.activity_control_fast_action_limit_reached
import talvodor.composeapp.generated.resources.activity_control_subtitle

/**
 * The whole screen's state lives here, and rows only reach it through the snackbar host and the
 * refresh callback passed down via ControlList.
 */
@Composable
fun ActivityControlModel(moduleKoinName: KoinNames, onBackClick: () -> Unit) {
    val modulesManager = koinInject<ModulesManager>()
    val database = koinInject<Database>()
    val snackBarHostState = remember { SnackbarHostState() }
    // A module with this Koin name must be among the current modules; if none matches, find
    // returns null and the cast to IModule throws.
    val currentModule = modulesManager.getCurrentModules().find { it.koinName == moduleKoinName } as IModule
    val controlElements = remember { mutableStateOf(listOf<ControlElement>()) }
    val databaseElements = remember { mutableStateOf(listOf<FastControlElement>()) }
    val isLoading = remember { mutableStateOf(false) }
    // The value of this counter means nothing; only its changes matter, because each change
    // restarts the loading effect below.
    val refreshNeeded = remember {
        mutableIntStateOf(0)
    }

    // The Unit key never changes, so the effect restarts only when refreshNeeded changes. For
    // example, going from 0 to 1 cancels any load still running and starts a new one.
    LaunchedEffect(Unit, refreshNeeded.intValue) {
        // Database and module reads run off the main thread, and their results reach the UI only
        // through the state holders passed in.
        withContext(Dispatchers.IO) {
            loadControlModelData(
                currentModule,
                database,
                controlElements,
                databaseElements,
                isLoading
            )
        }
    }
    // The scaffold's content padding is applied in both branches, so neither the spinner nor the
    // list is drawn under the top bar.
    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_control_subtitle,
                onBackClicked = { onBackClick.invoke() }
            )
        },
        snackbarHost = {
            ToafSnackBarHost(snackBarHostState)
        },
        containerColor = ToafColors.toafBackground
    ) {
        // loadControlModelData receives isLoading, so the spinner replaces the list while it is set.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            )
            {
                CircularProgressIndicator(
                    color = ToafColors.toafTextColorWhite
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(it)
                    .background(ToafColors.toafBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The trailing lambda is the refresh callback. Its postfix increment returns the
                // old counter value, which satisfies the () -> Int type, and no caller shown uses
                // that value.
                ControlList(
                    controlElements.value,
                    currentModule,
                    databaseElements.value,
                    snackBarHostState
                ) {
                    refreshNeeded.intValue++
                }
            }
        }
    }
}

@Composable
private fun ControlList(
    items: List<ControlElement>,
    module: IModule,
    databaseItems: List<FastControlElement>,
    snackBarHostState: SnackbarHostState,
    onRefreshNeeded: () -> Int
) {
    // Both item blocks share one lazy list, so fast actions and plain controls scroll together
    // without a separator.
    LazyColumn(
        modifier = Modifier.background(color = ToafColors.toafBackground),
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        // The module's saved fast actions come first, marked as such, then every control.
        items(databaseItems.size) {
            // A fast action is drawn with its wrapped ControlElement and the fast flag set, which
            // adds the prefix and keeps the stored slider value.
            ControlListPlaceholder(databaseItems[it].controlElement, module, true, snackBarHostState, onRefreshNeeded)
        }
        items(items.size) {
            ControlListPlaceholder(items[it], module, false, snackBarHostState, onRefreshNeeded)
        }
    }
}

@Composable
internal fun ControlListPlaceholder(
    item: ControlElement?,
    module: IModule,
    isFastControlElement: Boolean,
    snackBarHostState: SnackbarHostState,
    onRefreshNeeded: () -> Int
) {
    val database = koinInject<Database>()
    // A null item or a control without a set value leaves this null, so no slider row is drawn and
    // the slider starts at 0f.
    val controlSetValue = item?.controlSetValue
    // Set once per item: the slider starts at half of max, e.g. max 100 gives 50, but not below min;
    // a fast action starts at its stored value. The value sent with the control follows it.
    val sliderPosition = remember(item) {
        // Integer division truncates. Max 7 with min 0 gives 3, and max 7 with min 5 gives 5. For
        // a non-fast item, this write also changes the control's own value as a side effect.
        mutableFloatStateOf(controlSetValue?.let { if (!isFastControlElement) it.value = (it.max / 2).coerceAtLeast(it.min); it.value.toFloat() } ?: 0f)
    }
    val coroutineScope = rememberCoroutineScope()
    // Holds whichever suspend lambda was stored last. The dialog runs this holder's current
    // lambda, and the default returns null.
    val action = remember { mutableStateOf<(suspend () -> Any?)>({ null }) }
    // Chooses the branch in the dialog's result handler. The None default matches no handled case.
    val actionType = remember { mutableStateOf(ActionTypeEnum.None) }
    val showProgressDialog = remember { mutableStateOf(false) }
    // All four texts are resolved here during composition, because stringResource is composable
    // and cannot be called inside the onResult callback.
    val fastActionDeletedSuccessText =
        stringResource(Res.string.activity_control_delete_fast_action_successful)
    val fastActionItemSizeReachedLimit =
        stringResource(Res.string.activity_control_fast_action_limit_reached)
    val controlSuccessText = stringResource(Res.string.activity_control_control_correct)
    val controlFailText = stringResource(Res.string.activity_control_control_error)
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 1.dp)
            .border(1.dp, Color.LightGray)
            .background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .background(ToafColors.toafBackground),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A long press stores a lambda that calls addFastActionPlaceholder with the actionType
            // and showProgressDialog holders, then opens the dialog. A plain click does nothing.
            Text(
                text = "${if (isFastControlElement) "[F] " else ""}${item?.description?.let {
                    stringResource(
                        it
                    )
                }}",
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(1.dp)
                    .combinedClickable(onLongClick = {
                        action.value =
                            { addFastActionPlaceholder(module, item, database, actionType, showProgressDialog) }
                        showProgressDialog.value = true
                    }, onClick = {}),
                color = ToafColors.toafTextColorWhite
            )
            // The result of this Control action is later cast to Boolean, so
            // controlItemPlaceholder's result decides which snackbar text appears.
            ToafButtons.GreenButton(
                Res.string.activity_control_button_start,
                {
                    // The action is stored before the dialog is shown, so the dialog picks up
                    // controlItemPlaceholder rather than a previous action.
                    action.value =
                        {
                            controlItemPlaceholder(
                                item,
                                module
                            )
                        }
                    actionType.value = ActionTypeEnum.Control
                    showProgressDialog.value = true

                },
                Modifier
                    .weight(0.4f)
                    .padding(ToafStyles.buttonPadding)
            )
        }
        // The slider row exists only when the control has a set value with a min, a max and a
        // unit.
        if (controlSetValue != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp)
                    .background(ToafColors.toafBackground),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = controlSetValue.min.toString(),
                    modifier = Modifier.padding(1.dp),
                    color = ToafColors.toafTextColorWhite
                )
                // The slider keeps the float for smooth dragging, while the control's value gets
                // the truncated int. For example, 42.7 becomes 42 and 99.9 becomes 99.
                Slider(
                    modifier = Modifier
                        .weight(1f)
                        .padding(1.dp),
                    value = sliderPosition.floatValue,
                    onValueChange = { sliderPosition.floatValue = it; controlSetValue.value = it.toInt() },
                    valueRange = (controlSetValue.min.toFloat()..controlSetValue.max.toFloat()),
                )
                // The unit is appended straight after max with no space between them.
                Text(
                    text = "${controlSetValue.max}${controlSetValue.unit}",
                    modifier = Modifier.padding(1.dp),
                    color = ToafColors.toafTextColorWhite
                )
            }
        }
        // The dialog stays composed while the flag is true. Each handled branch below clears the
        // flag, and onDismiss clears it as well.
        if (showProgressDialog.value) {
            // The branch is read from actionType.value when onResult runs, so the type stored
            // alongside the action decides how its result is handled.
            ToafProgressDialog(
                action = { action.value.invoke() },
                onResult = {
                    when (actionType.value) {
                        // Adding a fast action shows no snackbar. It only bumps the parent
                        // counter, so the reload brings the new entry to the top of the list.
                        ActionTypeEnum.AddFastAction -> {
                            onRefreshNeeded.invoke()
                            showProgressDialog.value = false
                        }

                        // Here the result must be a Boolean: true shows the success text and false
                        // shows the error text.
                        ActionTypeEnum.Control -> {
                            showResult(
                                coroutineScope,
                                snackBarHostState,
                                it as Boolean,
                                controlSuccessText,
                                controlFailText
                            )
                            showProgressDialog.value = false
                        }

                        // Deletion always reports success with the delete text and no failure
                        // text, then reloads so the removed entry disappears.
                        ActionTypeEnum.DeleteFastAction -> {
                            showResult(
                                coroutineScope,
                                snackBarHostState,
                                true,
                                fastActionDeletedSuccessText,
                                null
                            )
                            // This increments refreshNeeded in ActivityControlModel, which
                            // restarts its loading effect.
                            onRefreshNeeded.invoke()
                            showProgressDialog.value = false
                        }

                        // Only the failure text is given, so the snackbar reports the fast-action
                        // limit and the list is not reloaded.
                        ActionTypeEnum.FastActionLimit -> {
                            showResult(
                                coroutineScope,
                                snackBarHostState,
                                false,
                                null,
                                fastActionItemSizeReachedLimit
                            )
                            showProgressDialog.value = false
                        }

                        else -> {}
                    }
                },
                onDismiss = {
                    showProgressDialog.value = false
                }
            )
        }
    }
}
