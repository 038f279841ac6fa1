/*
 * Callback interface that hands a single note string to a listener.
 */
package it.rallenex.rallenex.interfaces.store;

public interface OnNoteChange {
    void changeNote(String note);
}
