package it.rallenex.rallenex.feature.cart.alert;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.data.model.DynamicStringComponent;
import it.rallenex.rallenex.databinding.FragmentCartAlertBinding;
import it.rallenex.rallenex.helper.extension.ViewBindingDelegate;
import it.rallenex.rallenex.ui.base.BaseDialogFragment;

import java.util.List;

import x.a0.a.a.j;
import x.u.NavArgsLazy;

@Metadata(bv = {1, 0, 3}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b5\u0010\u0005J\u000f\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u000f\u0010\u0006\u001a\u00020\u0003H\u0002\u00a2\u0006\u0004\b\u0006\u0010\u0005J-\u0010\u000e\u001a\u0004\u0018\u00010\r2\u0006\u0010\b\u001a\u00020\u00072\b\u0010\n\u001a\u0004\u0018\u00010\t2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0016\u00a2\u0006\u0004\b\u000e\u0010\u000fJ!\u0010\u0011\u001a\u00020\u00032\u0006\u0010\u0010\u001a\u00020\r2\b\u0010\f\u001a\u0004\u0018\u00010\u000bH\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0012J1\u0010\u001a\u001a\u00020\u00032\u0006\u0010\u0014\u001a\u00020\u00132\u0010\u0010\u0018\u001a\f\u0012\u0004\u0012\u00020\u00160\u0015j\u0002`\u00172\u0006\u0010\u0019\u001a\u00020\u0013H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0017\u0010\u001d\u001a\u00020\u00032\u0006\u0010\u001c\u001a\u00020\u0013H\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001eR\u001d\u0010$\u001a\u00020\u001f8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b \u0010!\u001a\u0004\b\"\u0010#R+\u0010-\u001a\u00020%2\u0006\u0010&\u001a\u00020%8B@BX\u0082\u008e\u0002\u00a2\u0006\u0012\n\u0004\b'\u0010(\u001a\u0004\b)\u0010*\"\u0004\b+\u0010,R\"\u0010/\u001a\u00020.8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b/\u00100\u001a\u0004\b1\u00102\"\u0004\b3\u00104\u00a8\u00066", d2 = {"Lit/rallenex/rallenex/feature/cart/alert/CartAlertFragment;", "Lg/a/a/a/d/x/e;", "Lg/a/a/e/a/a;", "", "close", "()V", "onConfirmButtonClicked", "Landroid/view/LayoutInflater;", "inflater", "Landroid/view/ViewGroup;", "container", "Landroid/os/Bundle;", "savedInstanceState", "Landroid/view/View;", "onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", "view", "onViewCreated", "(Landroid/view/View;Landroid/os/Bundle;)V", "", "titleText", "", "Lit/rallenex/rallenex/data/model/DynamicStringComponent;", "Lit/rallenex/rallenex/data/model/DynamicString;", "messageText", "buttonText", "setLabels", "(Ljava/lang/String;Ljava/util/List;Ljava/lang/String;)V", "style", "setStyle", "(Ljava/lang/String;)V", "Lit/rallenex/rallenex/feature/cart/alert/CartAlertFragmentArgs;", "args$delegate", "Landroidx/navigation/NavArgsLazy;", "getArgs", "()Lit/rallenex/rallenex/feature/cart/alert/CartAlertFragmentArgs;", "args", "Lit/rallenex/rallenex/databinding/FragmentCartAlertBinding;", "<set-?>", "binding$delegate", "Lit/rallenex/rallenex/helper/extension/ViewBindingDelegate;", "getBinding", "()Lit/rallenex/rallenex/databinding/FragmentCartAlertBinding;", "setBinding", "(Lit/rallenex/rallenex/databinding/FragmentCartAlertBinding;)V", "binding", "Lit/rallenex/rallenex/feature/cart/alert/CartAlertPresenter;", "presenter", "Lit/rallenex/rallenex/feature/cart/alert/CartAlertPresenter;", "getPresenter", "()Lit/rallenex/rallenex/feature/cart/alert/CartAlertPresenter;", "setPresenter", "(Lit/rallenex/rallenex/feature/cart/alert/CartAlertPresenter;)V", "<init>", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class CartAlertFragment extends BaseDialogFragment implements CartAlertView {
    public static final KProperty[] $$delegatedProperties = {Reflection.c(new MutablePropertyReference1Impl(Reflection.a(CartAlertFragment.class), "binding", "getBinding()Lit/rallenex/rallenex/databinding/FragmentCartAlertBinding;"))};
    public CartAlertPresenter presenter;
    public final NavArgsLazy argsDelegate = new NavArgsLazy<>(Reflection.a(CartAlertFragmentArgs.class), new ArgumentsProvider(this));
    public final ViewBindingDelegate bindingDelegate = a0.i.a.x.g.a.H5(this);

    public final FragmentCartAlertBinding getBinding() {
        return (FragmentCartAlertBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void close() {
        o4(false, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.h("inflater");
            throw null;
        }
        View view = a0.i.a.x.g.a.I5(inflater).inflate(R.layout.fragment_cart_alert, container, false);
        // Holds the id of the view looked up last, for the error message if it is missing.
        int i = R.id.confirm;
        S24Button confirm = (S24Button) view.findViewById(R.id.confirm);
        if (confirm != null) {
            i = R.id.icon;
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            if (icon != null) {
                i = R.id.message;
                TextView message = (TextView) view.findViewById(R.id.message);
                if (message != null) {
                    i = R.id.title;
                    TextView title = (TextView) view.findViewById(R.id.title);
                    if (title != null) {
                        FragmentCartAlertBinding binding = new FragmentCartAlertBinding((RelativeLayout) view, confirm, icon, message, title);
                        Intrinsics.b(binding, "FragmentCartAlertBinding\u2026heme(), container, false)");
                        this.bindingDelegate.setValue(this, $$delegatedProperties[0], binding);
                        return getBinding().rootView;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.h("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        getBinding().confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CartAlertPresenter alertPresenter = CartAlertFragment.this.presenter;
                if (alertPresenter == null) {
                    Intrinsics.j("presenter");
                    throw null;
                }
                alertPresenter.onConfirmClicked();
            }
        });
        CartAlertPresenter alertPresenter = this.presenter;
        if (alertPresenter != null) {
            alertPresenter.start(((CartAlertFragmentArgs) this.argsDelegate.getValue()).alert);
        } else {
            Intrinsics.j("presenter");
            throw null;
        }
    }

    @Override
    public void setLabels(String titleText, List<DynamicStringComponent> list, String str) {
        if (titleText == null) {
            Intrinsics.h("titleText");
            throw null;
        } else if (list == null) {
            Intrinsics.h("messageText");
            throw null;
        } else if (str != null) {
            TextView textView = getBinding().title;
            Intrinsics.b(textView, "binding.title");
            textView.setText(titleText);
            TextView textView2 = getBinding().message;
            Intrinsics.b(textView2, "binding.message");
            textView2.setText(a0.i.a.x.g.a.g5(list, getContext(), null, 2));
            Button button = getBinding().confirm;
            Intrinsics.b(button, "binding.confirm");
            button.setText(str);
        } else {
            Intrinsics.h("buttonText");
            throw null;
        }
    }

    @Override
    public void setStyle(String str) {
        if (str != null) {
            int i = R.drawable.ic_question_116dp;
            if (Intrinsics.a(str, "warning")) {
                i = R.drawable.ic_shopper_58dp;
            }
            ImageView imageView = getBinding().icon;
            Resources resources = getResources();
            Context context = getContext();
            imageView.setImageDrawable(j.b(resources, i, context != null ? context.getTheme() : null));
            return;
        }
        Intrinsics.h("style");
        throw null;
    }
}
