/*
 * A default factory that only ever throws: kind 0 reports a missing CheckboxTheme and any other
 * kind a missing typography. ThemeLocals installs kind 0 as the checkbox theme default.
 */
package app.ui.theme;

import kotlin.jvm.functions.Function0;

public final class MissingThemeProvider implements Function0 {
    public final int kind;

    public MissingThemeProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("No CheckboxTheme provided");
            default:
                throw new IllegalStateException("No EverliTypography provided");
        }
    }
}
