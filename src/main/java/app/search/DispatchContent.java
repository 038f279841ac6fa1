/*
 * Restart body serving two composables, chosen by kind. Kind 0 comes from the EditAlertDialogData
 * constructor and replays showEditDialog. Kind 1 comes from the Address constructor and replays
 * AddressItem. The subject and argument fields are stored as Object and cast back in invoke, so
 * each constructor's choice of types must match its branch.
 */
package app.search;

import androidx.compose.runtime.Composer;

import app.address3.AddressComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import it.rallenex.rallenex.data.model.address.Address;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchContent implements Function2 {
    public final int kind;
    public final Object subject;
    /**
     * A Function0 for kind 0 and a String for kind 1.
     */
    public final Object argument;
    /**
     * Passed as the Function1 parameter in both branches.
     */
    public final Function1 done;
    public final int changed;

    /**
     * Note the order: the Function1 goes to done and the Function0 to argument, matching
     * showEditDialog's order of state, Function1, Function0.
     */
    public DispatchContent(EditAlertDialogData editAlertDialogData, Function1 function1, Function0 function0, int changed) {
        this.kind = 0;
        this.subject = editAlertDialogData;
        this.done = function1;
        this.argument = function0;
        this.changed = changed;
    }

    public DispatchContent(Address address, String str, Function1 function1, int changed) {
        this.kind = 1;
        this.subject = address;
        this.argument = str;
        this.done = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object num) {
        Composer composer = (Composer) composerObject;
        // kind selects which composable this restart lambda re-invokes
        switch (this.kind) {
            case 0:
                // The lowest bit is set so the replayed showEditDialog is forced to run, not
                // skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EditAlertDialogKt.showEditDialog((EditAlertDialogData) this.subject, this.done, (Function0) this.argument, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // The same forcing applies to the AddressItem flag word.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddressComposablesKt.AddressItem((Address) this.subject, (String) this.argument, this.done, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
