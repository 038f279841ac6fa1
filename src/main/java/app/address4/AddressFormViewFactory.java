/*
 * Builds the bottom-sheet address form view when called with an inflater, a parent and an attach
 * flag, then connects the form widget to the view model. Widget callbacks point at handler objects
 * built from the view model, the close callback and a form binder. View-model streams are observed
 * with the stored lifecycle owner and fed into the save state or the binder. One AddressFormBinder
 * instance is shared by the back handler, the action handler and the observer binding, and the
 * returned holder wraps the root layout and the widget.
 */
package app.address4;

import Ce.FormFunctionBinding;
import Ce.TitleFunctionBinding;

import Eb.ClickHandler;
import Eb.DispatchingActionWrapper;

import Eh.FeatureSetupTask;

import Bd.TaskAction;
import Gc.SwitchCallback;
import Na.ModeSwitchHolder;
import Sa.AddressFormBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;

import app.dynamictext.FormObserverBinder;
import app.dynamictext.ObserveExtensionsKt;

public final class AddressFormViewFactory implements Function3 {
    public final AddressFormViewModel viewModel;
    public final kotlin.jvm.functions.Function0 callback;
    public final LifecycleOwner lifecycleOwner;
    public final AddressSaveViewModel formState;

    public AddressFormViewFactory(AddressFormViewModel viewModel, kotlin.jvm.functions.Function0 callback, LifecycleOwner lifecycleOwner, AddressSaveViewModel formState) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.lifecycleOwner = lifecycleOwner;
        this.formState = formState;
    }

    @Override
    public final Object invoke(Object o, Object o2, Object o3) {
        LayoutInflater inflater = (LayoutInflater)o;
        ViewGroup parent = (ViewGroup)o2;
        // The third argument, as returned by checkViewArgs, decides whether to attach; inflation
        // always passes false and the view is added by hand below, so the parent receives the view
        // at most once.
        boolean attachToParent = FeatureSetupTask.checkViewArgs((Boolean)o3, inflater, "inflater", parent, "parent");
        View view = inflater.inflate(R.layout.layout_bottom_sheet_address_form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        AddressFormWidget widget = (AddressFormWidget) ViewBindings.findChildViewById(view, R.id.address_form);
        // The layout must contain a view with ID address_form; otherwise the error names that ID's
        // resource at once instead of failing later.
        if (widget == null) {
            String resourceName = view.getResources().getResourceName(R.id.address_form);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        } else {
            // The cast means the layout file's root must stay a RelativeLayout, or this throws
            // ClassCastException.
            ModeSwitchHolder binding = new ModeSwitchHolder((RelativeLayout)view, widget, 0);

            AddressFormBinder adapter = new AddressFormBinder(widget);
            widget.onBackPressed = new TaskAction(5, adapter, this.viewModel);
            widget.onClose = new DispatchingActionWrapper(this.callback, 2);
            widget.onFloorSelected = new ClickHandler(this.viewModel, 5);
            LifecycleOwner owner = this.lifecycleOwner;
            ObserveExtensionsKt.observeWith(this.viewModel.deliveryAddress, owner, new TitleFunctionBinding(this.formState, 2));
            ObserveExtensionsKt.observeWith(this.viewModel.billingAddress, owner, new FormFunctionBinding(this.formState, 2));
            ActionHandler actionHandler = new ActionHandler(0, this.viewModel, adapter);
            ObserveExtensionsKt.observeWith(this.viewModel.delegate.e, owner, new SwitchCallback(actionHandler, 9));
            FormObserverBinder.bindObservers(this.viewModel, owner, adapter);
            return binding;
        }
    }
}
