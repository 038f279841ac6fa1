/*
 * When a BottomSheetDialog is shown, reparents Material's design_bottom_sheet frame from its
 * coordinator layout into the dialog's bottomSheetContentContainer, then gives that coordinator a
 * bottom margin equal to the frame's height.
 */
package app.dynamictext

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import it.rallenex.rallenex.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // The unchecked cast throws if this listener is set on any other dialog type.
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheetFrameLayout =
            (dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))
        val bottomSheetRootCoordinatorLayout =
            bottomSheetFrameLayout?.parent as? ViewGroup
        val bottomSheetContentFrameContainer =
            dialog.findViewById<ViewGroup>(R.id.bottomSheetContentContainer)

        // Moves the sheet into the content container and lifts the root by the sheet's height
        if (bottomSheetRootCoordinatorLayout != null && bottomSheetContentFrameContainer != null) {
            // Removal must come first, because Android refuses to add a view that still has a
            // parent.
            bottomSheetRootCoordinatorLayout.removeView(bottomSheetFrameLayout)
            bottomSheetContentFrameContainer.addView(bottomSheetFrameLayout)

            if (bottomSheetRootCoordinatorLayout.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams = bottomSheetRootCoordinatorLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The frame is non-null here because its parent was found; an unmeasured frame has
                // height 0, giving a zero margin.
                layoutParams.bottomMargin = bottomSheetFrameLayout!!.height
                // Reassigning the params makes the coordinator lay out again with the new margin.
                bottomSheetRootCoordinatorLayout.layoutParams = layoutParams
            }
        }
    }
}
