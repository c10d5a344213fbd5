/*
 * Ties the views of the activity_main layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload reads the layout and hands its root to bind. bind
 * finds the offline panel, progress bar and web view by ID, wraps the panel in PanelStateBinding
 * and builds the object. A missing view stops binding with a NullPointerException naming that ID.
 */
package com.zaltazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltazo.app.R;

/**
 * View binding for {@code activity_main}.
 */
public final class ActivityMainBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the cast root for both this and mainRoot, so the two always
     * refer to the same layout.
     */
    @NonNull private final ConstraintLayout rootView;

    public final ConstraintLayout mainRoot;
    /**
     * Holds the included panel; its fields come from PanelStateBinding.bind on the view found
     * under the offlinePanel ID.
     */
    public final PanelStateBinding offlinePanel;
    public final ProgressBar progressBar;
    public final WebView webView;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout mainRoot,
                                @NonNull PanelStateBinding offlinePanel,
                                @NonNull ProgressBar progressBar,
                                @NonNull WebView webView) {
        this.rootView = rootView;
        this.mainRoot = mainRoot;
        this.offlinePanel = offlinePanel;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is done by hand below, and bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The layout's root must itself be a ConstraintLayout; any other view type makes this cast
        // throw ClassCastException before any child is looked up.
        ConstraintLayout mainRoot = (ConstraintLayout) rootView;

        // Lookups run in this order, so when several views are missing the error names the offline
        // panel first, then the progress bar, then the web view.
        View offlinePanelView = ViewBindings.findChildViewById(rootView, R.id.offlinePanel);
        if (offlinePanelView == null) {
            throw nullFor(rootView, R.id.offlinePanel);
        }
        // The panel's own children are checked inside PanelStateBinding.bind, which can throw the
        // same kind of error for one of its own IDs.
        PanelStateBinding offlinePanel = PanelStateBinding.bind(offlinePanelView);

        ProgressBar progressBar = ViewBindings.findChildViewById(
                rootView, R.id.progressBar);
        if (progressBar == null) {
            throw nullFor(rootView, R.id.progressBar);
        }

        WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
        if (webView == null) {
            throw nullFor(rootView, R.id.webView);
        }

        return new ActivityMainBinding(mainRoot, mainRoot, offlinePanel, progressBar, webView);
    }

    @NonNull
    private static NullPointerException nullFor(@NonNull View rootView, int id) {
        // Resolves the numeric ID to its full resource name, in the form package:id/name, so the
        // message says which view is absent.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
