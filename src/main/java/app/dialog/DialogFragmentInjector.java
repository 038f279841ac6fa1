/*
 * Member-injection hook that fills in a WidgetDialogFragment's dependencies; HiltDialogFragment
 * calls it on first attach.
 */
package app.dialog;

import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment;

public interface DialogFragmentInjector {
    void inject(WidgetDialogFragment dialog);
}
