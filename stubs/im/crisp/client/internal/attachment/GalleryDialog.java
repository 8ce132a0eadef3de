/*
 * Stand-in for the Crisp SDK's GalleryDialog: a full-screen dialog showing the image the visitor
 * picked in a message. The image is shown from its address; tapping it closes the dialog.
 */
package im.crisp.client.internal.attachment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import im.crisp.client.internal.media.ThemeRenderer;

public final class GalleryDialog extends DialogFragment {
    private static final String ARG_URL = "url";

    @NonNull
    public static GalleryDialog newInstance(@NonNull final ThemeRenderer image) {
        final GalleryDialog dialog = new GalleryDialog();
        final Bundle args = new Bundle();
        args.putString(ARG_URL, image.url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final ImageView view = new ImageView(requireContext());
        final String url = requireArguments().getString(ARG_URL);
        if (url != null) view.setImageURI(Uri.parse(url));
        view.setOnClickListener(v -> dismiss());
        return view;
    }
}
