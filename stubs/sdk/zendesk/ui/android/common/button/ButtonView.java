// Stand-in for zendesk.ui.android.common.button.ButtonView of the Zendesk UI SDK (not served by any
// registry here): only the members called. progressAnimation is the button's progress animation, if any.
package zendesk.ui.android.common.button;

import android.content.Context;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import com.google.android.material.button.MaterialButton;

public class ButtonView extends MaterialButton {
    public AnimatedVectorDrawableCompat progressAnimation;

    public ButtonView(Context context) {
        super(context);
    }
}
