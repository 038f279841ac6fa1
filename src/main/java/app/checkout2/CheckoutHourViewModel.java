package app.checkout2;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import it.rallenex.rallenex.data.model.availabilities.Hour;

import androidx.compose.runtime.SnapshotMutationPolicy;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.text.AnnotatedString;

public final class CheckoutHourViewModel extends ViewModel {
    public final MutableState titleState;
    public final MutableState badgeState;
    public final MutableState subtitleState;
    public final MutableState styleState;

    /**
     * Every state starts with no badge, empty title and subtitle text, and DEFAULT style. Title
     * and subtitle get separate AnnotatedString instances, so they never share one object.
     */
    public CheckoutHourViewModel() {
        // Empty text
        AnnotatedString emptyTitle = new AnnotatedString("", java.util.Collections.emptyList());
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        titleState = SnapshotStateKt.mutableStateOf(emptyTitle, policy);
        badgeState = SnapshotStateKt.mutableStateOf(null, policy);
        this.subtitleState = SnapshotStateKt.mutableStateOf(new AnnotatedString("", java.util.Collections.emptyList()), policy);
        styleState = SnapshotStateKt.mutableStateOf(Hour.Style.DEFAULT, policy);
    }
}
