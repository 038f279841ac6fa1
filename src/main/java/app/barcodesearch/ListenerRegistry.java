package app.barcodesearch;

import com.google.android.gms.tasks.OnCanceledListener;

import app.logging.Logger;

/**
 * The barcode scanner's cancel listener (the other roles R8 had merged into this class are in
 * a separate file, see leftout-rest.md).
 */
public final class ListenerRegistry implements OnCanceledListener {
    public final int switching_field;

    public ListenerRegistry(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onCanceled() {
        Logger.INSTANCE.log("Barcode Scan canceled");
    }
}
