/*
 * Forwards each check change of a compound button to owner.listener, as the stored id plus the new
 * checked state.
 */
package brivarel;

import android.widget.CompoundButton;

public final class CheckedChangeBinding implements CompoundButton.OnCheckedChangeListener {
    public final CheckableListAdapter owner;
    /**
     * Fixed at construction and sent unchanged on every toggle.
     */
    public final int checkedId;

    public CheckedChangeBinding(CheckableListAdapter owner, int checkedId) {
        this.owner = owner;
        this.checkedId = checkedId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.listener.invoke(checkedId, isChecked);
    }
}
