/*
 * Dialog button handler that offers the stored text to other apps through a "Share via" chooser.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import runtime.Services;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final DebugMenu host;
    public final String text;

    public ShareClickListener(DebugMenu host, String text) {
        this.host = host;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DebugMenu menu = this.host;
        menu.getClass();
        AdUtil adUtil = Services.instance.adUtil;
        // The text goes as a plain-text ACTION_SEND extra; starting the chooser is left to
        // AdUtil.startActivity with the menu's context, and menu.getClass() only forces an early
        // null check.
        Intent chooser = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", this.text), "Share via");
        AdUtil.startActivity(menu.context, chooser);
    }
}
