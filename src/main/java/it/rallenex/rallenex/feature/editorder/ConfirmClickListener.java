package it.rallenex.rallenex.feature.editorder;

/**
 * Interfaccia per gestire il click del tasto "OK" dell'activity con la lista dei prodotti
 * non disponibili durante la modifica di un ordine.
 */
public interface ConfirmClickListener {
	/**
	 * Fired by the OK button in the adapter's footer; the activity forwards it to the presenter.
	 */
	void onConfirmButtonClicked();
}
