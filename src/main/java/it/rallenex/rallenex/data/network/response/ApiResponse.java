/*
 * Common base for response wrappers, each exposing its payload through getValue.
 */
package it.rallenex.rallenex.data.network.response;

@SuppressWarnings("unused")
abstract class ApiResponse<T> {

    abstract public T getValue();
}
