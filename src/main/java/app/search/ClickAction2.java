/*
 * A no-argument callback whose three Object fields take different roles depending on $r8$classId.
 * With classId 0, it calls an optional Function2 with a LayoutInfo and a SearchItem. With any
 * other value, it passes a FilterTerm to one of two Function1 callbacks, chosen by the term's
 * checked flag. Callers must pass objects of the types that the chosen branch casts to.
 */
package app.search;

import it.rallenex.rallenex.data.model.search.FilterTerm;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.SearchItem;
import ui.LayoutInfo;

public final class ClickAction2 implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final Object $onClick;

    public final Object $onCancel;

    public final Object $confirmButtonsAction;

    public ClickAction2(Object onClick, Object onCancel, Object confirmButtonsAction, int classId) {
        this.$r8$classId = classId;
        this.$onClick = onClick;
        this.$onCancel = onCancel;
        this.$confirmButtonsAction = confirmButtonsAction;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                Function2 callback = (Function2) this.$onClick;
                if (callback != null) {
                    callback.invoke((LayoutInfo) this.$onCancel, (SearchItem) this.$confirmButtonsAction);
                }
                return kotlin.Unit.INSTANCE;
            default:
                FilterTerm filterTerm = (FilterTerm) this.$onClick;
                // A checked term goes to $onCancel and an unchecked one goes to
                // $confirmButtonsAction; both paths then return Unit.
                if (filterTerm.getChecked()) {
                    ((Function1) this.$onCancel).invoke(filterTerm);
                } else {
                    ((Function1) this.$confirmButtonsAction).invoke(filterTerm);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
