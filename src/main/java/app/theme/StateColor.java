/*
 * Three packed colors for the enabled, disabled and pressed states, with value equality; the
 * constructor substitutes s0.z_2.i for any argument flagged in its mask.
 */
package app.theme;

import app.transport.FormatUtil;
import app.transport.Strings;

public final class StateColor {
    public final long enabled;
    public final long disabled;
    public final long pressed;

    public StateColor(long enabled, long disabled, int defaultsMask) {
        // Bits 1 and 2 of the mask replace the given colors with the unspecified color.
        long enabledColor = (defaultsMask & 1) != 0 ? s0.z_2.i : enabled;
        long disabledColor = (defaultsMask & 2) != 0 ? s0.z_2.i : disabled;
        // Pressed takes no argument and is always s0.z_2.i. Example: mask 2 keeps the given
        // enabled color and replaces disabled, while mask 0 keeps both.
        long pressedColor = s0.z_2.i;
        this.enabled = enabledColor;
        this.disabled = disabledColor;
        this.pressed = pressedColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StateColor)) {
            return false;
        }
        StateColor stateColor = (StateColor) obj;
        long otherEnabled = stateColor.enabled;
        // The three pairs are compared through s0.z_2.c in field order; any new field must join
        // equals, hashCode and toString.
        return s0.z_2.c(this.enabled, otherEnabled) && s0.z_2.c(this.disabled, stateColor.disabled) && s0.z_2.c(this.pressed, stateColor.pressed);
    }

    @Override
    public final int hashCode() {
        int colorTag = s0.z_2.j;
        // The hash folds enabled first, then disabled, then adds pressed.
        return Long.hashCode(this.pressed) + app.compose.util.HashCombiner.combine(
            Long.hashCode(this.enabled) * 31, 31, this.disabled);
    }

    @Override
    public final String toString() {
        String enabledText = s0.z_2.i(this.enabled);
        String disabledText = s0.z_2.i(this.disabled);
        String pressedText = s0.z_2.i(this.pressed);
        // The output has the form StateColor(enabled=..., disabled=..., pressed=...), with each
        // color formatted by s0.z_2.i.
        return FormatUtil.wrap(Strings.builder("StateColor(enabled=", enabledText, ", disabled=", disabledText, ", pressed="), pressedText, ")");
    }
}
