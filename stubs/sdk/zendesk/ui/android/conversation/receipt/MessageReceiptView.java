// Stand-in for zendesk.ui.android.conversation.receipt.MessageReceiptView of the Zendesk UI SDK
// (not served by any registry here): only the members called. b is the label, c the icon, d the
// rendering (d.a its state: b the receipt position, f whether the receipt animates); a() shows
// the label.
package zendesk.ui.android.conversation.receipt;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageReceiptView extends FrameLayout {
    public View b;
    public View c;
    public Rendering d = new Rendering();

    public MessageReceiptView(Context context) {
        super(context);
        b = new TextView(context);
        c = new ImageView(context);
    }

    public void a() {
        b.setVisibility(View.VISIBLE);
    }

    public static final class Rendering {
        public State a = new State();
    }

    public static final class State {
        public Object b;
        public boolean f;
    }
}
