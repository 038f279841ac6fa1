package app.composer

import androidx.compose.runtime.Composer
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** Content lambda that remembers the click and semantics callbacks and emits [SendButton]. */
class TextFieldContent(
    val onTextChange: Function1<String, Unit>,
    val text: String,
    val enabled: Boolean,
    val tag: String,
    val color: Long,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        composer.startReplaceableGroup(89825189)
        val changed1 = composer.changed(onTextChange)
        val changed2 = changed1 or composer.changed(text)
        var rememberedValue = composer.rememberedValue()
        // The click lambda is rebuilt whenever onTextChange or text changes, so a click never
        // sends stale text.
        if (changed2 || rememberedValue == Composer.Empty) {
            rememberedValue = ContextLambda(0, onTextChange, text)
            composer.updateRememberedValue(rememberedValue)
        }
        val onClick = rememberedValue as Function0<Unit>
        composer.endReplaceableGroup()
        // The button is disabled whenever enabled is false or jg.t_2.d0(text) holds.
        val isEnabled = enabled && !jg.t_2.d0(text)
        composer.startReplaceableGroup(89832560)
        val changed3 = composer.changed(tag)
        var rememberedValue1 = composer.rememberedValue()
        // This block is keyed on tag alone, so a change to color never rebuilds it.
        if (changed3 || rememberedValue1 == Composer.Empty) {
            rememberedValue1 = SemanticsTagLambda(tag, 0)
            composer.updateRememberedValue(rememberedValue1)
        }
        val setTag = rememberedValue1 as Function1<SemanticsPropertyReceiver, Unit>
        composer.endReplaceableGroup()
        // 3072 sets bits 10 and 11, which are the fourth parameter's slot, the icon content
        // lambda.
        SendButton(
            onClick,
            isEnabled,
            AppendedSemanticsElement(setTag, true),
            g0.b_2.b(composer, 1181527234, AttachIconContent(tag, color)),
            composer,
            3072,
        )
        return Unit
    }
}
