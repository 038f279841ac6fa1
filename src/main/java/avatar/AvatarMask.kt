package avatar

/**
 * The shape an avatar picture is cut to.
 */
enum class AvatarMask {
    CIRCLE,
    ROUNDED_RECTANGLE,
}
