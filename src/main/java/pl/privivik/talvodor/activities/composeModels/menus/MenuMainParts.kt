/*
 * Top-level composable lambdas supply the pieces of the main screen's overflow menu. They provide
 * a white overflow-trigger icon and text-and-icon pairs for choosing a car type, user login,
 * Wi-Fi, a serial-port device and loading a public backup. Every label is resolved through
 * stringResource when it composes, and every entry icon passes a null content description. The
 * overflow icon and the public-backup entry repeat the coding menu's equivalents as separate
 * values, so editing one file leaves the other unchanged.
 */
package pl.privivik.talvodor.activities.composeModels.menus

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CarRental
import androidx.compose.material.icons.filled.FileOpen
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Usb
import androidx.compose.material.icons.filled.WifiFind
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.stringResource
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_coding_menu_load_public_backup
import talvodor.composeapp.generated.resources.dialog_serial_port_device
import talvodor.composeapp.generated.resources.main_menu_select_car_type
import talvodor.composeapp.generated.resources.main_menu_user_login
import talvodor.composeapp.generated.resources.main_menu_wifi

/**
 * Same as codingMenuMoreIcon: white tint for the trigger and an empty content description instead
 * of null.
 */
internal val mainMenuMoreIcon: @Composable () -> Unit = {
        Icon(Icons.Default.MoreVert, "", tint = Color.White)
    }

internal val mainMenuSelectCarTypeText: @Composable () -> Unit = {
        Text(stringResource(Res.string.main_menu_select_car_type))
    }

internal val mainMenuSelectCarTypeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.CarRental, null)
    }

internal val mainMenuUserLoginText: @Composable () -> Unit = {
        Text(stringResource(Res.string.main_menu_user_login))
    }

internal val mainMenuUserLoginIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Person, null)
    }

internal val mainMenuWifiText: @Composable () -> Unit = {
        Text(stringResource(Res.string.main_menu_wifi))
    }

internal val mainMenuWifiIcon: @Composable () -> Unit = {
        Icon(Icons.Default.WifiFind, null)
    }

/**
 * The serial-port label takes its text from dialog_serial_port_device, not from one of the
 * main_menu_ keys, so editing that string changes every place that key is shown.
 */
internal val mainMenuSerialPortText: @Composable () -> Unit = {
        Text(stringResource(Res.string.dialog_serial_port_device))
    }

internal val mainMenuSerialPortIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Usb, null)
    }

/**
 * Uses the coding menu's activity_coding_menu_load_public_backup string, so both menus show
 * identical wording for this entry.
 */
internal val mainMenuLoadPublicBackupText: @Composable () -> Unit = {
        Text(stringResource(Res.string.activity_coding_menu_load_public_backup))
    }

/**
 * Matches codingMenuLoadPublicBackupIcon, keeping the FileOpen icon consistent for the
 * public-backup entry on both screens.
 */
internal val mainMenuLoadPublicBackupIcon: @Composable () -> Unit = {
        Icon(Icons.Default.FileOpen, null)
    }
