package selmenix;

import kotlin.coroutines.Continuation;

import it.rallenex.rallenex.data.model.SelmeNixInput;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Operazioni sulla carta fedeltà; i metodi sospesi ricevono la continuation come ultimo parametro.
 */
public interface SelmeNixStore {

    void saveCardNumber(String cardNumber);

    void setCardInput(SelmeNixInput cardInput);

    /**
     * registerCard and validateCard take two strings, with the continuation last, and return a
     * plain Object.
     */
    Object registerCard(String first, String second, Continuation continuation);

    Object validateCard(String first, String second, Continuation continuation);

    SharedFlow observeState();

    SelmeNixInput getCardInput();

    void reportError(Throwable error);
}
