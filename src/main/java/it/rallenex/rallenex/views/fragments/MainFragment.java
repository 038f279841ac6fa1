/*
 * Gives fragments a shared toolbar. If the layout has one, it becomes the host activity's support
 * action bar with a fixed background, an up icon and a title view. Tapping the icon calls
 * selectNavigationIcon, which does nothing unless a subclass overrides it.
 */
package it.rallenex.rallenex.views.fragments;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import it.rallenex.rallenex.R;

public abstract class MainFragment extends BaseFragment {
    protected Toolbar toolbar;
    private TextView tvTitleToolbar;

    @Override
    protected void setToolBar() {
        // Runs from BaseFragment's onCreateView right after inflation, so root is already set.
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        if (toolbar!= null) {
            // The host activity must be an AppCompatActivity for this cast.
            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            tvTitleToolbar = (TextView) toolbar.findViewById(R.id.tvTitleAllCategories);

            appCompatActivity.setSupportActionBar(toolbar);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setNavigationIcon(R.drawable.ic_up);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectNavigationIcon();
                }
            });
        }
    }

    @Override
    protected void findViews(View root) {

    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void selectNavigationIcon() {

    }

    /**
     * setColor, hideTitle and setTitle need the toolbar and title view, which are looked up only
     * in setToolBar.
     */
    protected void setColor(int colorBg){
        toolbar.setBackgroundColor(colorBg);
    }

    protected void hideTitle(){
        setTitle("");
    }

    protected void setTitle(String title) {
        tvTitleToolbar.setText(title);
    }
}
