package app.compose

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

sealed interface LoadState {
    data object Loading: LoadState
    /**
     * Error's message may be null; Content always carries one.
     */
    class Error(val message: AnnotatedText?): LoadState
    class Empty(): LoadState
    class Content(val message: AnnotatedText): LoadState
}
