/*
 * Binds the activity_splash layout, a FrameLayout holding two image views, to typed fields.
 * Inflation reads the layout and passes its root to bind. bind finds both images by ID and fails
 * with a NullPointerException naming the first one missing. The root itself becomes both rootView
 * and splashRoot.
 */
package com.zaltazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltazo.app.R;

/**
 * View binding for {@code activity_splash}.
 */
public final class ActivitySplashBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind always passes the same object here as for splashRoot.
     */
    @NonNull private final FrameLayout rootView;

    public final ImageView splashBrand;
    public final ImageView splashFeatures;
    public final FrameLayout splashRoot;

    private ActivitySplashBinding(@NonNull FrameLayout rootView,
                                  @NonNull ImageView splashBrand,
                                  @NonNull ImageView splashFeatures,
                                  @NonNull FrameLayout splashRoot) {
        this.rootView = rootView;
        this.splashBrand = splashBrand;
        this.splashFeatures = splashFeatures;
        this.splashRoot = splashRoot;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing the parent lets the inflater create matching layout parameters, while false
        // leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // splashBrand is checked before splashFeatures, so if both are absent the error names
        // splashBrand.
        ImageView splashBrand = ViewBindings.findChildViewById(rootView, R.id.splashBrand);
        if (splashBrand == null) {
            throw nullFor(rootView, R.id.splashBrand);
        }

        ImageView splashFeatures = ViewBindings.findChildViewById(
                rootView, R.id.splashFeatures);
        if (splashFeatures == null) {
            throw nullFor(rootView, R.id.splashFeatures);
        }

        // The cast comes after the child lookups, so a layout missing an image reports that ID
        // even when its root is not a FrameLayout.
        FrameLayout splashRoot = (FrameLayout) rootView;
        return new ActivitySplashBinding(splashRoot, splashBrand, splashFeatures, splashRoot);
    }

    @NonNull
    private static NullPointerException nullFor(@NonNull View rootView, int id) {
        // Turns the numeric ID into its resource name for the exception message.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
