// Stand-in for zendesk.ui.android.common.buttonbanner.ButtonBannerView of the Zendesk UI SDK (not
// served by any registry here): only the members called. s is the banner's rendering, z its
// show/hide animation, h() hides it.
package zendesk.ui.android.common.buttonbanner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ButtonBannerView extends FrameLayout {
    public a_2 s = new a_2(new a_2.a_3());
    public ValueAnimator z = ValueAnimator.ofFloat(0f, 1f);

    public ButtonBannerView(Context context) {
        super(context);
    }

    public void h() {
        setVisibility(View.GONE);
    }
}
