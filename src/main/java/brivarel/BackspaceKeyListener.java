/*
 * Key listener for a view owned by a BrivaRelFragment. onKey returns false for every event, so no
 * key is consumed and the view keeps its normal handling, backspace included.
 */
package brivarel;

import android.view.KeyEvent;
import android.view.View;

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelViewModel;


public final class BackspaceKeyListener implements View.OnKeyListener {
    public final BrivaRelFragment fragment;

    public BackspaceKeyListener(BrivaRelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 67 is the delete (backspace) key, action 0 is key down
        if (keyCode == 67 && event.getAction() == 0) {
            BrivaRelViewModel viewModel = this.fragment.getViewModel();
        }

        return false;
    }
}
