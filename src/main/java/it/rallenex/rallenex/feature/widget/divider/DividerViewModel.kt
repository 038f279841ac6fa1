/*
 * Holds a divider's style, optional label and optional visibility as Compose states. The style
 * starts as REGULAR and the others start as null.
 */
package it.rallenex.rallenex.feature.widget.divider

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.Divider

class DividerViewModel : ViewModel(){
    val dividerStyle = mutableStateOf(Divider.Style.REGULAR)

    val labelState = mutableStateOf<String?>(null)
    val visibilityState = mutableStateOf<Boolean?>(null)

}
