/*
 * A MaterialButton subclass whose whole look is derived from three enum properties: variant, size
 * and shape. The look covers colors, stroke, ripple, font, text size, line height, padding and
 * corner radius. Each property setter calls refreshAppearance, which recomputes everything from
 * the current values of all three. At construction, applyAttributes reads integer ids from the XML
 * attributes, maps them to enum values with fromId and assigns variant, size and shape in that
 * order. The appearance is therefore rebuilt three times, and only the last pass sees all three
 * XML values.
 */
package it.rallenex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.button.MaterialButton
import it.rallenex.design.Colors
import it.rallenex.design.Dimens
import it.rallenex.design.Fonts
import it.rallenex.design.StyleableAttrs
import it.rallenex.design.helper.UnitSink

/**
 * The only constructor takes a non-null AttributeSet, so the view is built by XML inflation or by
 * passing attributes explicitly.
 */
class S24Button(context: Context, attrs: AttributeSet) : MaterialButton(context, attrs) {

    /**
     * Visual variant of the button; changing it re-applies the whole appearance.
     */
    var variant: Variant = Variant.PRIMARY
        set(value) {
            field = value
            refreshAppearance()
        }

    /**
     * Size only changes typography for the TEXT variants and OUTLINE_BLACK_TEXT. It only changes
     * padding for the remaining variants when shape is NORMAL.
     */
    var size: Size = Size.NORMAL
        set(value) {
            field = value
            refreshAppearance()
        }

    /**
     * Shape changes the stroke color of OUTLINE and OUTLINE_BLACK_TEXT, and the padding and
     * corners of every variant except the TEXT ones and OUTLINE_BLACK_TEXT.
     */
    var shape: Shape = Shape.NORMAL
        set(value) {
            field = value
            refreshAppearance()
        }

    /**
     * Property initializers assign the backing fields without calling the setters. So no refresh
     * happens before this point, and the three defaults are in place when applyAttributes starts.
     */
    init {
        applyAttributes(context, attrs)
    }

    /**
     * Reads only variant, size, shape and resources, in three stages: colors, then typography,
     * then padding and corners. Calling it again with unchanged state gives the same result.
     */
    fun refreshAppearance() {
        val textColors: ColorStateList?
        val iconColors: ColorStateList?
        val backgroundColors: ColorStateList?
        val rippleColors: ColorStateList?
        val strokeColors: ColorStateList?
        val strokeWidth: Int

        // Because the when feeds .also, it is an expression and must be exhaustive. A new Variant
        // will not compile until it gets a branch here, and every branch must assign all six vals.
        when (variant) {
            Variant.OUTLINE_RED -> {
                textColors = ContextCompat.getColorStateList(context, Colors.red)
                strokeColors = textColors
                iconColors = textColors
                backgroundColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.white))
                rippleColors = ContextCompat.getColorStateList(context, Colors.ripple)
                strokeWidth = resources.getDimensionPixelSize(Dimens.strokeWidth)
            }

