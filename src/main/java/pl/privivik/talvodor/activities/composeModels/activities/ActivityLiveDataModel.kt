/*
 * Shows one module's live-data elements as a checklist, runs a LiveDataViewModel stream over the
 * checked ones, and shows the results as a table or a chart. A single LaunchedEffect first fills
 * liveDataElements (fake items in preview, loadLiveDataElements otherwise) and then collects the
 * view model's save-file events. The checked elements go into selectedLiveDataElements and are
 * handed to the view model right before it starts. While the stream is active, the checklist gives
 * way to LiveDataTable or LiveDataChart. Saving a file passes through pendingFileToSave, a yes/no
 * dialog and then fileToSave, which SaveFileHandler consumes and clears.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoZoomState
import com.patrykandpatrick.vico.compose.cartesian.Zoom
import com.patrykandpatrick.vico.compose.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisGuidelineComponent
import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.compose.cartesian.data.lineSeries
import com.patrykandpatrick.vico.compose.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.common.Fill
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.common.component.rememberTextComponent
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogQuestion
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.livedata.LiveDataElement
import pl.privivik.talvodor.livedata.LiveDataResultElement
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.tools.IFileSupport
import pl.privivik.talvodor.viewModels.LiveDataViewModel
import talvodor.composeapp.generated.resources.AD_save_to_file_message
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_live_data
import talvodor.composeapp.generated.resources.activity_live_data_stop
import talvodor.composeapp.generated.resources.bmbt_live_data_battery_voltage
import talvodor.composeapp.generated.resources.button_live_data_start
import talvodor.composeapp.generated.resources.cc_live_data_set_speed
import talvodor.composeapp.generated.resources.live_data_type_chart
import talvodor.composeapp.generated.resources.live_data_type_table
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ActivityLiveDataModel(moduleKoinName: KoinNames, onBackClick: () -> Unit) {
    val modulesManager = koinInject<ModulesManager>()
    val fileSupport = koinInject<IFileSupport>()
    // The module must be among the current modules; if none matches, firstOrNull yields null and
    // the cast to IModule throws.
    val currentModule = modulesManager.getCurrentModules().firstOrNull { it.koinName == moduleKoinName } as IModule

    // True when rendered in a Compose preview or inspection, where the module's elements are
    // replaced by getFakeLiveDataElements.
    val isPreview = LocalInspectionMode.current

    // Every element the module offers; it is cleared and refilled once when the screen enters
    // composition.
    val liveDataElements = remember { mutableStateListOf<LiveDataElement>() }
    // The user's checked subset, kept in the order it was checked; it is passed to the view model
    // when the stream starts.
    val selectedLiveDataElements = remember { mutableStateListOf<LiveDataElement>() }

    // Remembered per module so the same lambda is passed on every recomposition. currentModule is
    // the parameter handed to the LiveDataViewModel definition.
    val parameters = remember(currentModule) { { parametersOf(currentModule) } }
    val liveDataViewModel = koinViewModel<LiveDataViewModel>(
        parameters = parameters
    )

    // Enables the start/stop button. It is only written by the effect keyed on the selection size,
    // so it is false until something is checked.
    var buttonsActive by remember { mutableStateOf(false) }
    // Each of these three reads recomposes the screen whenever the matching view model flow emits.
    val liveDataResults = liveDataViewModel.liveDataResults.collectAsState()
    val liveDataViewModelIsActive = liveDataViewModel.isActive.collectAsState()
    val liveDataChartResult = liveDataViewModel.liveDataChartResult.collectAsState()


    var pendingFileToSave by remember { mutableStateOf<File?>(null)}//use this value in SaveFile question
    var fileToSave by remember { mutableStateOf<File?>(null)}//use this to launch Save file q
    // While true, the save confirmation dialog is shown; it is set by a save event and cleared by
    // either dialog answer.
    var saveToFileDialogQuestion by remember{ mutableStateOf(false)}

    // Remembered outside the active/inactive switch, so the chosen view stays the same across stop
    // and restart.
    var liveDataType by remember { mutableStateOf(LiveDataType.Table) }
    val liveDataTypeChartText = Res.string.live_data_type_chart
    val liveDataTypeTableText = Res.string.live_data_type_table

    // Keyed on Unit, so it runs once per entry into composition. Loading must come first because
    // collect on saveFileEvent suspends for as long as the effect lives, so nothing placed after
    // it would ever run.
    LaunchedEffect(Unit) {
        liveDataElements.clear()
        if (isPreview) {
            liveDataElements.addAll(getFakeLiveDataElements())
        } else {
            // Loading runs on the IO dispatcher and fills liveDataElements in place rather than
            // returning a list.
            withContext(Dispatchers.IO) {
                loadLiveDataElements(liveDataElements, currentModule)
            }
        }
        // Every file offered by the view model is first confirmed by the user
        liveDataViewModel.saveFileEvent.collect { file ->
            pendingFileToSave = file
            saveToFileDialogQuestion = true
        }
    }
    // Keyed on the size, so it runs again whenever an element is added or removed. While the
    // stream is active the checklist is hidden, so the selection cannot change and the stop button
    // stays enabled.
    LaunchedEffect(selectedLiveDataElements.size) {
        buttonsActive = selectedLiveDataElements.isNotEmpty()
    }

    Scaffold(
        modifier = Modifier
            .padding(0.dp)
            .fillMaxWidth()
            .fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_live_data,
                subTitleText = currentModule.moduleName,
                onBackClicked = { onBackClick() }
            )
        },
        containerColor = ToafColors.toafBackground
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddings)
                .background(ToafColors.toafBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SaveFileHandler gets fileToSave, and null means there is nothing to save. Its
            // callback clears both file states so the same file is not handled twice.
            fileSupport.SaveFileHandler(fileToSave){
                fileToSave = null
                pendingFileToSave = null
            }

            // The label follows the view model's active flag, not a local flag, so it stays
            // correct if the stream stops on its own.
            val startStopButtonText =if(!liveDataViewModelIsActive.value)
                Res.string.button_live_data_start
            else
                Res.string.activity_live_data_stop

            // One button both starts and stops the stream, branching on the active flag at the
            // moment of the click.
            ToafButtons.GreenButton(
                startStopButtonText,
                onClick = {
                    if(liveDataViewModelIsActive.value) {
                        liveDataViewModel.stopLiveData()
                    }
                    else {
                        // The selection must be set before startLiveData so the new run reads the
                        // elements checked now, not an older list.
                        liveDataViewModel.setLiveDataElements(selectedLiveDataElements)
                        liveDataViewModel.startLiveData()
                    }
                },
                modifier = Modifier
                    .padding(2.dp)
                    .fillMaxWidth(),
                enabled = buttonsActive
            )

            // One segment per LiveDataType entry. index and count set each segment's shape, e.g.
            // with Table and Chart, index 0 of 2 is the first segment and index 1 of 2 is the
            // last.
            SingleChoiceSegmentedButtonRow(modifier = Modifier
                .padding(8.dp)
                .fillMaxWidth()) {
                LiveDataType.entries.forEachIndexed {index, type ->
                    SegmentedButton(selected = liveDataType == type,
                        onClick = {liveDataType = type},
                        shape = SegmentedButtonDefaults.itemShape(index = index, count = LiveDataType.entries.size),
                        colors =SegmentedButtonDefaults.colors(
                            activeContainerColor = ToafColors.greenButton,
                            activeContentColor = Color.White,
                            inactiveContainerColor = ToafColors.disabledButton,
                            inactiveContentColor = Color.Black,
                        ),
                        label = {
                            Text(stringResource(
                                when(type){
                                    // The when is exhaustive over LiveDataType, so adding a new
                                    // entry will not compile until it gets a label here.
                                    LiveDataType.Table -> liveDataTypeTableText
                                    LiveDataType.Chart -> liveDataTypeChartText
                                }
                            )
                        )},
                    )
                }
            }

            // The checklist is only shown while no stream is running, so the selection is fixed
            // for the whole run.
            if (!liveDataViewModelIsActive.value) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                ) {
                    // Items are addressed by index into the snapshot list, so a refill of
                    // liveDataElements recomposes the list.
                    items(liveDataElements.size) { item ->
                        val elementDescription = liveDataElements[item].descriptionResKey?.let { stringResource(it) }
                        // The description is resolved here in composition because stringResource
                        // cannot be called from the click callback. It is captured so it can be
                        // stored on the element when checked.
                        CheckboxRow(
                            element = liveDataElements[item],
                            isChecked = selectedLiveDataElements.contains(liveDataElements[item]),
                            onCheckedChange = {
                                val element = liveDataElements[item]
                                if (selectedLiveDataElements.contains(element))
                                    selectedLiveDataElements.remove(element)
                                else {
                                    // Copies the resolved text, or null when the element has no
                                    // resource key, onto the element before it enters the
                                    // selection the view model will use.
                                    element.description = elementDescription
                                    selectedLiveDataElements.add(element)
                                }
                            }
                        )
                    }
                }
            }
            else {
                // Switching between the views only changes what is rendered; the stream keeps
                // running either way.
                when(liveDataType){
                    LiveDataType.Table -> {
                        LiveDataTable(liveDataResults.value)
                    }
                    LiveDataType.Chart -> {
                        LiveDataChart(liveDataChartResult.value)
                    }
                }
            }

            // No drops the pending file. Yes moves it into fileToSave, which makes SaveFileHandler
            // above act on it.
            if(saveToFileDialogQuestion) {
                DialogQuestion(
                    question = Res.string.AD_save_to_file_message,
                    onNoClick = {  pendingFileToSave = null ;  saveToFileDialogQuestion = false},
                    onYesClick = { fileToSave = pendingFileToSave;  saveToFileDialogQuestion = false }
                )
            }
        }
    }
}


/**
 * Draws nothing for a null element. Clicking anywhere on the row passes the negated check state,
 * and the caller ignores the Boolean and toggles based on whether the element is already selected.
 */
