/*
 * Restart lambda shared by four unrelated composables. caseIndex picks which one to call again,
 * and the three untyped operands are cast to that case's parameter types. When the Compose runtime
 * recomposes the scope, invoke ORs the captured flags with 1, passes them through
 * updateChangedFlags and calls the chosen composable with the Composer. The Integer the runtime
 * passes in is unboxed and discarded.
 */
package app.store.screen;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.navigation2.BottomBarNavigation;
import app.ui.alert.AlertView;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.replacement.ReplacementProductComposables;
import app.replacement.ReplacementProductUIState;
import app.cart2.CartItemComposablesKt;
import app.badges.BadgesKt;
import androidx.compose.ui.text.AnnotatedString;

public final class SkeletonComposableSwitch implements Function2 {
    public final int caseIndex;
    public final int changedFlags;
    /**
     * What each operand means depends on caseIndex; the casts in invoke define it. Operands that
     * do not fit the case throw ClassCastException when the lambda runs, not when it is built.
     */
    public final Object operand3;
    public final Object operand2;
    public final Object operand1;

    /**
     * frames, scene and content become operand3, operand2 and operand1, in that order. The fourth
     * argument holds the flags and the fifth picks the case.
     */
    public SkeletonComposableSwitch(Object frames, Object scene, Object content, int i, int layout) {
        this.caseIndex = layout;
        this.operand3 = frames;
        this.operand2 = scene;
        this.operand1 = content;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 calls DallaVelScreen with an alert view, a navigation controller and a bottom
        // bar. Case 1 calls ReplacementProductsContent with a UI state and two callbacks. Case 2
        // calls badgeGrid with a list, a label and an action. Any other value calls drawTextColumn
        // with a modifier and two texts.
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DallaVelScreenKt.DallaVelScreen((AlertView) this.operand3, (androidx.navigation.NavController) this.operand2, (BottomBarNavigation) this.operand1, (Composer) obj, updated);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ReplacementProductComposables.ReplacementProductsContent((ReplacementProductUIState) this.operand3, (Function0) this.operand2, (Function0) this.operand1, (Composer) obj, updated2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String label = (String) this.operand2;
                Function1 action = (Function1) this.operand1;
                BadgesKt.badgeGrid((List) this.operand3, label, action, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AnnotatedString title = (AnnotatedString) this.operand2;
                AnnotatedString subtitle = (AnnotatedString) this.operand1;
                CartItemComposablesKt.drawTextColumn((Modifier) this.operand3, title, subtitle, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
