/*
 * Reports the number of historical orders, or an error if loading them failed.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;

public interface OnComfirm {
    void onOrdersHistoricalResponse(int size);
    void onOrdersHistoricalResponseError(S24Error error);
}