            // These two variants differ only in text color. A ROUNDED shape makes the stroke
            // follow the text color, while NORMAL uses the fixed outline stroke color.
            Variant.OUTLINE, Variant.OUTLINE_BLACK_TEXT -> {
                textColors = ContextCompat.getColorStateList(
                    context,
                    if (variant == Variant.OUTLINE) Colors.textAccent else Colors.outlineBlackText
                )
                strokeColors = when (shape) {
                    Shape.NORMAL -> ColorStateList.valueOf(
                        ContextCompat.getColor(context, Colors.outlineStroke))
                    Shape.ROUNDED -> textColors
                }
                iconColors = textColors
                backgroundColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.white))
                rippleColors = ContextCompat.getColorStateList(context, Colors.ripple)
                strokeWidth = resources.getDimensionPixelSize(Dimens.strokeWidth)
            }

            Variant.TEXT, Variant.TEXT_VIOLET, Variant.TEXT_BLACK_100 -> {
                textColors = ContextCompat.getColorStateList(
                    context, when (variant) {
                    Variant.TEXT -> Colors.textAccent
                    Variant.TEXT_VIOLET -> Colors.violet
                    Variant.TEXT_BLACK_100 -> Colors.black100
                    else -> throw IllegalArgumentException()
                })
                iconColors = textColors
                // Stroke and background are transparent and the stroke width is 0, so only the
                // text, icon and ripple are visible.
                strokeColors = ContextCompat.getColorStateList(context, Colors.transparent)
                backgroundColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.transparent))
                rippleColors = ContextCompat.getColorStateList(context, Colors.ripple)
                strokeWidth = 0
            }

            Variant.PRIMARY, Variant.RED_100 -> {
                textColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.white))
                iconColors = textColors
                strokeColors = ContextCompat.getColorStateList(context, Colors.transparent)
                backgroundColors = ContextCompat.getColorStateList(
                    context, when (variant) {
                    Variant.PRIMARY -> Colors.primary
                    Variant.RED_100 -> Colors.red100
                    else -> throw IllegalArgumentException()
                })
                // Filled variants use a white ripple over their colored background, where the
                // outlined and text variants use the shared ripple color.
                rippleColors = ContextCompat.getColorStateList(context, Colors.white)
                strokeWidth = 0
            }

            Variant.BRAND_APPLE, Variant.BRAND_FACEBOOK, Variant.BRAND_GOOGLE_PAY -> {
                textColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.white))
                // A null icon tint clears tinting, so a brand icon keeps its own colors.
                iconColors = null
                strokeColors = ContextCompat.getColorStateList(context, Colors.transparent)
                backgroundColors = ContextCompat.getColorStateList(
                    context, when (variant) {
                    Variant.BRAND_APPLE -> Colors.brandApple
                    Variant.BRAND_FACEBOOK -> Colors.brandFacebook
                    Variant.BRAND_GOOGLE_PAY -> Colors.brandGooglePay
                    else -> throw IllegalArgumentException()
                })
                rippleColors = ContextCompat.getColorStateList(context, Colors.white)
                strokeWidth = 0
            }

            Variant.RED_100_OUTLINE -> {
                textColors = ContextCompat.getColorStateList(context, Colors.red100)
                strokeColors = textColors
                iconColors = textColors
                backgroundColors = ColorStateList.valueOf(ContextCompat.getColor(context, Colors.white))
                rippleColors = ContextCompat.getColorStateList(context, Colors.ripple)
                strokeWidth = resources.getDimensionPixelSize(Dimens.strokeWidth)
            }
        }.also { UnitSink.consume(it) }

        // Every appearance setter is called on each refresh, so nothing from an earlier variant
        // lingers. For example, switching from OUTLINE to PRIMARY resets the stroke width to 0.
        setBackgroundTintList(backgroundColors)
        setStrokeColor(strokeColors)
        setStrokeWidth(strokeWidth)
        setRippleColor(rippleColors)
        setIconTint(iconColors)
        setTextColor(textColors)

        // metadata resolution is bound to the variant
        @FontRes val fontResId: Int
        val fontSize: Float
        @DimenRes val spacingResId: Int
        // Only the TEXT variants and OUTLINE_BLACK_TEXT honor size here. Every other variant
        // always gets Dimens.textSize and Dimens.textSpacing, so PRIMARY with SMALL keeps the
        // normal text size and only its padding shrinks.
        when (variant) {
            Variant.TEXT, Variant.TEXT_VIOLET, Variant.TEXT_BLACK_100 -> {
                fontResId = Fonts.standard
                fontSize = when (size) {
                    Size.NORMAL -> resources.getDimension(Dimens.textSize)
                    Size.SMALL -> resources.getDimension(Dimens.textSizeSmall)
                }
                spacingResId =
                    if (size == Size.NORMAL) Dimens.textSpacingLarge else Dimens.textSpacing
            }

            // This is the only variant that uses the alternate font. It otherwise picks its text
            // size and spacing exactly like the TEXT variants.
            Variant.OUTLINE_BLACK_TEXT -> {
                fontResId = Fonts.alternate
                fontSize = when (size) {
                    Size.NORMAL -> resources.getDimension(Dimens.textSize)
                    Size.SMALL -> resources.getDimension(Dimens.textSizeSmall)
                }
                spacingResId =
                    if (size == Size.NORMAL) Dimens.textSpacingLarge else Dimens.textSpacing
            }

            else -> {
                fontResId = Fonts.standard
                fontSize = resources.getDimension(Dimens.textSize)
                spacingResId = Dimens.textSpacing
            }
        }.also { UnitSink.consume(it) }
        // At NORMAL size, the TEXT variants and OUTLINE_BLACK_TEXT get the larger spacing; every
        // other case uses Dimens.textSpacing as the line height.
        val baselineHeight = resources.getDimensionPixelSize(spacingResId)

        // update metadata
        setTypeface(ResourcesCompat.getFont(context, fontResId))
        // The unit is pixels because getDimension has already converted the resource to pixels.
        // Passing the default scaled unit would scale the value a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
        TextViewCompat.setLineHeight(this, baselineHeight)

        // text variants get no padding; rounded shapes use the same padding on every side
        val paddingHorizontal: Int
        val paddingVertical: Int
        val cornerRadius: Int
        // Text variants get no padding but keep the normal corner radius, which still shapes the
        // ripple and background.
        if (variant == Variant.TEXT || variant == Variant.TEXT_VIOLET || variant == Variant.TEXT_BLACK_100) {
            paddingHorizontal = 0
            paddingVertical = 0
            cornerRadius = resources.getDimensionPixelSize(Dimens.cornerRadius)
        } else {
            when (variant) {
                // OUTLINE_BLACK_TEXT ignores both size and shape. It uses normal horizontal
                // padding, small vertical padding and the outline corner radius.
                Variant.OUTLINE_BLACK_TEXT -> {
                    paddingHorizontal = resources.getDimensionPixelSize(Dimens.paddingHorizontal)
                    paddingVertical = resources.getDimensionPixelSize(Dimens.paddingVerticalSmall)
                    cornerRadius = resources.getDimensionPixelSize(Dimens.cornerRadiusOutline)
                }

                else -> {
                    // A rounded shape ignores size and pads all four sides with the same value.
                    if (shape == Shape.ROUNDED) {
                        paddingHorizontal = resources.getDimensionPixelSize(Dimens.paddingRounded)
                        paddingVertical = paddingHorizontal
                        cornerRadius = resources.getDimensionPixelSize(Dimens.cornerRadiusRounded)
                    } else {
                        // For a NORMAL shape, size chooses the horizontal value and the vertical
                        // dimen together, so SMALL shrinks both.
                        @DimenRes val paddingVerticalForSize: Int
                        when (size) {
                            Size.NORMAL -> {
                                paddingHorizontal = resources.getDimensionPixelSize(Dimens.paddingHorizontal)
                                paddingVerticalForSize = Dimens.paddingVertical
                            }

                            Size.SMALL -> {
                                paddingHorizontal = resources.getDimensionPixelSize(Dimens.paddingHorizontalSmall)
                                paddingVerticalForSize = Dimens.paddingVerticalSmall
                            }
                        }
                        paddingVertical = resources.getDimensionPixelSize(paddingVerticalForSize)
                        cornerRadius = resources.getDimensionPixelSize(Dimens.cornerRadius)
                    }
                }
            }
        }
        // Relative padding puts the horizontal value at start and end, so it mirrors correctly
        // under right-to-left layouts.
        setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        setCornerRadius(cornerRadius)
    }

    /**
     * A null defStyleAttr becomes 0, so no default style attribute is consulted, and no default
     * style resource is used either. Missing attributes fall back to the ids of PRIMARY, NORMAL
     * and NORMAL. Each assignment triggers refreshAppearance through its setter.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet, defStyleAttr: Int? = null) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.button, defStyleAttr ?: 0, 0)
        try {
            variant = Variant.fromId(
                typedArray.getInt(
                    StyleableAttrs.buttonVariant,
                    Variant.PRIMARY.id
                )
            )
            size = Size.fromId(typedArray.getInt(StyleableAttrs.buttonSize, Size.NORMAL.id))
            shape = Shape.fromId(typedArray.getInt(StyleableAttrs.buttonShape, Shape.NORMAL.id))
        } finally {
            // Recycling in finally returns the TypedArray even when fromId throws for an unknown
            // id.
            typedArray.recycle()
        }
    }

    /**
     * Each id is the integer read from the XML attribute. The ids skip from 0x7 to 0xA, so 8 or 9
     * matches no variant.
     */
    enum class Variant(val id: Int) {
        PRIMARY(0x0),
        OUTLINE(0x1),
        TEXT(0x2),
        TEXT_VIOLET(0x3),
        OUTLINE_RED(0x4),
        OUTLINE_BLACK_TEXT(0x5),
        RED_100(0x6),
        RED_100_OUTLINE(0x7),
        BRAND_FACEBOOK(0xA),
        BRAND_GOOGLE_PAY(0xB),
        BRAND_APPLE(0xC),
        TEXT_BLACK_100(0xD);

        companion object {
            /**
             * first throws NoSuchElementException when no entry has the id. values() builds a new
             * array on every call.
             */
            fun fromId(id: Int): Variant = values().first { it.id == id }
        }
    }

    enum class Size(val id: Int) {
        NORMAL(0x0), SMALL(0x1);

        companion object {
            /**
             * Only the ids 0 and 1 are accepted; any other id throws NoSuchElementException.
             */
            fun fromId(id: Int): Size = values().first { it.id == id }
        }
    }

    enum class Shape(val id: Int) {
        NORMAL(0x0), ROUNDED(0x1);

        companion object {
            /**
             * Like Size.fromId, this accepts only 0 and 1 and throws NoSuchElementException for
             * anything else.
             */
            fun fromId(id: Int): Shape = values().first { it.id == id }
        }
    }

}
