/*
 * State contract for a screen: its event items and a loading flag.
 */
package app.architecture;

import java.util.List;

public interface ScreenUiState {
    List<ScreenEvent> getItems();

    boolean getLoading();
}
