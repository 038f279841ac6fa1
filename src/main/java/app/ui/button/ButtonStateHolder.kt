/*
 * Pairs a click action with a ButtonState. The Builder holds mutable copies of both, and toBuilder
 * lets an existing holder be edited and rebuilt.
 */
package app.ui.button

class ButtonStateHolder {
    val action: () -> Unit
    val state: ButtonState

    constructor() : this(ButtonStateHolder.Builder())

    constructor(builder: ButtonStateHolder.Builder) {
        this.action = builder.action
        this.state = builder.state
    }

    fun toBuilder(): ButtonStateHolder.Builder =
        Builder().apply {
            this.action = this@ButtonStateHolder.action
            this.state = this@ButtonStateHolder.state
        }

    class Builder {
        var action: () -> Unit = DefaultAction
        var state: ButtonState = ButtonState()

        /**
         * The lambda receives the current state, and its return value replaces it, for example
         * update { copy(isLoading = true) }.
         */
        fun update(update: ButtonState.() -> ButtonState) {
            state = state.update()
        }

        /** Action used when none is set; it does nothing. */
        object DefaultAction : () -> Unit {
            override fun invoke() {
            }
        }
    }
}
