/*
 * Holds the view's callbacks and VelveLorState, fixed when built from a mutable Builder. Every
 * Builder callback starts as an instance of a no-op class, so each field is non-null and any
 * callback a caller leaves unset does nothing when invoked. The primary constructor reads the
 * builder's current values, so changing the builder afterwards does not alter a config that is
 * already built. The no-argument constructor yields all no-ops and a default state.
 */
package velvelor.internal

public class VelveLorConfig {

    public class Builder {
        /**
         * The defaults are named no-op classes rather than lambdas, so code can test with `is`
         * whether a callback was left at its default.
         */
        public var onContentClick: (() -> Unit) = NoOpContentClickAction()
        public var onCloseClick: (() -> Unit) = NoOpCloseClickAction()
        public var onRetryClick: (() -> Unit) = NoOpRetryClickAction()
        public var onTitleChanged: (String?) -> Unit = NoOpTitleChangedAction()
        public var onLoadError: (() -> Unit) = NoOpLoadErrorAction()
        public var onLinkClick: (String) -> Unit = NoOpLinkClickAction()
        public var onPageLoaded: (() -> Unit) = NoOpPageLoadedAction()
        public var onBackClick: (() -> Unit) = NoOpBackClickAction()

        /**
         * Starts from the no-argument VelveLorState: IDLE content, zero colors, empty strings and
         * no back button.
         */
        public var state: VelveLorState = VelveLorState()

        // region Default No-Op Callback implementations
        public class NoOpBackClickAction : () -> Unit {
          /**
           * Default for `onBackClick`: does nothing.
           */
          override fun invoke() {
          }
        }
        public class NoOpCloseClickAction : () -> Unit {
          /**
           * Default for `onCloseClick`: does nothing.
           */
          override fun invoke() {
          }
        }

        public class NoOpPageLoadedAction : () -> Unit {
          /**
           * Default for `onPageLoaded`: does nothing.
           */
          override fun invoke() {
          }
        }
        public class NoOpContentClickAction : () -> Unit {
          /**
           * Default for `onContentClick`: does nothing.
           */
          override fun invoke() {
          }
        }
        public class NoOpLinkClickAction : (String) -> Unit {
          /**
           * Default for `onLinkClick`: does nothing.
           */
          override fun invoke(value: String) {
          }
        }
        public class NoOpRetryClickAction : () -> Unit {
          /**
           * Default for `onRetryClick`: does nothing.
           */
          override fun invoke() {
          }
        }
        public class NoOpTitleChangedAction : (String?) -> Unit {
          /**
           * Default for `onTitleChanged`: does nothing.
           */
          override fun invoke(value: String?) {
          }
        }
        public class NoOpLoadErrorAction : () -> Unit {
          /**
           * Default for `onLoadError`: does nothing.
           */
          override fun invoke() {
          }
        }
  // endregion
      }

    public val state: VelveLorState

    public val onContentClick: (() -> Unit)

    public val onCloseClick: (() -> Unit)

    public val onRetryClick: (() -> Unit)

    public val onTitleChanged: (String?) -> Unit

    public val onLoadError: (() -> Unit)

    public val onLinkClick: (String) -> Unit

    public val onPageLoaded: (() -> Unit)

    public val onBackClick: (() -> Unit)

    /**
     * Constructs [VelveLorConfig] from the given [Builder].
     */
    public constructor(builder: Builder) {
      // Only references are copied, so the config shares the same lambda and state objects as the
      // builder.
      this.onContentClick = builder.onContentClick
      this.onCloseClick = builder.onCloseClick
      this.onRetryClick = builder.onRetryClick
      this.onTitleChanged = builder.onTitleChanged
      this.onLoadError = builder.onLoadError
      this.onLinkClick = builder.onLinkClick
      this.onPageLoaded = builder.onPageLoaded
      this.onBackClick = builder.onBackClick
      this.state = builder.state
    }

    /**
     * Equivalent to passing a fresh Builder, so every callback is a no-op and the state is the
     * default.
     */
    public constructor() : this(Builder())
}
