package rendering

/**
 * A view that redraws itself from an update of its rendering state: render gets a function that
 * turns the current state into the new one.
 */
interface EventSender<T> {
    fun render(renderingUpdate: (T) -> T)
}
