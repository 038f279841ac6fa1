/*
 * Draws the change-payment screen in Compose from a view model and its fragment. Each run that is
 * not skipped collects eight view-model flows into State. It takes one pending screen event and
 * applies it, observes a message LiveData, builds annotated texts and remembered callbacks, and
 * then calls CardList. A remembered mutable Pair is the state shared between runs: SwitchCallback,
 * DeleteCardConfirmAction and StateReset all receive it. When its first element is true and delete
 * data is present, a confirmation dialog is also shown. The replace groups must open and close in
 * the same order on every run, because remembered values are matched by position.
 */
package it.rallenex.rallenex.feature.plus.changepayment;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.actions.DeleteCardConfirmAction;
import app.architecture.ErrorResponseEvent;
import app.architecture.ScreenEvent;
import app.barcodesearch.SwitchCallback;
import app.dynamictext.DynamicStringKtKt;
import app.dynamictext.EventHandlersKt;
import app.dynamictext.ObserveExtensionsKt;
import app.orderfeedback.StateReset;
import app.search.AlertDialogsKt;
import app.search.PaymentReloadCallback;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.theme.Color2;
import app.transport.Strings;

import it.rallenex.rallenex.data.model.DeleteConfirmationData;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import plus.changepayment.PaymentAction;
import plus.changepayment.PlusCardsKt;
import plus.changepayment.PlusChangePaymentViewModel;

/**
 * Holds the view model that supplies every flow and callback target, and the fragment used for
 * error events and back navigation.
 */
public final class PlusChangePaymentContent implements Function2<Composer, Integer, Unit> {
    public final PlusChangePaymentViewModel viewModel;
    public final PlusChangePaymentFragment fragment;

