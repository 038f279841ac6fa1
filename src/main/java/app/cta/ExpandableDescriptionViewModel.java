/*
 * Keeps an expandable description's display values in Compose snapshot state, so composables that
 * read them update when they change. The expand state starts collapsed and is flipped by
 * toggleExpanded. getCurrentStyle then picks one of two plain style fields according to that
 * state, and each ExpandState carries the line limit for its mode. The constructor also sets the
 * shared delegate's editOrderScope from this view model.
 */
package app.cta;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p0_2;

import app.button.ButtonActionsViewModelDelegate;
import app.compose.ActionRunnable;
import app.helpers.EmptyValues;

import l4.Color2;

import it.rallenex.rallenex.data.model.DynamicIcon;

public final class ExpandableDescriptionViewModel extends ViewModel {
    public final ButtonActionsViewModelDelegate dataSource;
    public final  ParcelableSnapshotMutableState actionState;
    public final  ParcelableSnapshotMutableState textStyleState;
    public final  ParcelableSnapshotMutableState iconState;
    public final  ParcelableSnapshotMutableState titleState;
    public final  ParcelableSnapshotMutableState priceState;
    public final  ParcelableSnapshotMutableState expandState;

    /**
     * These two style fields are plain fields, not snapshot state, and stay null until assigned;
     * changing them alone notifies no reader, and getCurrentStyle may return null.
     */
    public  androidx.compose.ui.text.AnnotatedString collapsedStyle;
    public  androidx.compose.ui.text.AnnotatedString expandedStyle;
    public boolean loading;
    public ActionRunnable selectedItem;

    public ExpandableDescriptionViewModel(ButtonActionsViewModelDelegate dataSource) {
        this.dataSource = dataSource;
        // Every state uses structural equality, so setting a value equal to the current one does
        // not notify readers.
        this.actionState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // Text style starts at EmptyValues.EMPTY while the icon, title, price and action states
        // start null, so getIcon and getOverlay return null until they are set.
        this.textStyleState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(EmptyValues.EMPTY, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.iconState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.titleState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.priceState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        this.expandState = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(ExpandState.COLLAPSED, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        // The delegate's editOrderScope is overwritten by each view model built with that
        // delegate, so the last one constructed holds it.
        this.dataSource.editOrderScope = p0_2.a(this);
    }

    public final ExpandState getState() {
        return (ExpandState)this.expandState.getValue();
    }

    public final Color2 getOverlay() {
        return (Color2)this.priceState.getValue();
    }

    public final DynamicIcon getIcon() {
        return (DynamicIcon)this.iconState.getValue();
    }

    public final androidx.compose.ui.text.AnnotatedString getTextStyle() {
        return (androidx.compose.ui.text.AnnotatedString)this.textStyleState.getValue();
    }

    public final void toggleExpanded() {
        ExpandState state = this.getState();
        // COLLAPSED becomes EXPANDED and back again; the default branch cannot be reached with two
        // constants, and a null state would throw NullPointerException at the switch.
        switch (state) {
            case COLLAPSED:
                state = ExpandState.EXPANDED;
            break;
            case EXPANDED:
                state = ExpandState.COLLAPSED;
            break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        this.expandState.setValue(state);
    }

    public final androidx.compose.ui.text.AnnotatedString getCurrentStyle() {
        switch (this.getState()) {
            case COLLAPSED:
                return collapsedStyle;
            case EXPANDED:
                return expandedStyle;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public enum ExpandState {
        /**
         * getMaxLines gives Integer.MAX_VALUE when expanded and 1 when collapsed, so a reader
         * applying it as a line limit gets no practical cap versus a single line.
         */
        EXPANDED(Integer.MAX_VALUE),
        COLLAPSED(1);
        private static final Me.a_2 ENTRIES = Ak.d_2.o(values());
        private final int maxLines;
        ExpandState(int currentMax) {
            this.maxLines = currentMax;
        }

        public static Me.a_2<ExpandState> getEntries() {
            return ENTRIES;
        }

        public final int getMaxLines() {
            return this.maxLines;
        }
    }
}
