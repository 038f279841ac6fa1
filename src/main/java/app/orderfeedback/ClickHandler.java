/*
 * Click callback whose id picks what runs on invoke; handler and target hold that branch's inputs
 * and are cast per branch. Id 0 opens a feedback popup by storing a new FeedbackPopup in a
 * MutableState, id 1 runs two callbacks in turn, id 2 passes a button's link to a callback, and
 * any other id passes a sort value. Each branch yields Unit.
 */
package app.orderfeedback;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import it.rallenex.rallenex.data.model.Button;
import it.rallenex.rallenex.data.model.search.SortByValues;

import kotlin.jvm.functions.Function1;

// Click callback lambda; the id selects which action runs
public final class ClickHandler implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object handler;
    public final Object target;

    public ClickHandler(int idx, Object handler, Object target) {
        this.id = idx;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object object0;
        int id = this.id;
        switch (id) {
            case 0: {
                OrderFeedbackViewModel viewModel = (OrderFeedbackViewModel) this.handler;
                // Label and popup button come from the view model's state as it is at click time;
                // the last two arguments are null.
                object0 = new FeedbackPopup(viewModel.getState().label, viewModel.getState().popupButton, null, null);
                ((MutableState) this.target).setValue(object0);
                return Unit.INSTANCE;
            }
            case 1: {
                ((kotlin.jvm.functions.Function0) this.handler).invoke();
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                object0 = Unit.INSTANCE;
                break;
            }
            case 2: {
                Button button = (Button) this.target;
                // A null button still invokes the callback, with a null link.
                String s = button != null ? button.getLink() : null;
                ((Function1) this.handler).invoke(s);
                object0 = Unit.INSTANCE;
                break;
            }
            default: {
                ((Function1) this.handler).invoke(((SortByValues) this.target));
                object0 = Unit.INSTANCE;
                break;
            }
        }
        return object0;
    }
}
