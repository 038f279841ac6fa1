// Stand-in for zendesk.ui.android.common.connectionbanner.ConnectionBannerView of the Zendesk UI
// SDK (not served by any registry here): only the members called. textView is the banner's text view.
package zendesk.ui.android.common.connectionbanner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ConnectionBannerView extends FrameLayout {
    public View textView;

    public ConnectionBannerView(Context context) {
        super(context);
        textView = new TextView(context);
    }
}