@Composable
private fun CheckboxRow(
    element: LiveDataElement?,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    if (element != null) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onCheckedChange(!isChecked)
                }
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(
                    checkedColor = Color.White,
                    uncheckedColor = Color.White,
                    checkmarkColor = Color.Red,
                )
            )
            Spacer(modifier = Modifier.width(1.dp))
            // Falls back to the raw name when there is no resource key, as for the "emptyElement"
            // fake item.
            Text(
                text = element.descriptionResKey?.let { stringResource(it) } ?: element.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp),
                color = ToafColors.toafTextColorWhite,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Draws one ResultRow per result, in the order the view model supplies them.
 */
@Composable
private fun LiveDataTable(liveDataResults: List<LiveDataResultElement>) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
    ) {
        items(liveDataResults.size) {
            val element = liveDataResults[it]
            ResultRow(
                element = element,
            )
        }
    }
}

/**
 * Each inner list is one line series and the outer index picks its color, cycling through seven
 * colors. For example, with nine series, series 7 gets Red (7 % 7 = 0) and series 8 gets Green. An
 * empty outer list draws nothing at all.
 */
@Composable
private fun LiveDataChart(liveDataElements: List<List<Float>>){

    val colorsList = listOf(
        Color.Red, Color.Green, Color.Blue, Color.Yellow,
        Color.Cyan, Color.Magenta, Color.White)

    if(!liveDataElements.isEmpty()) {
        val lines = List(liveDataElements.size) { index ->
            LineCartesianLayer.rememberLine(
                fill = LineCartesianLayer.LineFill.single(Fill(colorsList[index % colorsList.size])),
                stroke = LineCartesianLayer.LineStroke.Continuous(Dp(3.0F)),
                pointConnector = LineCartesianLayer.PointConnector.cubic(1.0F),
            )
        }

        // Holds the line styles given to the layer and is replaced whenever the freshly built list
        // is not equal to it, e.g. when the number of series changes.
        var linesState by remember { mutableStateOf(lines) }
        if(linesState != lines)
            linesState = lines

        // One producer is kept for the life of this composable. The effect runs a new transaction
        // for every new outer list, replacing all the series with the latest values.
        val modelProducer = remember { CartesianChartModelProducer() }
        LaunchedEffect(liveDataElements) {
            modelProducer.runTransaction {
                lineSeries { liveDataElements.forEach { series(it) } }
            }
        }

        // White axes, with no labels or guidelines on the bottom axis. Scroll and zoom are
        // enabled, from fitting all the content up to a fixed zoom of 50, and animationSpec null
        // draws each update without animation.
        CartesianChartHost(
            chart = rememberCartesianChart(
                rememberLineCartesianLayer(LineCartesianLayer.LineProvider.series(linesState)),
                startAxis = VerticalAxis.rememberStart(
                    label = rememberTextComponent(TextStyle(color = Color.White)),
                    guideline = rememberAxisGuidelineComponent(Fill(Color.White), Dp(1.0F)),
                    tick = rememberLineComponent(Fill(Color.White), Dp(1.0F)),
                    line = rememberLineComponent(Fill(Color.White), Dp(1.0F)),
                    title = { "O\u015b Y" },
                ),
                bottomAxis = HorizontalAxis.rememberBottom(
                    tick = rememberLineComponent(Fill(Color.White), Dp(1.0F)),
                    line = rememberLineComponent(Fill(Color.White), Dp(1.0F)),
                    label = null,
                    guideline = null,
                ),
            ),
            modelProducer = modelProducer,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            scrollState = rememberVicoScrollState(scrollEnabled = true),
            zoomState = rememberVicoZoomState(zoomEnabled = true,
                initialZoom = Zoom.Content,
                minZoom = Zoom.Content,
                maxZoom = Zoom.fixed(50f)
            ),
            animationSpec = null
        )
    }

}

