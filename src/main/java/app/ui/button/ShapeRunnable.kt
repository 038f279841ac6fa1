package app.ui.button

import com.google.android.material.shape.ShapeAppearanceModel
import zendesk.ui.android.common.button.ButtonView

/** Applies [cornerSize] to the button once its text spans at least [minLineCount] lines. */
class ShapeRunnable(val buttonView: ButtonView, val minLineCount: Int, val cornerSize: Float) : Runnable {

    override fun run() {
        // Below minLineCount the shape stays as it is. A fresh model drops any other shape
        // settings.
        if (buttonView.lineCount >= minLineCount) {
            buttonView.setShapeAppearanceModel(ShapeAppearanceModel().withCornerSize(cornerSize))
        }
    }
}
