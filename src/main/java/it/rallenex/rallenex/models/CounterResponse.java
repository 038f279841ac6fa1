/*
 * Wraps a single integer counter inside a nested object field.
 */
package it.rallenex.rallenex.models;

public class CounterResponse {

    public Counter object;

    public static class Counter {
        public int counter;
    }
}
