/*
 * Has the same two callbacks as OnComfirm: a historical order count or its error.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;

public interface OnConfirmCommunication {
    void onOrdersHistoricalResponse(int size);
    void onOrdersHistoricalResponseError(S24Error error);
}
