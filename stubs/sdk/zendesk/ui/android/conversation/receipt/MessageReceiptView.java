// Stand-in for zendesk.ui.android.conversation.receipt.MessageReceiptView of the Zendesk UI SDK
// (not served by any registry here): only the members called. label is the label, icon the icon,
// rendering the rendering (rendering.state its state: position the receipt position, shouldAnimate
// whether the receipt animates); showLabel() shows the label.
package zendesk.ui.android.conversation.receipt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageReceiptView extends FrameLayout {
    public View label;
    public View icon;
    public Rendering rendering = new Rendering();

    public MessageReceiptView(Context context) {
        super(context);
        label = new TextView(context);
        icon = new ImageView(context);
    }

    public void showLabel() {
        label.setVisibility(View.VISIBLE);
    }

    public static final class Rendering {
        public State state = new State();
    }

    public static final class State {
        public Object position;
        public boolean shouldAnimate;
    }
}
