package it.rallenex.rallenex.utils.arch;

import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builder-kind class. Link an Observer to a LiveData. <br/>
 * To instantiate it use the {@link Builder} class.
 *
 * @param <T> The Type of Resource data.
 */
public class ResourceObserver<T> implements Observer<Resource<T>> {

    @Nullable
    private final OnSuccessListener<T> successListener;
    @Nullable
    private final OnErrorListener errorListener;
    @Nullable
    private final OnLoadingListener<T> loadingListener;
    @Nullable
    private final OnChangedListener<T> changedListener;

    /**
     * Package-private; instances come from Builder or a subclass.
     */
    ResourceObserver(@Nullable OnSuccessListener<T> successListener,
                     @Nullable OnErrorListener errorListener,
                     @Nullable OnLoadingListener<T> loadingListener,
                     @Nullable OnChangedListener<T> changedListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.loadingListener = loadingListener;
        this.changedListener = changedListener;
    }

    @Override
    public void onChanged(@Nullable Resource<T> resource) {
        // Null resources are ignored completely, including by changedListener.
        if (resource == null) {
            return;
        }
        // Only the listener matching the current status runs. A status with no listener set is
        // skipped silently.
        switch (resource.getStatus()) {
            case SUCCESS:
                if (successListener != null) successListener.onSuccess(resource.getData());
                break;
            case ERROR:
                if (errorListener != null) errorListener.onError(resource.getError());
                break;
            case LOADING:
                // LOADING passes whatever data the resource carries, which may be previous data or
                // null.
                if (loadingListener != null) loadingListener.onLoading(resource.getData());
                break;
        }
        // Runs after the status-specific listener, for every non-null resource whatever its
        // status.
        if (changedListener != null) changedListener.onChanged(resource);
    }

    /**
     * Receives the data of a SUCCESS resource.
     */
    public interface OnSuccessListener<T> {

        void onSuccess(@NonNull T data);
    }

    public interface OnErrorListener {

        /**
         * @param error The error received from the current Resource.
         */
        void onError(@NonNull Throwable error);
    }

    public interface OnLoadingListener<T> {

        /**
         * @param data Previous data if available.
         */
        void onLoading(@Nullable T data);
    }

    public interface OnChangedListener<T> {

        /**
         * @param resource The received Resource.
         */
        void onChanged(@NonNull Resource<T> resource);
    }

    /**
     * @param <T> The Type of Resource data.
     */
    public static class Builder<T> {

        @Nullable
        OnSuccessListener<T> successListener;
        @Nullable
        OnErrorListener errorListener;
        @Nullable
        OnLoadingListener<T> loadingListener;
        @Nullable
        OnChangedListener<T> changedListener;

        /**
         * Every listener is optional; leaving one unset just skips that status.
         */
        public Builder() {

        }

        /**
         * @param successListener Called when the Resource status is {@link Resource.Status#SUCCESS}
         * @return Return this builder in order to chain operations if needed.
         */
        public Builder<T> onSuccess(@Nullable OnSuccessListener<T> successListener) {
            this.successListener = successListener;
            return this;
        }

        /**
         * @param errorListener Called when the Resource status is {@link Resource.Status#ERROR}
         * @return Return this builder in order to chain operations if needed.
         */
        public Builder<T> onError(@Nullable OnErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * @param loadingListener Called when the Resource status is {@link Resource.Status#LOADING}
         * @return Return this builder in order to chain operations if needed.
         */
        public Builder<T> onLoading(@Nullable OnLoadingListener<T> loadingListener) {
            this.loadingListener = loadingListener;
            return this;
        }

        /**
         * @param changedListener Called every time a new Resource is received.
         * @return Return this builder in order to chain operations if needed.
         */
        public Builder<T> onChanged(@Nullable OnChangedListener<T> changedListener) {
            this.changedListener = changedListener;
            return this;
        }

        /**
         * @return Return the built observer.
         */
        public ResourceObserver<T> build() {
            // The builder can be reused; each call returns a new observer with the listeners set
            // at that moment.
            return new ResourceObserver<>(successListener, errorListener, loadingListener, changedListener);
        }
    }
}
