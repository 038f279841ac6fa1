/*
 * Inflation function for a view binding. It inflates f_plus_change_payment against the given
 * parent without attaching it, and adds the view itself only when the third argument is true. The
 * root must be a FragmentContainerView, which it wraps in a FourthFragmentHostBinding.
 */
package plus.changepayment;

import app.view.binding.FourthFragmentHostBinding;
import it.rallenex.rallenex.R;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function3;

public final class FragmentLayoutInflater implements Function3 {
    @Override
    public final Object invoke(Object layoutInflater, Object viewGroup, Object attach) {
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        ViewGroup viewGroup2 = (ViewGroup) viewGroup;
        // A null inflater or parent fails here, naming the parameter, before anything is inflated.
        Intrinsics.checkNotNullParameter(layoutInflater2, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup2, "parent");
        boolean attachToParent = ((Boolean) attach).booleanValue();
        View view = layoutInflater2.inflate(R.layout.f_plus_change_payment, viewGroup2, false);
        if (attachToParent) {
            viewGroup2.addView(view);
        }
        if (view == null) {
            throw new NullPointerException("rootView");
        } else {
            FragmentContainerView fragmentContainerView = (FragmentContainerView) view;
            // The same container fills both arguments of the binding.
            FourthFragmentHostBinding fragmentHostBinding = new FourthFragmentHostBinding(fragmentContainerView, fragmentContainerView);
            // The fragment this returns is not kept.
            fragmentContainerView.getFragment();
            return fragmentHostBinding;
         }
    }
}
