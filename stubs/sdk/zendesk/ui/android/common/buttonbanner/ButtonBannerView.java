// Stand-in for zendesk.ui.android.common.buttonbanner.ButtonBannerView of the Zendesk UI SDK (not
// served by any registry here): only the members called. rendering is the banner's rendering,
// showHideAnimator its show/hide animation, hide() hides it.
package zendesk.ui.android.common.buttonbanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ButtonBannerView extends FrameLayout {
    public ButtonBannerRendering rendering = new ButtonBannerRendering(new ButtonBannerRendering.Builder());
    public ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);

    public ButtonBannerView(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
