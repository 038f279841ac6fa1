// Stand-in for zendesk.ui.android.conversation.composer.MessageComposerView of the Zendesk UI SDK
// (not served by any registry here): only the members called. rendering is its rendering, whose
// onAttachmentOptionPicked receives the index of the attachment option picked.
package zendesk.ui.android.conversation.composer;

import android.content.Context;
import android.widget.FrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MessageComposerView extends FrameLayout {
    public Rendering rendering = new Rendering();

    public MessageComposerView(Context context) {
        super(context);
    }

    public static final class Rendering {
        public Function1<Integer, Unit> onAttachmentOptionPicked = index -> Unit.INSTANCE;
    }
}
