/*
 * Stand-in for the Crisp SDK's EmptyResult: the chat's media panel (the shrinker's name kept by
 * ChatHostFragment), which ChatHostFragment slides in over the chat and out again; no media picker
 * runs here, so the panel is empty.
 */
package im.crisp.client.internal.chat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class EmptyResult extends Fragment {

    @NonNull
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }
}
