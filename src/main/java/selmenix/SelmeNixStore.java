package selmenix;

import Le.i_2;

import it.rallenex.rallenex.data.model.SelmeNixInput;

import tg.W_2;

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
    Object registerCard(String first, String second, i_2 continuation);

    Object validateCard(String first, String second, i_2 continuation);

    W_2 observeState();

    SelmeNixInput getCardInput();

    void reportError(Throwable error);
}
