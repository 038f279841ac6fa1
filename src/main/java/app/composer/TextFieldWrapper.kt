/*
 * Calls ComposerTextField again with every captured argument and the composer passed as p1, then
 * returns Unit; p2 is ignored.
 */
package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Restart lambda for [ComposerTextField]. */
class TextFieldWrapper(
    val text: String,
    val onValueChange: Function1<String, Unit>,
    val onFocusChange: Function1<Boolean, Unit>,
    val enabled: Boolean,
    val textColor: Long,
    val disabledColor: Long,
    val cursorColor: Long,
    val trailingIcon: g0.a_2,
    val modifier: Modifier,
    val backgroundColor: Long,
    val content: Function2<Composer, Int, Unit>,
    val flags: Int,
    val flags2: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only flags gets its lowest bit set before Bh.d_2.F, while flags2 goes through unchanged.
        // For example, flags 6 becomes 7 but flags2 6 stays 6.
        ComposerTextField(
            text,
            onValueChange,
            onFocusChange,
            enabled,
            textColor,
            disabledColor,
            cursorColor,
            trailingIcon,
            modifier,
            backgroundColor,
            content,
            p1 as Composer,
            Bh.d_2.F(flags or 1),
            Bh.d_2.F(flags2),
        )
        return Unit
    }
}
