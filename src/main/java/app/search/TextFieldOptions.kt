package app.search

/** The kind of input an AppTextField takes; it picks the keyboard, capitalisation and masking. */
enum class TextFieldOptions {
    EMAIL,
    PASSWORD,
    TEXT,
}
