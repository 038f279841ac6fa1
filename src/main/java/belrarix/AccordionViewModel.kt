package belrarix

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import it.rallenex.rallenex.data.model.BelraRixColumn
import it.rallenex.rallenex.data.model.BelraRixRow
import javax.inject.Inject

/**
 * The state of one table widget (renderTable keeps one per widget id): its column headers and its
 * rows, as snapshot state so the table recomposes when the widget's data is assigned.
 */
@HiltViewModel
internal class AccordionViewModel @Inject constructor() : ViewModel() {
    val columns = mutableStateOf<List<BelraRixColumn>>(emptyList())
    val rows = mutableStateOf<List<BelraRixRow>>(emptyList())
}
