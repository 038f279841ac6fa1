/*
 * Card-entry dialog around Stripe's CardMultilineWidget. The save button reads the entered card
 * and, when the widget yields one, passes it to the host activity's createCard. The host activity
 * must implement CardListener, because it is cast to that type on attach, and again at save time
 * if the listener is still missing. The keyboard is requested visible when the dialog opens.
 */
package it.rallenex.rallenex.views.dialogs.cartcheckout;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.stripe.android.model.Card;
import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.CardListener;

public class DialogCard extends DialogFragment implements View.OnClickListener {

    private Button saveCardButton;
    private Toolbar toolbar;
    private CardMultilineWidget cardFormView;
    private CardListener listener;

    /**
     * Needs no arguments; all state comes from the card widget.
     */
    public static DialogCard newInstance() {
        DialogCard dialogCard = new DialogCard();
        return dialogCard;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.detail);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            // Requests the keyboard on open. Any exception, such as a missing window, is ignored
            // so the dialog is still returned.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }catch (Exception e){
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_card, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog even after the host's state has been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        cardFormView = (CardMultilineWidget) view.findViewById(R.id.card_form);

        saveCardButton = (Button) view.findViewById(R.id.save_card);
        saveCardButton.setOnClickListener(this);
        toolbar.setTitle(R.string.checkout_add_new_card);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement CardListener.
        this.listener = (CardListener) getActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_card:
                checkSendCard();
                break;
        }
    }

    private void checkSendCard() {
        // getCard returns null when the entry is not a complete, valid card; in that case nothing
        // is sent.
        Card card = cardFormView.getCard();
        if (card != null) {
            getListener().createCard(card);
        }
    }

    /**
     * Fallback for when onAttach(Context) has not set the listener: it casts the activity at click
     * time.
     */
    private CardListener getListener(){
        if(this.listener==null){
            this.listener = (CardListener) getActivity();
        }
        return this.listener;
    }
}
