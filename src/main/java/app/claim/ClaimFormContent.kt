package app.claim

import androidx.compose.runtime.Composable
import app.dynamictext.toAnnotatedText
import app.dynamictext.toStringComponents
import it.rallenex.rallenex.data.model.claim.ClaimHeader

@Composable
fun ClaimFormContent() {
    // Every argument is a fixed literal, and there is no quantity stepper (addToCart null), so this
    // shows a static form.
    ClaimContent(
            header = ClaimHeader(
                    title = "7 pieces - lemon".toStringComponents(null),
                    urlThumbnail = null,
                    backLink = null
            ),
            quantityTitle = "Quantity".toAnnotatedText(),
            quantitySubtitle = "How many pieces you had issues?".toAnnotatedText(),
            addToCart = null,
            notesTitle = "Notes".toAnnotatedText(),
            placeholder = "Enter Text",
            submitButton = "Submit".toAnnotatedText()
    )
}
