/*
 * Builds the app's navigation graph, in which each screen is a composable keyed by a typed route
 * class and starts from ComposableMain. Control moves from the main screen to the diagnostic
 * screen, then to a per-module screen, and from there to one of six tool screens. The module
 * identity travels between screens as a string in each route and is turned back into a KoinNames
 * constant on every screen that receives it. All callbacks share one NavController, so forward
 * clicks push entries and every back click pops the top one.
 */
package pl.privivik.talvodor.activities

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import pl.privivik.talvodor.activities.composeModels.activities.ActivityModuleAdvanceCodingModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityModuleCodingModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityControlModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityDiagnosticModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityEepromProgrammingModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityFlashProgrammingModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityLiveDataModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityMainModel
import pl.privivik.talvodor.activities.composeModels.activities.ActivityModuleModel
import pl.privivik.talvodor.koin.KoinNames

@Composable
fun AppNavigation() {
    // rememberNavController keeps the same controller across recompositions, so every lambda below
    // pushes and pops on one shared back stack.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = ComposableMain) {
        composable<ComposableMain>
        {
            ActivityMainModel(
                onClickDiagnosticButton = { navController.navigate(ComposableDiagnostic) },
                onDeviceChanged = { },
                0
            )
        }

        composable<ComposableDiagnostic> {
            ActivityDiagnosticModel(
                onBackClick = { navController.popBackStack() },
                onClick = { navController.navigate(ComposableModule(it.name)) }
            )
        }

        composable<ComposableModule> {
            // toRoute rebuilds the typed route from this back stack entry's arguments, returning
            // the string given to navigate.
            val arg = it.toRoute<ComposableModule>()
            // Enum valueOf is case-sensitive and throws IllegalArgumentException when no constant
            // has that exact name, so a mismatched string fails here while the screen is composed.
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityModuleModel(
                moduleKoinName = koinName,
                onCodingClick = { navController.navigate(ComposableCoding(arg.moduleKoinName)) },
                onCodingAdvanceClick = {
                    navController.navigate(ComposableAdvanceCoding(arg.moduleKoinName))
                },
                onLiveDataClick = { navController.navigate(ComposableLiveData(arg.moduleKoinName)) },
                onControlClick = {
                    navController.navigate(ComposableControl(arg.moduleKoinName))
                },
                onEepromProgrammingClick = {
                    navController.navigate(ComposableEeprom(arg.moduleKoinName))
                },
                onFlashProgrammingClick = {
                    navController.navigate(ComposableFlash(arg.moduleKoinName))
                },
                onBackClick = { navController.popBackStack() }
            )
        }

        composable<ComposableCoding> {
            // Coding and every later tool screen use one pattern: decode the route, resolve the
            // module constant, and pass a back callback that pops the back stack.
            val arg = it.toRoute<ComposableCoding>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityModuleCodingModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }

        composable<ComposableAdvanceCoding> {
            val arg = it.toRoute<ComposableAdvanceCoding>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityModuleAdvanceCodingModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }

        composable<ComposableLiveData> {
            val arg = it.toRoute<ComposableLiveData>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityLiveDataModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }

        composable<ComposableControl> {
            val arg = it.toRoute<ComposableControl>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityControlModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }

        composable<ComposableEeprom> {
            val arg = it.toRoute<ComposableEeprom>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityEepromProgrammingModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }

        composable<ComposableFlash> {
            // The flash route is decoded the same way as the others, so an unknown name throws
            // here just as it does on the module screen.
            val arg = it.toRoute<ComposableFlash>()
            val koinName = KoinNames.valueOf(arg.moduleKoinName)
            ActivityFlashProgrammingModel(
                moduleKoinName = koinName,
                onBackClick = { navController.popBackStack() })
        }
    }
}
