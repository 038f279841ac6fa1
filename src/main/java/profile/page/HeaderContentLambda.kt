/*
 * Wraps a header State so invoking it composes HeaderSection with the state's current header.
 */
package profile.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import it.rallenex.rallenex.data.model.Header

class HeaderContentLambda(private val headerState: State<Header?>) {
         @Composable
         operator fun invoke() {
            HeaderSection(headerState.value)
        }
    }
