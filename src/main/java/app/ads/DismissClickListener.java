/*
 * Dialog button handler that dismisses the owning debug menu, whichever button was pressed.
 */
package app.ads;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DebugMenu host;

    public DismissClickListener(DebugMenu host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.host.dismiss();
    }
}
