/*
 * Splash fragment that inflates a layout with a progress bar and a version label. No arguments or
 * listener are read. The label text is fixed in code, and it stays visible only when the running
 * app is debuggable.
 */
package it.rallenex.rallenex.views.fragments.authentication;

import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.rallenex.rallenex.R;

public class SplashScreenFragment extends Fragment {

    private TextView tvVersion;
    private ProgressBar progressBar;

    public static SplashScreenFragment createInstance(){
        SplashScreenFragment frag = new SplashScreenFragment();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_splashenter,container,false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        // The version string is a literal, so the label shows exactly this text whatever the
        // installed package reports.
        tvVersion.setText("2.26.0 build n\u00b0162");
        // the version label is hidden in release builds
        if ((inflater.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
            // GONE rather than INVISIBLE, so in a non-debuggable build the label also takes no
            // space in the layout.
            tvVersion.setVisibility(View.GONE);
        }
        return view;
    }
}
