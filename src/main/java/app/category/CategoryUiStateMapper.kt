package app.category

import app.dynamictext.buildAnnotatedString
import app.theme.ColorDefaults
import it.rallenex.rallenex.data.model.Category

/** The card state of a category widget: its name, image and card colour (default when absent). */
internal fun Category.toUiState(): CategoryUIState = CategoryUIState(
    link = link,
    name = name.buildAnnotatedString(),
    image = image,
    cardColor = cardColor?.toColor() ?: ColorDefaults.defaultBackground,
)
