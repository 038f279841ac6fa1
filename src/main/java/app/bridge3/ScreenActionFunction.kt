/*
 * Puts six unrelated actions behind one function reference, picked by kind: a suspend product
 * call, filling the update-required screen, setting a TextView's text, handling a text field's
 * hardware key, filter show-more and checkout notes setup. In the key branch, a printable key-down
 * is committed as one character, with dead keys taken into account. Any other key event is looked
 * up in the key map and run against a selection snapshot, and changes are reported through
 * onValueChange. Kind 0 returns the call's result, kind 3 returns whether the key was handled, and
 * the other kinds return Unit.
 */
package app.bridge3

import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.widget.TextView
import app.actions.MultiActionHandler
import app.dynamictext.dynamicToAnnotatedText
import app.editing.CommitCommand
import app.filters2.FiltersViewModel
import app.flow.StateUpdates
import app.keyinput.KeyEvents
import app.keyinput.KeyInput
import app.keytype.KeyMatcher
import app.screen.ScreenRepository
import app.selection.TextFieldSelection
import app.textfield.KeyCommandRunner
import app.textfield.TextFieldHolder
import it.rallenex.rallenex.data.model.checkout.NormeLio
import it.rallenex.rallenex.data.model.screen.UpdateRequiredScreen
import it.rallenex.rallenex.data.model.search.FilterShowMore
import it.rallenex.rallenex.feature.checkout.CheckoutFragment
import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class ScreenActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * This constructor always builds kind 0 with the product metadata, so the receiver must be a
     * ScreenRepository.
     */
    constructor(receiver: Any?) : this(
        1,
        receiver,
        ScreenRepository::class.java,
        "product",
        "product(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        0
    )

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (receiver as ScreenRepository).product(p1 as Continuation<*>)
        1 -> {
            // A null screen blanks the title, description and button text, because each is set
            // through a safe call.
            val screen = p1 as UpdateRequiredScreen?
            val fragment = receiver as UpdateRequiredFragment
            val binding = fragment.getBinding2()
            binding.title.text = screen?.title
            binding.description.text = screen?.description
            binding.updateButton.text = screen?.updateButton?.dynamicToAnnotatedText()
            Unit
        }
        2 -> (receiver as TextView).setText(p1 as CharSequence?)
        3 -> {
            val event = (p1 as KeyInput).keyEvent
            val key = receiver as TextFieldHolder
            // Only ACTION_DOWN events whose unicode char is not an ISO control character can give
            // a commit. Other events leave stub null, and the key-map path is tried instead.
            val stub = if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                val combiner = key.composer
                val unicodeChar = event.unicodeChar
                // A dead key is kept pending and combined with the next character.
                val codePoint: Int? =
                    if ((Int.MIN_VALUE and unicodeChar) != 0) {
                        // Masking with Int.MAX_VALUE drops the top bit,
                        // KeyCharacterMap.COMBINING_ACCENT, and leaves the accent's code point.
                        combiner.pending = Int.MAX_VALUE and unicodeChar
                        null
                    } else {
                        val pendingChar = combiner.pending
                        if (pendingChar != null) {
                            combiner.pending = null
                            // getDeadChar returns 0 when the pair does not combine. Then the plain
                            // char is committed and the accent is dropped; a pending grave accent
                            // followed by a gives à.
                            val deadChar = KeyCharacterMap.getDeadChar(pendingChar, unicodeChar)
                            if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                // Character.toChars also covers supplementary code points, which become a two-char
                // string.
                if (codePoint != null) CommitCommand(String(Character.toChars(codePoint)), 1) else null
            } else null
            var handled = false
            val selectionState = key.buffer
            val editable = key.enabled
            // A commit on a non-editable field is not dispatched, leaves handled false and skips
            // the key map.
            if (stub != null) {
                if (editable) {
                    key.dispatch(listOf(stub))
                    selectionState.value = null
                    handled = true
                }
            } else if (KeyMatcher.matches(KeyEvents.typeOf(event), 2)) {
                val command = key.keyMap[event]
                // Commands that edit text run only on an editable field; commands with editsText
                // false run either way.
                if (command != null && (!command.editsText || editable)) {
                    val consumed = Ref.BooleanRef()
                    // consumed starts true, and handled reports whatever value the runner leaves
                    // in it.
                    consumed.element = true
                    val runner = KeyCommandRunner(command, key, consumed)
                    val layout = key.state.layoutResult()
                    val value = key.value
                    val prepared = TextFieldSelection(value, key.offsetMapping, layout, selectionState)
                    val text = prepared.text
                    runner.invoke(prepared)
                    // Only report a new value when the command changed the text or the selection.
                    if (prepared.selection != value.selection || text != value.text) {
                        key.onValueChange.invoke(value.copy(text, prepared.selection))
                    }
                    // When undo history exists, it is flagged for a snapshot after every command
                    // run, whether or not anything changed.
                    key.undoHistory?.snapshotPending = true
                    handled = consumed.element
                }
            }
            java.lang.Boolean.valueOf(handled)
        }
        4 -> {
            val more = p1 as FilterShowMore
            val viewModel = receiver as FiltersViewModel
            val result = kotlin.jvm.internal.F_2()
            StateUpdates.update(viewModel.state, MultiActionHandler(3, more, result))
            Unit
        }
        else -> {
            val notes = p1 as NormeLio
            val fragment = receiver as CheckoutFragment
            // The notes view model is filled in before stateFlow is replaced. The checkbox shows
            // only when selection is non-null, its checked state follows enabled and message is
            // cleared. load runs last, after the new state is in place.
            fragment.getBinding6().notesHeader.errorHandler = checkout.CheckoutErrorModelHandler(fragment, 2)
            fragment.notesViewModel.value.let {
                it.notesSource = fragment.primaryButton
                it.notes = notes
                it.noteTextLive.value = notes.buttonSave
                it.stateFlow.value = it.noteText().copy(
                    showCheckbox = notes.selection != null,
                    isChecked = notes.enabled,
                    message = null
                )
                it.load()
            }
            Unit
        }
    }
}
