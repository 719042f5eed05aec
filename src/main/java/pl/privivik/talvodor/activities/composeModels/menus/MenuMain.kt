/*
 * Shows a settings icon button that opens and closes a dropdown of app actions. A single
 * remembered flag, expanded, is shared by the button, the menu's dismiss handler and every item,
 * and it decides whether the menu is visible. Each item except Exit closes the menu and then calls
 * the callback the caller passed for it, so the screens themselves are handled outside this code.
 * Exit ends the process directly, and the USB item appears only when the platform check passes.
 */
package pl.privivik.talvodor.activities.composeModels.menus

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import pl.privivik.talvodor.PlatformType
import kotlin.system.exitProcess
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.car
import talvodor.composeapp.generated.resources.settings
import talvodor.composeapp.generated.resources.user

object MenuMain {

    @Composable
    fun Menu(
        onShowSelectCarType: () -> Unit,
        onShowUserLogin: () -> Unit,
        onShowWifiInterfaceConfig: () -> Unit,
        onShowUsbInterfaceConfig: () -> Unit
    ) {
        // The flag is kept across recompositions by remember and starts false, so the menu is
        // hidden on first display. Any write to it recomposes the DropdownMenu below.
        var expanded by remember { mutableStateOf(false) }

        // wrapContentSize(TopEnd) shrinks the Box to its content and places it at the top-right of
        // the space it is given. The DropdownMenu inside anchors to this Box.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .wrapContentSize(Alignment.TopEnd)
        ) {
            // Toggling rather than setting true lets a second tap on the icon close an open menu.
            IconButton(
                onClick = {
                    expanded = !expanded
                }
            ) {
                Icon(
                    modifier = Modifier.size(35.dp),
                    painter = painterResource(Res.drawable.settings),
                    contentDescription = ""
                )
            }
            // The menu is drawn only while expanded is true. A tap outside it or a back press
            // calls onDismissRequest, which clears the flag.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                })
            {
                // The menu is closed before the callback runs, so it is already hidden when the
                // callback shows its screen.
                DropdownMenuItem(
                    text = {
                        Row {
                            Text("Change car")
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(painter = painterResource(Res.drawable.car), contentDescription = "")
                        }
                    },
                    onClick = {
                        expanded = false
                        onShowSelectCarType()
                    }
                )
                HorizontalDivider()
                DropdownMenuItem(
                    text = {
                        Row {
                            Text("User login")
                            Spacer(modifier = Modifier.width(10.dp))
                            Icon(painter = painterResource(Res.drawable.user), contentDescription = "")
                        }
                    },
                    onClick = {
                        expanded = false
                        onShowUserLogin()
                    }
                )
                HorizontalDivider()
                DropdownMenuItem(
                    text = { Text("Wifi connection configuration") },
                    onClick = {
                        expanded = false
                        onShowWifiInterfaceConfig()
                    }
                )
                // This build always targets the desktop platform
                val platformType = PlatformType.Desktop
                // With the value assigned just above, this condition holds and the USB item is
                // always listed.
                if(platformType == PlatformType.Desktop) {
                    DropdownMenuItem(
                        text = { Text("USB configuration") },
                        onClick = {
                            expanded = false
                            onShowUsbInterfaceConfig()
                        }
                    )
                }
                // exitProcess(0) stops the JVM with status 0 and does not return, so this item
                // takes no callback from the caller.
                DropdownMenuItem(
                    text = { Text("Exit") },
                    onClick = {
                        expanded = false
                        // The shutdown hook in Main.kt closes the database on exit.
                        exitProcess(0)
                    }
                )
            }
        }
    }

}