    public PlusChangePaymentContent(PlusChangePaymentViewModel plusChangePaymentViewModel, PlusChangePaymentFragment plusChangePaymentFragment) {
        this.viewModel = plusChangePaymentViewModel;
        this.fragment = plusChangePaymentFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // The value 1 is passed as the second argument to SwitchCallback and StateReset.
        int i = 1;
        // When this condition holds, only composer2.skipToGroupEnd() runs: no flow is collected, no event is
        // consumed and nothing is drawn.
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            // The low two bits of num decide whether skipping is possible: num 6 gives 6 & 3 = 2,
            // while num 7 gives 3 and always recomposes.
            composer2.skipToGroupEnd();
        } else {
            PlusChangePaymentViewModel plusChangePaymentViewModel = this.viewModel;
            EmptyList emptyList = EmptyList.INSTANCE;
            // Each flow becomes a State that is read further down; the second argument is the
            // value held until the flow emits: EmptyList for the text lists, an empty string for
            // the summary, FALSE for the error flag and null for the delete data.
            State amount = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getAmountFlow(), emptyList, EmptyCoroutineContext.INSTANCE, composer2, 0, 0);
            State paymentMethod = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getPaymentMethodFlow(), emptyList, EmptyCoroutineContext.INSTANCE, composer2, 0, 0);
            State card = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getCardFlow(), emptyList, EmptyCoroutineContext.INSTANCE, composer2, 0, 0);
            State summary = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getSummaryFlow(), "", EmptyCoroutineContext.INSTANCE, composer2, 0, 0);
            State confirm = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getConfirmFlow(), emptyList, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);
            State error = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getErrorFlow(), Boolean.FALSE, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);
            // The value of this State is later cast to DeleteConfirmationData, so the flow must
            // emit that type or null.
            State deleteConfirmationData = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getAddressFlow(), null, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);
            State events = SnapshotStateKt.collectAsState(plusChangePaymentViewModel.getEvents(), emptyList, EmptyCoroutineContext.INSTANCE, composer2, 48, 0);

            // This slot has no key check, so the Pair is created once as (false, null) and
            // survives every recomposition; under structural equality, setting an equal Pair
            // triggers no new run.
            composer2.startReplaceGroup(850394320);
            Object obj = composer2.rememberedValue();
            Object composerEmpty = Composer.Companion.getEmpty();
            if (obj == composerEmpty) {
                obj = SnapshotStateKt.mutableStateOf(new Pair<>(Boolean.FALSE, null), SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(obj);
            }
            MutableState mutableState = (MutableState) obj;
            composer2.endReplaceGroup();

            // Handle the pending screen event
            ScreenEvent removeEvent = plusChangePaymentViewModel.removeEvent((List) events.getValue());
            // Only ErrorResponseEvent and PaymentAction.NavigateBack are acted on; any other
            // event, or a null result, passes through without effect here.
            boolean z = removeEvent instanceof ErrorResponseEvent;
            PlusChangePaymentFragment plusChangePaymentFragment = this.fragment;
            if (z) {
                EventHandlersKt.applyEvent(plusChangePaymentFragment, (ErrorResponseEvent) removeEvent);

            } else if (removeEvent instanceof PaymentAction.NavigateBack) {
                plusChangePaymentFragment.getNavigationHandler().navigate(null, null);
            }

            // Observe message event
            LiveData messageLiveData = plusChangePaymentViewModel.getMessageLiveData();
            // The composition supplies the lifecycle owner that is handed to observeWith together
            // with the message LiveData.
            LifecycleOwner lifecycleOwner = composer2.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
            composer2.startReplaceGroup(850409342);
            // observeWith is called on every run that is not skipped, but the callback it receives
            // is rebuilt only when composer2.changed(viewModel) is true or the slot is composerEmpty.
            boolean l = composer2.changed(plusChangePaymentViewModel);
            Object f = composer2.rememberedValue();
            if (l || f == composerEmpty) {
                f = new PaymentReloadCallback(plusChangePaymentViewModel);
                composer2.updateRememberedValue(f);
            }
            composer2.endReplaceGroup();
            ObserveExtensionsKt.observeWith(messageLiveData, lifecycleOwner, (Function1) f);

            // A null list leaves its text null instead of producing an annotated string; each text
            // has its own fallback color: BLACK_100 for the amount, NAVY_100 for the payment
            // method and WHITE for the card.
            List rawAmount = (List) amount.getValue();
            AnnotatedString amount1 = rawAmount != null ? DynamicStringKtKt.buildAnnotatedStringWithFallback(rawAmount, Color2.BLACK_100) : null;
            List rawPaymentMethod = (List) paymentMethod.getValue();
            AnnotatedString paymentMethod1 = rawPaymentMethod != null ? DynamicStringKtKt.buildAnnotatedStringWithFallback(rawPaymentMethod, Color2.NAVY_100) : null;
            List rawCard = (List) card.getValue();
            AnnotatedString annotatedText = rawCard != null ? DynamicStringKtKt.buildAnnotatedStringWithFallback(rawCard, Color2.WHITE) : null;
            String summaryData = (String) summary.getValue();
            List<Object> confirmData = (List) confirm.getValue();
            // Until the error flow emits, this unboxes the FALSE initial value.
            boolean boolValue = ((Boolean) error.getValue()).booleanValue();

            // The four action objects below follow the same rule: they are rebuilt only when
            // composer2.changed(viewModel) is true or the slot is composerEmpty, and otherwise the
            // cached instance is reused.
            composer2.startReplaceGroup(850423977);
            boolean l2 = composer2.changed(plusChangePaymentViewModel);
            Object obj5 = composer2.rememberedValue();
            if (l2 || obj5 == composerEmpty) {
                // Passed to CardList as its Function1 argument, after the SwitchCallback.
                PaymentStringAction onCardSelectedAction = new PaymentStringAction(plusChangePaymentViewModel);
                composer2.updateRememberedValue(onCardSelectedAction);
                obj5 = onCardSelectedAction;
            }
            composer2.endReplaceGroup();
            Function1 function1 = (Function1) obj5;

            composer2.startReplaceGroup(850425736);
            boolean l3 = composer2.changed(plusChangePaymentViewModel);
            Object obj6 = composer2.rememberedValue();
            if (l3 || obj6 == composerEmpty) {
                // Passed to CardList as onBackClicked.
                PaymentEventAction backClickedAction = new PaymentEventAction(plusChangePaymentViewModel);
                composer2.updateRememberedValue(backClickedAction);
                obj6 = backClickedAction;
            }
            composer2.endReplaceGroup();
            Function0 function = (Function0) obj6;

            composer2.startReplaceGroup(850429518);
            boolean l5 = composer2.changed(plusChangePaymentViewModel);
            Object obj7 = composer2.rememberedValue();
            if (l5 || obj7 == composerEmpty) {
                // Passed to CardList as onAddNewCardClicked.
                CreditCardEditAction addNewCardClickedAction = new CreditCardEditAction(plusChangePaymentViewModel);
                composer2.updateRememberedValue(addNewCardClickedAction);
                obj7 = addNewCardClickedAction;
            }
            composer2.endReplaceGroup();
            Function0 function2 = (Function0) obj7;

            composer2.startReplaceGroup(850431531);
            boolean l6 = composer2.changed(plusChangePaymentViewModel);
            Object obj8 = composer2.rememberedValue();
            if (l6 || obj8 == composerEmpty) {
                // Passed to CardList as its last callback, function5.
                PaymentFieldLoadAction confirmClickedAction = new PaymentFieldLoadAction(plusChangePaymentViewModel);
                PaymentFieldLoadAction consumeConfirmAction = confirmClickedAction;
                PaymentFieldLoadAction consumeCloseAction = confirmClickedAction;
                composer2.updateRememberedValue(confirmClickedAction);
                obj8 = confirmClickedAction;
            }
            composer2.endReplaceGroup();
            Function0 function5 = (Function0) obj8;

            // These are aliases only; CardList receives CreditCardEditAction as
            // onAddNewCardClicked and PaymentEventAction as onBackClicked.
            Function0 cardFunction = function2;
            Function0 onAddNewCardClicked = cardFunction;
            Function0 onBackClicked = function;
            // There is no view-model key here, so the SwitchCallback is built once and keeps the
            // same mutableState for as long as this slot lives.
            composer2.startReplaceGroup(850427534);
            Object obj9 = composer2.rememberedValue();
            if (obj9 == composerEmpty) {
                obj9 = new SwitchCallback(mutableState, i);
                composer2.updateRememberedValue(obj9);
            }
            composer2.endReplaceGroup();

            // Of the callbacks passed to CardList, only the SwitchCallback holds mutableState; the
            // texts may be null when their lists were null.
            PlusCardsKt.CardList(amount1, paymentMethod1, annotatedText, (List) confirmData, summaryData, boolValue, onAddNewCardClicked, onBackClicked, (Function1) obj9, function1, function5, composer2, 100663296, 0);

            // Reads the first element of the remembered Pair; because it is snapshot state, a
            // change made by any callback holding it schedules another run that evaluates this
            // test again.
            boolean booleanValue = ((Boolean) ((Pair) mutableState.getValue()).getFirst()).booleanValue();
            if (booleanValue) {
                DeleteConfirmationData data = (DeleteConfirmationData) deleteConfirmationData.getValue();
                // The dialog needs both a true flag and non-null data; if the flag is true but
                // there is no data yet, nothing is drawn and the flag stays set.
                if (data != null) {
                    // This key differs from the earlier groups, so the conditional block gets its
                    // own slots, and they are used only on runs where the dialog is shown.
                    composer2.startReplaceGroup(-1518378086);
                    boolean l7 = composer2.changed(plusChangePaymentViewModel);
                    Object obj10 = composer2.rememberedValue();
                    if (l7 || obj10 == composerEmpty) {
                        // This object holds both the view model and mutableState, and it is
                        // rebuilt whenever the view model changes.
                        DeleteCardConfirmAction actionThunk = new DeleteCardConfirmAction(plusChangePaymentViewModel, mutableState);
                        composer2.updateRememberedValue(actionThunk);
                        obj10 = actionThunk;
                    }
                    Function0 function0 = (Function0) obj10;

                    // The result is compared with composerEmpty just like rememberedValue above,
                    // so the StateReset is created once and then reused, with no view-model key.
                    Object obj11 = Strings.replaceGroup(composer2, -1518372560);
                    if (obj11 == composerEmpty) {
                        StateReset stateReset = new StateReset(mutableState, i);
                        composer2.updateRememberedValue(stateReset);
                        obj11 = stateReset;
                    }
                    composer2.endReplaceGroup();

                    String message = data.getMessage();
                    String buttonConfigAction = data.getButtonConfirm();
                    String buttonConfigDismiss = data.getButtonCancel();
                    // The message and the two button labels come from the data, function0 follows
                    // the confirm label and the StateReset follows the cancel label; the first
                    // argument is null.
                    AlertDialogsKt.showGenericAlertDialog(null, message, buttonConfigAction, buttonConfigDismiss, function0, (Function0) obj11, composer2, 196608, 1);
                }
            }
        }
        // Both the skip path and the drawing path return Unit.
        return Unit.INSTANCE;
    }
}
