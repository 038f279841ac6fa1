/*
 * View model base that exposes the state and event holders of a ScreenViewModelDelegate through
 * the RecaptchaStateSource accessors. It also starts string-state collection when its network
 * delegate is initialised.
 */
package app.architecture;

import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModelKt;

import Af.Permissions;
import Ce.RecaptchaRunner;
import Ce.RecaptchaStateSource;
import Ce.ScreenViewModelDelegate;
import kotlinx.coroutines.flow.Flow;
import qg.CoroutineBuilders;
import tg.k0_2;

import java.util.List;

public abstract class StateViewModel<T extends ScreenUiState> extends MutableStateViewModel<T> implements RecaptchaStateSource {
    public final ScreenViewModelDelegate dependencies;

    @Override
    public final k0_2 getFlow() {
        return this.dependencies.loadingState;
    }

    @Override
    public final k0_2 getErrors() {
        return this.dependencies.errorState;
    }

    /**
     * Returns errorEvents, while getMessageState below returns loadingEvents.
     */
    @Override
    public final P_2 getLoadState() {
        return this.dependencies.errorEvents;
    }

    @Override
    public final P_2 getMessageState() {
        return this.dependencies.loadingEvents;
    }

    @Override
    public final List<Flow<Boolean>> getLoadingFlows() {
        return Permissions.toFlowList(this.dependencies.loadingState);
    }

    public StateViewModel(ScreenViewModelDelegate dependencies) {
        super(null, null, 1);
        this.dependencies = dependencies;
    }

    @Override
    public final void initNetworkDelegate() {
        // The parent setup runs first. Then a StringsStateCollector is launched in viewModelScope,
        // so it is cancelled when the view model is cleared.
        super.initNetworkDelegate();
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new StringsStateCollector((StateViewModel<ScreenUiState>) (StateViewModel) this, null), 3);
    }

    /**
     * Same as the one-argument constructor, except that it hands networkManager to the parent
     * instead of null.
     */
    public StateViewModel(ScreenViewModelDelegate dependencies, RecaptchaRunner networkManager) {
        super(null, networkManager, 1);
        this.dependencies = dependencies;
    }
}
