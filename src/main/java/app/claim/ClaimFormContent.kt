package app.claim

import androidx.compose.runtime.Composable
import app.dynamictext.toAnnotatedText
import app.dynamictext.toStringComponents
import it.rallenex.rallenex.data.model.claim.ClaimHeader

@Composable
fun ClaimFormContent() {
    // Every argument is a fixed literal, and onUrlInputChange is null, so this shows a static form
    // with no change handler for the quantity input.
    ClaimContent(
            header = ClaimHeader(
                    title = "7 pieces - lemon".toStringComponents(null),
                    subtitle = null,
                    imageUrl = null
            ),
            urlInputLabel = "Quantity".toAnnotatedText(),
            urlInputPlaceholder = "How many pieces you had issues?".toAnnotatedText(),
            onUrlInputChange = null,
            inputLabel = "Notes".toAnnotatedText(),
            placeholder = "Enter Text",
            buttonLabel = "Submit".toAnnotatedText()
    )
}
