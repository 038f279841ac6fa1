package app.helpers;

import androidx.compose.ui.text.AnnotatedString;

public final class EmptyValues {
    /**
     * Single shared empty text; reuse it instead of building new empty instances.
     */
    public static final AnnotatedString EMPTY = new AnnotatedString("", null, null, 6, null);
}
