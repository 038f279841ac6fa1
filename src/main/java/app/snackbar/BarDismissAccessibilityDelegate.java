/*
 * Accessibility delegate for a transient bottom bar that marks the node as dismissable and offers
 * a dismiss action. When accessibility services trigger that action it calls a() on the bar, and
 * every other action goes to the base delegate.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;

import app.nodeinfo.NodeInfoWrapper;
import app.viewtree.AccessibilityDelegateBase;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BarDismissAccessibilityDelegate extends AccessibilityDelegateBase {

    public final BaseTransientBottomBar bar;

    public BarDismissAccessibilityDelegate(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        // 1048576 is AccessibilityNodeInfo.ACTION_DISMISS
        nodeInfo.addAction(1048576);
        nodeInfo.info.setDismissable(true);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Only the dismiss action id is handled here; returning true reports it as performed.
        if (action == 1048576) {
            BaseTransientBottomBar baseTransientBottomBar = this.bar;
            baseTransientBottomBar.a();
            return true;
        }
        return super.performAccessibilityAction(view, action, bundle);
    }
}
