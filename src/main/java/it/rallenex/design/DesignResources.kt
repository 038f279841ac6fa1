/*
 * Gives the design system's classic views one place to reach the app module's colour, dimension,
 * font and styleable resource ids. Each member is a getter that returns the R constant directly.
 * Nothing is cached, and the values are the app's generated ids.
 */
package it.rallenex.design

import it.rallenex.rallenex.R

/** Colour resources of the design system's classic views. */
object Colors {
    /**
     * These are colour resource ids, not colour values; resolve them through Resources or
     * ContextCompat.getColor before drawing.
     */
    val black100: Int get() = R.color.s24_black_100
    val brandApple: Int get() = R.color.s24_brand_apple
    val brandFacebook: Int get() = R.color.s24_brand_facebook
    val brandGooglePay: Int get() = R.color.s24_brand_google_pay
    val outlineBlackText: Int get() = R.color.s24_outline_black_text
    val outlineStroke: Int get() = R.color.s24_outline_stroke
    val primary: Int get() = R.color.s24_primary
    val red: Int get() = R.color.s24_red
    val red100: Int get() = R.color.s24_red_100
    val ripple: Int get() = R.color.s24_ripple
    val textAccent: Int get() = R.color.s24_text_accent
    val transparent: Int get() = R.color.s24_transparent
    val violet: Int get() = R.color.s24_violet
    val white: Int get() = R.color.s24_white
}

/** Dimension resources of the design system's classic views. */
object Dimens {
    /**
     * These are dimension resource ids, not sizes; resolve them with getDimension or
     * getDimensionPixelSize before use.
     */
    val cornerRadius: Int get() = R.dimen.s24_corner_radius
    val cornerRadiusOutline: Int get() = R.dimen.s24_corner_radius_outline
    val cornerRadiusRounded: Int get() = R.dimen.s24_corner_radius_rounded
    val paddingHorizontal: Int get() = R.dimen.s24_padding_horizontal
    val paddingHorizontalSmall: Int get() = R.dimen.s24_padding_horizontal_small
    val paddingRounded: Int get() = R.dimen.s24_padding_rounded
    val paddingVertical: Int get() = R.dimen.s24_padding_vertical
    val paddingVerticalSmall: Int get() = R.dimen.s24_padding_vertical_small
    val strokeWidth: Int get() = R.dimen.s24_stroke_width
    val textSize: Int get() = R.dimen.s24_text_size
    val textSizeSmall: Int get() = R.dimen.s24_text_size_small
    val textSpacing: Int get() = R.dimen.s24_text_spacing
    val textSpacingLarge: Int get() = R.dimen.s24_text_spacing_large
}

/** Font resources of the design system: the standard face and the alternate (semi-bold) one. */
object Fonts {
    /**
     * Both are font resource ids of the same family, regular and semi-bold, to be loaded through
     * ResourcesCompat.getFont.
     */
    val standard: Int get() = R.font.inter_display_regular
    val alternate: Int get() = R.font.inter_display_semi_bold
}

/** The styleable of S24Button and the indexes of its attributes. */
object StyleableAttrs {
    /**
     * This is the attribute array to pass to obtainStyledAttributes. The three indexes below read
     * values from the TypedArray it returns.
     */
    val button: IntArray get() = R.styleable.S24Button
    /**
     * Each index is that attribute's position in the S24Button array, so it is valid only with a
     * TypedArray obtained from that array.
     */
    val buttonVariant: Int get() = R.styleable.S24Button_s24Variant
    val buttonSize: Int get() = R.styleable.S24Button_s24Size
    val buttonShape: Int get() = R.styleable.S24Button_s24Shape
}