/**
 * Draws nothing for a null element. The right-hand text prefers the static resource, then
 * valueWithUnit when it is not empty, and otherwise "---"; for example, no static value and an
 * empty valueWithUnit give "---".
 */
@Composable
private fun ResultRow(element: LiveDataResultElement?){
    if (element != null) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top

            ) {
                Text(
                    text = element.description?.let { stringResource(it) } ?: element.name,
                    modifier = Modifier.padding(1.dp),
                    color = ToafColors.toafTextColorWhite,
                    fontSize = 16.sp

                )
                Text(
                    text = element.staticValue?.let { stringResource(it) } ?: element.valueWithUnit?.takeIf { it.isNotEmpty() } ?: "---",
                    modifier = Modifier.padding(1.dp),
                    color = ToafColors.toafTextColorWhite,
                    fontSize = 16.sp
                )
            }


        }
    }
}

/** DO TEST**/
private fun getFakeLiveDataElements(): List<LiveDataElement>{
    // Three preview items; the first two have resource keys, while the third has none, so
    // CheckboxRow shows its name.
    return listOf(
        LiveDataElement().apply {
            name = "Voltage"
            descriptionResKey = Res.string.bmbt_live_data_battery_voltage
        },
        LiveDataElement().apply {
            name = "speed"
            descriptionResKey = Res.string.cc_live_data_set_speed
        },
        LiveDataElement().apply {
            name = "emptyElement"
        }
    )
}
