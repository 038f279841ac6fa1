package app.compose

import androidx.compose.ui.text.AnnotatedString

sealed interface LoadState {
    data object Loading: LoadState
    /**
     * Either message may be null: Content without one shows only the day selector.
     */
    class Error(val message: AnnotatedString?): LoadState
    class Empty(): LoadState
    class Content(val message: AnnotatedString?): LoadState
}
