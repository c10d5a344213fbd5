/*
 * Binds the panel_state layout, a LinearLayout with an image, a title, a message and a retry
 * button, to typed fields. It can be inflated on its own or bound to an existing view;
 * ActivityMainBinding calls bind on the view it finds under the offlinePanel ID. bind looks up
 * each child by ID and throws a NullPointerException naming the first missing one. It then uses
 * the root as both rootView and stateRoot.
 */
package com.zaltazo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltazo.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for {@code panel_state}.
 */
public final class PanelStateBinding implements ViewBinding {

    /**
     * Returned by getRoot and passed in again as stateRoot, so both fields hold the same
     * LinearLayout.
     */
    @NonNull private final LinearLayout rootView;

    public final ImageView stateImage;
    public final TextView stateMessage;
    /**
     * Typed as MaterialButton, so a view of another class under the stateRetry ID fails with
     * ClassCastException when assigned in bind.
     */
    public final MaterialButton stateRetry;
    public final LinearLayout stateRoot;
    public final TextView stateTitle;

    private PanelStateBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView stateImage,
                              @NonNull TextView stateMessage,
                              @NonNull MaterialButton stateRetry,
                              @NonNull LinearLayout stateRoot,
                              @NonNull TextView stateTitle) {
        this.rootView = rootView;
        this.stateImage = stateImage;
        this.stateMessage = stateMessage;
        this.stateRetry = stateRetry;
        this.stateRoot = stateRoot;
        this.stateTitle = stateTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PanelStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PanelStateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only shapes the root's layout parameters here; attaching happens in the
        // addView call below when requested.
        View root = inflater.inflate(R.layout.panel_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PanelStateBinding bind(@NonNull View rootView) {
        // Lookups run image, message, retry, then title, with the root cast in between; the first
        // failure decides which error is thrown.
        ImageView stateImage = ViewBindings.findChildViewById(rootView, R.id.stateImage);
        if (stateImage == null) {
            throw nullFor(rootView, R.id.stateImage);
        }

        TextView stateMessage = ViewBindings.findChildViewById(rootView, R.id.stateMessage);
        if (stateMessage == null) {
            throw nullFor(rootView, R.id.stateMessage);
        }

        MaterialButton stateRetry = ViewBindings.findChildViewById(
                rootView, R.id.stateRetry);
        if (stateRetry == null) {
            throw nullFor(rootView, R.id.stateRetry);
        }

        // The cast happens after three children are found, so a root that is not a LinearLayout is
        // reported only if the image, message and retry button are all present.
        LinearLayout stateRoot = (LinearLayout) rootView;

        TextView stateTitle = ViewBindings.findChildViewById(rootView, R.id.stateTitle);
        if (stateTitle == null) {
            throw nullFor(rootView, R.id.stateTitle);
        }

        // stateRoot fills both the rootView and stateRoot parameters.
        return new PanelStateBinding(stateRoot, stateImage, stateMessage, stateRetry,
                stateRoot, stateTitle);
    }

    @NonNull
    private static NullPointerException nullFor(@NonNull View rootView, int id) {
        // Maps the ID back to its resource name so the exception text identifies the missing view,
        // for example a name ending in id/stateTitle.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
