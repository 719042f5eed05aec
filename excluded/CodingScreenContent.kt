/*
 * Shows an editing screen for the coding blocks of an EcuConfiguration. CodingScreenContent loads
 * the current blocks once into a shared snapshot list and keeps only the coding elements allowed
 * by the selected edit filter. It then lists one row per element. CodingListPlaceholder shows each
 * row either as a dropdown, through CodingOptionsMenu, or as a clamped numeric stepper. The
 * stepper writes the new value into the block with setBits, updates the shared list so the row
 * redraws, and passes the edited blocks to viewModel.refreshCoding.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.touchlab.kermit.Logger
import org.jetbrains.compose.resources.stringResource
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.coding.CodingElement

@Composable
fun CodingScreenContent(
    modifier: Modifier = Modifier,
    viewModel: BleViewModel,
    ecuConfiguration: EcuConfiguration,
    buttonConfig: ActionItem,
    screenFeedback: MutableState<ScreenFeedback>,
    onClose: () -> Unit
) {
    // Holds one ByteArray per block, indexed by item.block. Because it is remembered, it survives
    // recomposition, so the one-time load below is not repeated.
    val currentCoding = remember { mutableStateListOf<ByteArray>() }
    val editFilter = ecuConfiguration.codingConfig.selectedEditFilter
    // Keyed on both the configuration and the filter, so the element list is rebuilt whenever
    // either one changes. An element is kept only when its getValue lookup for the filter returns
    // true.
    val selectedCodingElements = remember(ecuConfiguration, editFilter) {
        ecuConfiguration.codingConfig.codingConfigElements
            .filter { it.getValue(editFilter) }
    }

    // The Unit key makes this run once when the screen enters composition. The isEmpty check skips
    // the load if blocks are already present.
    LaunchedEffect(Unit) {
        if (currentCoding.isEmpty()) {
            val initialCoding = viewModel.getCurrentCoding(ecuConfiguration)
            currentCoding.clear()
            currentCoding.addAll(initialCoding)
        }
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Column is inline, so this return leaves CodingScreenContent itself. Nothing below is
        // composed until screenFeedback gets data and triggers recomposition.
        if (screenFeedback.value.data == null) {
            androidx.compose.material.Text("Loading...")
            return
        }

        // The flow is requested with a snapshot copy of the current blocks. Until it emits,
        // codingOptions is an empty list.
        val codingOptions by
        viewModel.getCodingOptionsFlow(
            ecuConfiguration,
            currentCoding.toList()
        ).collectAsState(initial = emptyList())

        // weight(1f) lets the list take the height left in the Column.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(10.dp)
                .background(ToafColors.toafBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Elements with no codingOptions are tagged "INT" and the rest "MENU", so the lazy
            // list reuses item compositions only between rows of the same kind.
            items(
                items = selectedCodingElements,
                contentType = { item -> if(item.codingOptions == null) "INT" else "MENU" }
            ) { item ->
                Logger.d("ActivityCodingModelKt - codingOptions: $codingOptions")
                val isCodingExpanded = remember { mutableStateOf(false) }
                // This is computed once per item because remember has no keys. If the blocks are
                // not loaded yet, it falls back to the lower bound of codingCustomValues, or 0
                // when that is null. For example, an element with bounds (2, 9) composed before
                // loading starts at 2.
                val currentCodingValue = remember {
                    mutableStateOf(
                        currentCoding.getOrNull(item.block)?.let {
                            extractWithMask(
                                it,
                                item.byteInBlock,
                                item.mask
                            )
                        } ?: (item.codingCustomValues?.first ?: 0)
                    )
                }
                // This is also computed only once, so if codingOptions is still empty at first
                // composition, the selection stays null.
                val selectedOption = remember {
                    mutableStateOf<Any?>(
                        codingOptions.
                        firstOrNull { it is CodingEnumItem && it.id == currentCodingValue.value }
                    )
                }
                // Edits reach the view model through onRefreshNeeded, which calls refreshCoding
                // with the edited list of blocks.
                CodingListPlaceholder(
                    item,
                    currentCoding,
                    isCodingExpanded,
                    selectedOption,
                    codingOptions,
                    onRefreshNeeded = { newCoding -> viewModel.refreshCoding(newCoding) })
            }
        }
    }
}

/**
 * Draws one coding element: a label, then either a dropdown or a decrement, text and increment
 * stepper. Edits are written straight into currentCoding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodingListPlaceholder(
    item: CodingElement,
    currentCoding: SnapshotStateList<ByteArray>,
    isCodingExpanded: MutableState<Boolean>,
    selectedOption: MutableState<Any?>,
    codingOptions: List<Any>,
    onRefreshNeeded: (List<ByteArray>) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 1.dp)
            .background(ToafColors.toafBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the string resource from description when it is set, and otherwise the raw element
        // name.
        Text(
            text = item.description?.let { stringResource(it) } ?: item.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp),
            color = ToafColors.toafTextColorWhite,
            fontSize = 16.sp
        )

        // A lower bound of Int.MIN_VALUE marks an element chosen from a dropdown instead of a numeric range
        if (item.codingCustomValues?.first == Int.MIN_VALUE) {
            // The open state lives in isCodingExpanded, which the caller remembers per item, so
            // each row opens and closes on its own.
            ExposedDropdownMenuBox(
                expanded = isCodingExpanded.value,
                onExpandedChange = {
                    isCodingExpanded.value = it
                }) {
                CodingOptionsMenu(
                    selectedOption = selectedOption,
                    isCodingExpanded = isCodingExpanded,
                    codingOptions = codingOptions,
                    currentCoding = currentCoding,
                    item = item,
                    onRefreshNeeded = onRefreshNeeded
                )
            }
        } else {
            // Turns the element's bound pair into an inclusive range. Without bounds the range is
            // 0..0, so both buttons are disabled and any typed value is coerced to 0.
            val clamps = item.codingCustomValues?.let { it.first..it.second }
            val clamp = clamps ?: 0..0
            // Read again on every recomposition, unlike the remembered value in the caller. Once
            // the list is non-empty, it must contain an entry at item.block.
            val currentValue = if (currentCoding.isNotEmpty()) {
                extractWithMask(currentCoding[item.block], item.byteInBlock, item.mask)
            } else {
                clamp.first
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(1.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Steps down by one within the range: with 0..15 and a current value of 5, it
                // writes 4. At the lower bound the button is disabled.
                IconButton(
                    onClick = {
                        val newValue = (currentValue - 1).coerceIn(clamp)
                        if (currentCoding.isNotEmpty()) {
                            // Edits go into a copy handed to onRefreshNeeded, and the changed block
                            // is also written back to currentCoding so the shown value follows.
                            currentCoding.toMutableList().apply {
                                // The setBits result for this element's mask and byte position
                                // replaces the whole block.
                                this[item.block] = setBits(currentCoding[item.block], item.mask, newValue, item.byteInBlock)
                                currentCoding[item.block] = this[item.block]
                                onRefreshNeeded(this)
                            }
                        }
                    },
                    enabled = currentValue > clamp.first
                ) {
                    Icon(Icons.Filled.Remove, contentDescription = "Decrement")
                }
                // Typed input is parsed and clamped. With a range of 0..15, "20" writes 15, and
                // text that is not a number, such as "abc", writes the lower bound 0.
                OutlinedTextField(
                    value = currentValue.toString(),
                    onValueChange = { input ->
                        val newValue = input.toIntOrNull()?.coerceIn(clamp) ?: clamp.first
                        if (currentCoding.isNotEmpty()) {
                            currentCoding.toMutableList().apply {
                                this[item.block] =  setBits(currentCoding[item.block], item.mask, newValue, item.byteInBlock)
                                currentCoding[item.block] = this[item.block]
                                onRefreshNeeded(this)
                            }
                        }
                    },
                    modifier = Modifier
                        .width(100.dp)
                        .padding(1.dp),
                    readOnly = false,
                    textStyle = LocalTextStyle.current.copy(color = Color.White, textAlign = TextAlign.Center),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
                // Steps up by one within the range and is disabled once the value reaches the
                // upper bound, so with 0..15 a value of 15 cannot go higher.
                IconButton(
                    onClick = {
                        val newValue = (currentValue + 1).coerceIn(clamp)
                        if (currentCoding.isNotEmpty()) {
                            currentCoding.toMutableList().apply {
                                this[item.block] = setBits(currentCoding[item.block], item.mask, newValue, item.byteInBlock)
                                currentCoding[item.block] = this[item.block]
                                onRefreshNeeded(this)
                            }
                        }
                    },
                    enabled = currentValue < clamp.last
                ) {
                    Icon(Icons.Filled.Add, contentDescription = "Increment")
                }
            }
        }
    }
}
