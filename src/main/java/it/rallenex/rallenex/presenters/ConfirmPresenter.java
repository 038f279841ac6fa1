/*
 * Asks the cart communicator for the customer's past order count and passes the count or the error
 * on to the confirm view.
 */
package it.rallenex.rallenex.presenters;

import it.rallenex.rallenex.comm.S24CartCommunication;
import it.rallenex.rallenex.interfaces.OnComfirm;
import it.rallenex.rallenex.interfaces.OnConfirmCommunication;
import it.rallenex.rallenex.models.S24Error;

public class ConfirmPresenter implements OnConfirmCommunication {

    private OnComfirm comfirmView;
    private S24CartCommunication comm24;

    public ConfirmPresenter(OnComfirm comfirmView) {
        this.comfirmView = comfirmView;
        // The communicator gets no listener here. This presenter is instead passed as the listener
        // on each getOrdersHistorical call.
        this.comm24 = new S24CartCommunication("https://www.shop-api.example/",null);
    }

    public void getOrdersHistorical() {
        comm24.getOrdersHistorical(this);
    }

    @Override
    public void onOrdersHistoricalResponse(int orders) {
        comfirmView.onOrdersHistoricalResponse(orders);
    }

    @Override
    public void onOrdersHistoricalResponseError(S24Error payload) {
        comfirmView.onOrdersHistoricalResponseError(payload);
    }
}
