/*
 * Lets the user edit a note passed in through createInstance and shows how many of 255 characters
 * remain. setupViews reads the note argument, fills the edit field and asks for the keyboard to
 * open; each edit recomputes the counter through the TextWatcher callbacks. Pressing the edit
 * button hands the trimmed text to the listener set with setListener, while the dialog stays open.
 * Only the toolbar's navigation icon dismisses it.
 */
package it.rallenex.rallenex.views.dialogs.products;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.store.OnNoteChange;

public class WriteNoteDialog extends DialogFragment implements View.OnClickListener, TextWatcher {
    private OnNoteChange listener;
    private Toolbar toolBar;
    private EditText etNote;
    private String noteSentence;
    private TextView tvNumber;
    /**
     * Used only for the counter display.
     */
    private int maxChars = 255;
    private Button btEditNote;
    private TextView tvTitleToolbar;

    public static WriteNoteDialog createInstance(String note) {
        WriteNoteDialog dialogFragment = new WriteNoteDialog();
        Bundle bundle = new Bundle();
        // Read back under the same key in setupViews; a null note leaves the edit field empty.
        bundle.putString("note", note);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.detail);
        S24Application.get().setAnalyticName("AGGIUNTA NOTA");
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_writenote, container, false);
        getDialog().getWindow().addFlags(0);
        findViews(view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Passo la nota tramite bundle
        if (getArguments() != null) {
            noteSentence = getArguments().getString("note");
        }
        if (toolBar!= null)
            setupToolBar();

        // The watcher is attached before setText so the initial note already updates the counter.
        etNote.addTextChangedListener(this);
        etNote.setText(noteSentence);
        btEditNote.setOnClickListener(this);
        tvTitleToolbar.setText(getString(R.string.write_a_note));

        // Inserisco manualmente il focus per aprire la tastiera
        if (etNote.requestFocus()) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void checkCharacters() {
        // Remaining characters, padded to two digits below 10: 250 typed characters leave 5 and
        // show "05/255", while 245 leave 10 and show "10/255".
        int input = maxChars - etNote.getText().length();
        String number = String.valueOf(input);
        if (input < 10) {
            number = "0" + number;
        }
        tvNumber.setText(number + "/" + maxChars);
    }

    private void setupToolBar() {
        toolBar.setBackgroundResource(R.color.green24);
        toolBar.setNavigationIcon(R.drawable.ic_up);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
    }

    private void findViews(View view) {
        toolBar = (Toolbar) view.findViewById(R.id.toolbar);
        etNote = (EditText) view.findViewById(R.id.etNote);
        tvNumber = (TextView) view.findViewById(R.id.tvNumber);
        btEditNote = (Button) view.findViewById(R.id.btEditNote);
        // The title view is looked up inside the toolbar, so the layout must contain the toolbar
        // for this lookup to work.
        tvTitleToolbar = (TextView) toolBar.findViewById(R.id.tvTitleAllCategories);
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btEditNote:
                // Whitespace at both ends is removed before the note is handed on; setListener
                // must have been called before the button is pressed.
                listener.changeNote(etNote.getText().toString().trim());

                break;
        }
    }

    public void setListener(OnNoteChange listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This and afterTextChanged both recompute the counter, so it is set twice per edit with
        // the same result.
        checkCharacters();
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkCharacters();
    }
}
