/*
 * A no-argument callback whose behavior depends on kind. Kind 0 returns Unit.INSTANCE, and any
 * other kind throws IllegalStateException saying no IconTheme was provided.
 */
package app.buttonui;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import it.rallenex.design.compose.button.EverliButton;

public final class IconThemeLambda implements Function0 {
    public final int kind;

    public IconThemeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                int defaultValue = EverliButton.DEFAULT_VALUE;
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No IconTheme provided");
        }
    }
}
