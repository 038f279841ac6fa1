/*
 * Holds two composables written in the expanded Composer form. Each folds its changed argument and
 * the per-parameter checks into a dirty value. It then either calls restartComposer.x(), when the
 * checked bits match and t() holds, or builds its content. Finally it stores in scope.d a lambda
 * that repeats the call with the same arguments. TextInputField draws a surface through V.G2_2.a,
 * with a shape taken from textSize and a background and border chosen from enabled, focused and
 * two states; Placeholder draws text with a composed description.
 */
package app.sheet

import androidx.compose.foundation.FocusableKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object SheetComponents {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun TextInputField(
        text: String,
        color: Long,
        type: D.j,
        modifier: Modifier,
        textColor: Long,
        textSize: Float,
        enabled: Boolean,
        focused: Boolean,
        interaction: Se.a_2,
        onChange: Function1<Any?, Unit>,
        composer: Composer,
        changed: Int,
    ) {
        var currentSize = textSize
        val restartComposer = composer.q(-526389551)
        // Each parameter owns a bit group telling whether it changed since the last composition.
        var dirty = if ((changed and 0xe) == 0) {
            (if (restartComposer.K(text)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (restartComposer.j(color)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (restartComposer.K(type)) 256 else 128)
        }
        if ((changed and 0x1c00) == 0) {
            dirty = dirty or (if (restartComposer.K(modifier)) 2048 else 1024)
        }
        if ((changed and 0xe000) == 0) {
            dirty = dirty or (if (restartComposer.j(textColor)) 16384 else 8192)
        }
        if ((changed and 0x70000) == 0) {
            // The textSize group is always set to 0x10000 without any check, and both branches
            // below clear the whole group again.
            dirty = dirty or 0x10000
        }
        if ((changed and 0x380000) == 0) {
            dirty = dirty or (if (restartComposer.c(enabled)) 1048576 else 524288)
        }
        if ((changed and 0x1c00000) == 0) {
            dirty = dirty or (if (restartComposer.c(focused)) 8388608 else 4194304)
        }
        if ((changed and 0xe000000) == 0) {
            dirty = dirty or (if (restartComposer.l(interaction)) 67108864 else 33554432)
        }
        if ((changed and 0x70000000) == 0) {
            dirty = dirty or (if (restartComposer.l(onChange)) 536870912 else 268435456)
        }
        if ((dirty and 0x5b6db6db) == 306783378 && restartComposer.t()) {
            restartComposer.x()
        } else {
            restartComposer.q0()
            val defaultsDirty: Int
            // The passed textSize survives only when the lowest bit of changed is set and c0() is
            // false; otherwise it is replaced by A.m_2.n with the given id.
            if ((changed and 1) != 0 && !restartComposer.c0()) {
                restartComposer.x()
                defaultsDirty = dirty and 0x70000.inv()
            } else {
                currentSize = A.m_2.n(restartComposer, 2131101030)
                defaultsDirty = dirty and 0x70000.inv()
            }
            restartComposer.W()
            val shifted = defaultsDirty shr 6
            // typeFlags moves the type group (0x380) down to 0xe, e.g. 256 becomes 4.
            val typeFlags = shifted and 0xe
            val focusedState = unnamed.d_2.m(type, restartComposer, typeFlags)
            var hoverState = restartComposer.f()
            val empty = Composer.a_2.a
            // The state is created once, when f() returns the Composer.a_2.a object, and is handed
            // to D; later passes reuse what f() returns.
            if (hoverState === empty) {
                hoverState = l7.b_2.S(false, Y.o0_2.c)
                restartComposer.D(hoverState)
            }
            val hovered = hoverState as Y.n0_2
            // Worked cases: typeFlags 4 gives true through (shifted and 6) == 4, typeFlags 2 gives
            // false, and typeFlags 0 gives 6 > 4, so restartComposer.K(type) decides.
            val typeChanged = (typeFlags xor 6) > 4 && restartComposer.K(type) || (shifted and 6) == 4
            var effect = restartComposer.f()
            // A new D.m_2 effect is built only when type changed or nothing is stored yet, and
            // Y.P_2.d then receives type together with that effect.
            if (typeChanged || effect === empty) {
                effect = D.m_2(type, hovered, null)
                restartComposer.D(effect)
            }
            Y.P_2.d(restartComposer, type, effect as Function2<Any?, Any?, Any?>)
            val outerModifier = androidx.compose.foundation.layout.g_2.f(modifier, A.m_2.n(restartComposer, 2131101036))
            restartComposer.e(1735783545)
            // This is true when the onChange group holds 536870912, either set above because
            // l(onChange) is true or passed in through changed, so FocusListenerLambda is rebuilt
            // only then or on first use.
            val onChangeChanged = (defaultsDirty and 0x70000000) == 536870912
            var focusListener = restartComposer.f()
            if (onChangeChanged || focusListener === empty) {
                focusListener = FocusListenerLambda(onChange, 0)
                restartComposer.D(focusListener)
            }
            val onFocus = focusListener as Function1<Any?, Unit>
            restartComposer.V(false)
            val contentModifier = FocusableKt.a(
                androidx.compose.foundation.e_2.a(
                    androidx.compose.ui.focus.a_2.a(outerModifier, onFocus),
                    type, null, focused, null, interaction, 24,
                ),
                focused, type,
            )
            val small = A.m_2.n(restartComposer, 2131101028)
            val paddedModifier = androidx.compose.foundation.layout.i_2.n(
                contentModifier, A.m_2.n(restartComposer, 2131101029), small, 0f, 12,
            )
            val shape = K.h_2.b(currentSize)
            val hasPlaceholder = hovered.value as Boolean
            restartComposer.e(-1604846775)
            var background = s0.z_2.b(color, l7.b_2.C(restartComposer, 2131101038))
            // The background falls back to textColor only when the field is disabled and
            // hasPlaceholder and focused are not both true; e.g. enabled false with hasPlaceholder
            // true and focused true keeps the color-derived background.
            if (!enabled && (!hasPlaceholder || !focused)) {
                background = textColor
            }
            restartComposer.V(false)
            val isFocused = focusedState.value as Boolean
            restartComposer.e(1953008930)
            val borderWidth: Float
            // Both focusedState and the focused argument must be true to get the first border
            // width id; any other combination uses the second id.
            if (isFocused && focused) {
                restartComposer.e(1446116566)
                borderWidth = A.m_2.n(restartComposer, 2131101026)
                restartComposer.V(false)
            } else {
                restartComposer.e(1446208884)
                borderWidth = A.m_2.n(restartComposer, 2131101027)
                restartComposer.V(false)
            }
            val border = z.u_2.a(color, borderWidth)
            restartComposer.V(false)
            V.G2_2.a(
                paddedModifier, shape, background, 0L, 0f, 0f, border,
                g0.b_2.b(restartComposer, -1423206292, InputContentLambda(text, color)),
                restartComposer, 12582912, 56,
            )
        }
        // The restart lambda gets currentSize, which holds the A.m_2.n value whenever the default
        // branch ran, so it is not always the passed textSize.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = TextInputFieldLambda(
                text, color, type, modifier, textColor, currentSize, enabled, focused, interaction, onChange, changed,
            )
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Placeholder(
        text: String,
        color: Long,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.q(1680507151)
        val textDirty = if ((changed and 0xe) == 0) {
            changed or (if (restartComposer.K(text)) 4 else 2)
        } else {
            changed
        }
        // 0x180 is ORed in without a check, so the modifier group never depends on the passed
        // modifier.
        val dirty = (if ((changed and 0x70) == 0) {
            textDirty or (if (restartComposer.j(color)) 32 else 16)
        } else {
            textDirty
        }) or 0x180
        val usedModifier: Modifier
        if ((dirty and 0x2db) == 146 && restartComposer.t()) {
            restartComposer.x()
            usedModifier = modifier
        } else {
            // This branch starts from the plain Modifier, and that same Modifier is what the
            // restart lambda receives afterwards.
            val defaultModifier = Modifier
            val name = C0.d_2.H(restartComposer, 2131886893)
            val sizedModifier = androidx.compose.foundation.layout.g_2.g(
                androidx.compose.foundation.layout.i_2.s(defaultModifier),
                A.m_2.n(restartComposer, 2131101032),
                A.m_2.n(restartComposer, 2131101034),
            )
            restartComposer.e(-2074701725)
            val textFlags = dirty and 0xe
            // The description lambda is rebuilt when the text group is 4 or
            // restartComposer.K(name) is true; SheetActionLambda kind 0 then joins text and name
            // as "text. name".
            val descriptionChanged = (textFlags == 4) or restartComposer.K(name)
            var semanticsBlock = restartComposer.f()
            if (descriptionChanged || semanticsBlock === Composer.a_2.a) {
                semanticsBlock = SheetActionLambda(0, text, name)
                restartComposer.D(semanticsBlock)
            }
            val describe = semanticsBlock as Function1<Any?, Unit>
            restartComposer.V(false)
            val describedModifier = R0.o_2.a(sizedModifier, false, describe)
            val baseStyle = restartComposer.y(V.u3_2.a_5) as T0.F_2
            val styleDetail = e1.f_2(e1.f_2.a_2.a, 0)
            // The flags shift the color group from 0x70 to 0x380 next to textFlags, e.g. 32
            // becomes 256.
            zl.f_2.a(
                text, describedModifier, color,
                baseStyle.e(T0.F_2(0L, Fl.a_2.m, null, null, Fl.a_2.o, 0, Fl.a_2.n, styleDetail, 0, 15597437)),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                restartComposer, textFlags or ((dirty shl 3) and 0x380), 0,
            )
            usedModifier = defaultModifier
        }
        // SheetTextLambda repeats Placeholder with the same text, color and changed, but with
        // usedModifier as the modifier.
        val scope = restartComposer.X()
        if (scope != null) {
            scope.d = SheetTextLambda(text, color, usedModifier, changed)
        }
    }
}
