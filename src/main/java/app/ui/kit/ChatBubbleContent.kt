/*
 * Holds every argument of one TextFieldDecorator.decorate call so that the call can be repeated
 * with a later composer. invoke passes the stored values unchanged, together with p1.
 */
package app.ui.kit

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ChatBubbleContent(
    val state: TextFieldDecorator,
    val text: String,
    val leadingIcon: Function2<Composer, Int, Unit>,
    val enabled: Boolean,
    val selected: Boolean,
    val textStyle: Z0.S_2,
    val interactionSource: D.j,
    val isLoading: Boolean,
    val trailingIcon: Function2<Composer, Int, Unit>,
    val label: Function2<Composer, Int, Unit>,
    val placeholder: Function2<Composer, Int, Unit>,
    val prefix: Function2<Composer, Int, Unit>,
    val suffix: Function2<Composer, Int, Unit>,
    val supportingText: Function2<Composer, Int, Unit>,
    val container: Function2<Composer, Int, Unit>,
    val boxShape: Shape,
    val colors: FieldColors,
    val contentPadding: E.o0_2,
    val content: Function2<Composer, Int, Unit>,
    val changed1: Int,
    val changed2: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is forced on in changed1 before Bh.d_2.F, while changed2 goes through unaltered;
        // the incoming p2 flags are never used.
        val c0 = Bh.d_2.F(changed1 or 1)
        val c1 = Bh.d_2.F(changed2)
        state.decorate(text, leadingIcon, enabled, selected, textStyle, interactionSource, isLoading, trailingIcon, label, placeholder, prefix, suffix, supportingText, container, boxShape, colors, contentPadding, content, p1, c0, c1)
    }
}
