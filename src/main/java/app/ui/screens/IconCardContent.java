/*
 * Stores the arguments of one RegistrationScreen call and replays them when Compose invokes it
 * with a composer. The eight captured values are copied to locals and passed in constructor order,
 * with the composer inserted before the flags. The integer argument from Compose is unboxed, so it
 * must be a non-null Integer, and is then ignored. Only the stored flags reach the call, after bit
 * 1 is set and updateChangedFlags normalises the result.
 */
package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import Bh.d_2;

import androidx.compose.runtime.Composer;

import app.navigation2.AppNavigator;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

public final class IconCardContent implements Function2 {
    public final AppNavigator state;
    public final DynamicIcon icon;
    public final RegistrationUiState content;
    public final Function0 onAction;
    public final Function0 onSecondaryAction;
    public final Function0 onTertiaryAction;
    public final Function0 onQuaternaryAction;
    public final Function0 onQuinaryAction;
    /**
     * Flags from the original call. invoke ORs in 1 before using them, so a stored 6 becomes 7
     * before updateChangedFlags sees it.
     */
    public final int changedFlags;

    public IconCardContent(AppNavigator state, DynamicIcon icon, RegistrationUiState content, Function0 onAction, Function0 onSecondaryAction, Function0 onTertiaryAction, Function0 onQuaternaryAction, Function0 onQuinaryAction, int changedFlags) {
        this.state = state;
        this.icon = icon;
        this.content = content;
        this.onAction = onAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.onQuaternaryAction = onQuaternaryAction;
        this.onQuinaryAction = onQuinaryAction;
        this.changedFlags = changedFlags;
    }

    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        AppNavigator state = this.state;
        DynamicIcon icon = this.icon;
        RegistrationUiState content = this.content;
        Function0 onAction = this.onAction;
        Function0 onSecondaryAction = this.onSecondaryAction;
        Function0 onTertiaryAction = this.onTertiaryAction;
        Function0 onQuaternaryAction = this.onQuaternaryAction;
        Function0 onQuinaryAction = this.onQuinaryAction;
        // The lowest bit is set on every replay, whatever p2 held.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RegistrationScreenKt.RegistrationScreen(state, icon, content, onAction, onSecondaryAction, onTertiaryAction, onQuaternaryAction, onQuinaryAction, composer, changed);
        return Unit.INSTANCE;
    }
}
