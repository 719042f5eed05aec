/*
 * Shows a diagnostic screen that lists the modules from the module manager as a grid of image
 * buttons, with the label of the stored car type as the top bar subtitle. ActivityDiagnosticModel
 * gets Database and ModulesManager from Koin and reads the car type setting once in a launched
 * effect. It then hands the module list and the click callback to ModulesGrid. Tapping a tile
 * passes that module's Koin name back to the caller, which decides what to open.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafComposeElements
import pl.privivik.talvodor.activities.composeModels.TopBarModel
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.database.Database
import pl.privivik.talvodor.database.DatabaseSettingFields
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.enums.CarType
import pl.privivik.talvodor.modules.interfaces.IModule
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_diagnostic_title

/**
 * Diagnostic screen - available modules
 */
@Composable
fun ActivityDiagnosticModel(
    onBackClick: () -> Unit,
    onClick: (modulesActivity: KoinNames) -> Unit,
) {
    val database: Database = koinInject()
    val modulesManager: ModulesManager = koinInject()
    var isLoading by remember { mutableStateOf(false) }
    var subtitle by remember { mutableStateOf<StringResource?>(null) }

    // Subtitle shows the label of the currently selected car type
    LaunchedEffect(true) {
        // The setting is read as a number and narrowed to Int so it can be compared with each
        // CarType value.
        val currentTypeId = database.getIntSettingValueByName(DatabaseSettingFields.TOAF_CURRENT_CAR_TYPE).toInt()
        // If no entry has a matching value, the subtitle stays null and the top bar gets no
        // subtitle. For example, a stored 2 selects the entry whose value is 2.
        val currentCarType = CarType.entries.firstOrNull { type -> type.value == currentTypeId }
        subtitle = currentCarType?.labelRes
    }

    Scaffold(
        modifier = Modifier.padding(0.dp).fillMaxWidth().fillMaxHeight(),
        topBar = {
            TopBarModel(
                titleResource = Res.string.activity_diagnostic_title,
                subTitle = subtitle,
                onBackClicked = { onBackClick() },
            )
        },
        containerColor = ToafColors.toafBackground,
    ) { paddingValues ->

        if (isLoading) {
            ToafComposeElements.LargeProgressIndicator()
        } else {
            Column(
                modifier = Modifier.padding(paddingValues).background(ToafColors.toafBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The module list is not remembered, so getCurrentModules is called again each
                // time this content recomposes.
                ModulesGrid(modulesManager.getCurrentModules(), onClick)
            }
        }
    }
}

@Composable
private fun ModulesGrid(
    modules: List<IModule>,
    onClick: (KoinNames) -> Unit,
) {
    // The choice below uses the box's own constraints, not the screen size. An area of 800 by 400
    // dp gets 4 columns and 400 by 800 dp gets 2. A square area also gets 2, because the
    // comparison is strict.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Landscape layout fits more columns
        val columns = if (maxWidth > maxHeight) 4 else 2
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(5.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            // Tiles are built by index. The click lambda captures that index and looks up the
            // module's Koin name only when the tile is tapped.
            items(modules.size) {
                ToafButtons.ImageButton(
                    moduleName = modules[it].moduleName,
                    moduleDescriptor = modules[it].moduleDescription,
                    buttonImage = modules[it].imageResource,
                    onClick = { onClick(modules[it].koinName) },
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.5f),
                )
            }
        }
    }
}
