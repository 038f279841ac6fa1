/*
 * Dialog button handler that runs the host's optional action and then closes the dialog.
 */
package checkout.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

import app.feature.country.AlertInfo;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   public final AlertInfo host;

   public DismissDialogListener(AlertInfo host) {
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Function0<Unit> action = this.host.action;
      if (action != null) {
         action.invoke();
      }

      // Called after the action, so the dialog closes even when no action is set; an exception
      // thrown by the action skips this step.
      dialog.dismiss();
   }
}
