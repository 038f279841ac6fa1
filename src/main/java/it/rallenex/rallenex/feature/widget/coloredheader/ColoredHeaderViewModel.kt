/*
 * Holds the header's style, title and subtitle as Compose states. The style starts as white and
 * both texts start as null.
 */
package it.rallenex.rallenex.feature.widget.coloredheader

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import theme.ThemeColor

class ColoredHeaderViewModel : ViewModel(){
    val headerStyle = mutableStateOf(ThemeColor.WHITE)

    val titleState = mutableStateOf<String?>(null)
    val subtitleState = mutableStateOf<String?>(null)
}
