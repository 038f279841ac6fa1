package it.rallenex.rallenex.utils.arch;

import androidx.lifecycle.LiveData;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builder-kind class. Link an Observer to a LiveData. <br/>
 * To instantiate it use the {@link Builder} class.
 *
 * @param <T> The Type of Resource data.
 */
public class DisposableResourceObserver<T> extends ResourceObserver<T> {

    @NonNull
    private final LiveData<Resource<T>> liveData;
    @Nullable
    private final DisposeChecker<T> disposeChecker;
    @Nullable
    private final DisposeAction<T> disposeAction;

    /**
     * Package-private; instances are created only through Builder.
     */
    DisposableResourceObserver(@NonNull LiveData<Resource<T>> liveData,
                               @Nullable ResourceObserver.OnSuccessListener<T> successListener,
                               @Nullable ResourceObserver.OnErrorListener errorListener,
                               @Nullable ResourceObserver.OnLoadingListener<T> loadingListener,
                               @Nullable ResourceObserver.OnChangedListener<T> changedListener,
                               @Nullable DisposeChecker<T> disposeChecker,
                               @Nullable DisposeAction<T> disposeAction) {
        super(successListener, errorListener, loadingListener, changedListener);
        this.liveData = liveData;
        this.disposeChecker = disposeChecker;
        this.disposeAction = disposeAction;
    }

    @Override
    public void onChanged(@Nullable Resource<T> resource) {
        // Listeners run first, so the resource that triggers disposal is still delivered to them.
        super.onChanged(resource);
        // A null resource reaches no listener and never triggers disposal.
        if (resource == null) {
            return;
        }
        // If true, the observer needs to be removed
        boolean shouldBeDisposed = disposeChecker != null ? disposeChecker.shouldBeDisposed(resource) :
                resource.getStatus() != Resource.Status.LOADING;
        // Without a DisposeChecker, the observer removes itself on the first SUCCESS or ERROR. It
        // stays attached only while resources are LOADING, so it sees at most one terminal value.
        if (shouldBeDisposed) {
            // A DisposeAction fully replaces removeObserver. It must detach the observer itself,
            // or the observer keeps receiving values.
            if (disposeAction != null) disposeAction.dispose(liveData, this);
            else liveData.removeObserver(this);
        }
    }

    /**
     * Receive Resource and check if must be disposed.
     *
     * @param <T> The Type of Resource data.
     */
    public interface DisposeChecker<T> {

        /**
         * @param resource The current Resource received.
         * @return True if the observer must be removed.
         */
        boolean shouldBeDisposed(@NonNull Resource<T> resource);
    }

    /**
     * @param <T> The Type of Resource data.
     */
    public interface DisposeAction<T> {

        /**
         * Perform dispose
         *
         * @param liveData The observable of the Observer.
         * @param observer The Observer to be disposed.
         */
        void dispose(@NonNull LiveData<Resource<T>> liveData, @NonNull ResourceObserver<T> observer);
    }

    /**
     * @param <T> the Type of Resource data
     */
    public static class Builder<T> extends ResourceObserver.Builder<T> {

        @NonNull
        private final LiveData<Resource<T>> liveData;
        @Nullable
        DisposeChecker<T> disposeChecker;
        @Nullable
        DisposeAction<T> disposeAction;

        /**
         * The observer always detaches from this same LiveData, so the built observer must be
         * registered on it and not on another source.
         */
        public Builder(@NonNull LiveData<Resource<T>> liveData) {
            super();
            this.liveData = liveData;
        }

        /**
         * These overrides only narrow the return type, so chained calls can still reach
         * disposeChecker and disposeAction.
         */
        @Override
        public DisposableResourceObserver.Builder<T> onSuccess(@Nullable OnSuccessListener<T> successListener) {
            super.onSuccess(successListener);
            return this;
        }

        @Override
        public DisposableResourceObserver.Builder<T> onError(@Nullable OnErrorListener errorListener) {
            super.onError(errorListener);
            return this;
        }

        @Override
        public DisposableResourceObserver.Builder<T> onLoading(@Nullable OnLoadingListener<T> loadingListener) {
            super.onLoading(loadingListener);
            return this;
        }

        @Override
        public DisposableResourceObserver.Builder<T> onChanged(@Nullable OnChangedListener<T> changedListener) {
            super.onChanged(changedListener);
            return this;
        }

        /**
         * Assign a DisposeChecker which is responsible in order to verify if the
         * Observer can be disposed or not.
         *
         * @param disposeChecker The DisposeChecker that will be notified of Resource changes or null to delete it
         * @return Return this builder in order to chain operations if needed.
         */
        public DisposableResourceObserver.Builder<T> disposeChecker(@Nullable DisposeChecker<T> disposeChecker) {
            this.disposeChecker = disposeChecker;
            return this;
        }

        /**
         * Assign a DisposeAction which is responsible to dispose the Observer.
         * This function instead of removing the Observer from the Observable,
         * notify to the DisposeAction that than will removing observer from the
         * Observable.
         *
         * @param disposeAction The DisposeAction to be assigned to the Observer or null to delete it
         * @return Return this builder in order to chain operations if needed.
         */
        public DisposableResourceObserver.Builder<T> disposeAction(@Nullable DisposeAction<T> disposeAction) {
            this.disposeAction = disposeAction;
            return this;
        }

        @Override
        public DisposableResourceObserver<T> build() {
            // Each build creates a new observer from the builder's current fields. Later builder
            // changes do not affect observers already built.
            return new DisposableResourceObserver<>(liveData, successListener, errorListener,
                    loadingListener, changedListener, disposeChecker, disposeAction);
        }
    }
}
