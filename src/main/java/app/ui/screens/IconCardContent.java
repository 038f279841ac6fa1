package app.ui.screens;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import Se.a_2;

import Bh.d_2;

import androidx.compose.runtime.Composer;

import app.navigation2.AppNavigator;

import it.rallenex.rallenex.data.model.DynamicIcon;

import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one RegistrationScreen call so that the same call can be run again
 * unchanged.
 */
public final class IconCardContent implements Function2 {
    public final AppNavigator state;
    public final DynamicIcon icon;
    public final RegistrationUiState content;
    public final a_2 onAction;
    public final a_2 onSecondaryAction;
    public final a_2 onTertiaryAction;
    public final a_2 onQuaternaryAction;
    public final a_2 onQuinaryAction;
    public final int changedFlags;

    public IconCardContent(AppNavigator state, DynamicIcon icon, RegistrationUiState content, a_2 onAction, a_2 onSecondaryAction, a_2 onTertiaryAction, a_2 onQuaternaryAction, a_2 onQuinaryAction, int changedFlags) {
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
        // The incoming int is unboxed and discarded. Flags come from changedFlags instead. A null
        // argument throws on unboxing.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        AppNavigator state = this.state;
        DynamicIcon icon = this.icon;
        RegistrationUiState content = this.content;
        a_2 onAction = this.onAction;
        a_2 onSecondaryAction = this.onSecondaryAction;
        a_2 onTertiaryAction = this.onTertiaryAction;
        a_2 onQuaternaryAction = this.onQuaternaryAction;
        a_2 onQuinaryAction = this.onQuinaryAction;
        // The lowest bit is forced on before d_2.F, so 4 becomes 5 and 5 stays 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RegistrationScreenKt.RegistrationScreen(state, icon, content, onAction, onSecondaryAction, onTertiaryAction, onQuaternaryAction, onQuinaryAction, composer, changed);
        return Unit.INSTANCE;
    }
}
