package app.checkout2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.ViewModel;

import it.rallenex.rallenex.data.model.availabilities.Hour;

import composestate.SnapshotPolicy;

import snapshot.SnapshotStates;

import text.AnnotatedText;

public final class CheckoutHourViewModel extends ViewModel {
    public final ParcelableSnapshotMutableState titleState;
    public final ParcelableSnapshotMutableState badgeState;
    public final ParcelableSnapshotMutableState subtitleState;
    public final ParcelableSnapshotMutableState styleState;

    /**
     * Every state starts with no badge, empty title and subtitle text, and DEFAULT style. Title
     * and subtitle get separate AnnotatedText instances, so they never share one object.
     */
    public CheckoutHourViewModel() {
        // Empty text
        AnnotatedText emptyTitle = new AnnotatedText(6, "", null);
        SnapshotPolicy policy = SnapshotPolicy.DEFAULT;
        titleState = SnapshotStates.mutableStateOf(emptyTitle, policy);
        badgeState = SnapshotStates.mutableStateOf(null, policy);
        this.subtitleState = SnapshotStates.mutableStateOf(new AnnotatedText(6, "", null), policy);
        styleState = SnapshotStates.mutableStateOf(Hour.Style.DEFAULT, policy);
    }
}
