/*
 * Shows a bottom sheet with camera, photo and file buttons and sends the user's choice to the
 * parent fragment manager as a fragment result. Each button sends its code and then dismisses the
 * sheet. Cancelling the sheet, by back press or a tap outside, sends RESULT_CANCEL instead, so a
 * listener registered for ATTACHMENT_REQUEST_KEY gets one int each time the sheet is shown.
 * onCreateDialog builds the sheet and opens it fully when it appears.
 */
package im.crisp.client.internal.attachment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import im.crisp.client.R;

public final class AttachmentDialog extends BottomSheetDialogFragment {

    /**
     * Listeners register under this key on the parent fragment manager and read the int from the
     * bundle under RESULT_EXTRA_KEY.
     */
    public static final String ATTACHMENT_REQUEST_KEY = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE";
    public static final String RESULT_EXTRA_KEY = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.RESULT_EXTRA";
    /**
     * Cancel is 0 and every choice is negative, so a listener can tell them apart by value alone.
     */
    public static final int RESULT_CANCEL = 0;
    public static final int RESULT_CAMERA = -1;
    public static final int RESULT_PHOTO = -2;
    public static final int RESULT_FILE = -3;

    // Opens the bottom sheet fully expanded once the dialog is shown.
    private static void expandSheet(final DialogInterface dialogInterface) {
        FrameLayout frameLayout = ((BottomSheetDialog) dialogInterface).findViewById(com.rendanex.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Wraps the code in a fresh bundle and publishes it on the parent manager, the one that showed
     * this dialog, where the listener is registered.
     */
    private void sendResult(final int result) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_EXTRA_KEY, result);
        getParentFragmentManager().setFragmentResult(ATTACHMENT_REQUEST_KEY, bundle);
    }

    /**
     * Calling dismiss() from code does not trigger onCancel, so no cancel result follows the
     * camera result.
     */
    private void onCameraClick(final View view) {
        sendResult(RESULT_CAMERA);
        dismiss();
    }

    private void onPhotoClick(final View view) {
        sendResult(RESULT_PHOTO);
        dismiss();
    }

    private void onFileClick(final View view) {
        sendResult(RESULT_FILE);
        dismiss();
    }

    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only on user cancellation, never after a button's dismiss.
        sendResult(RESULT_CANCEL);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show listener, when the dialog's sheet view can be found.
        dialog.setOnShowListener(AttachmentDialog::expandSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.crisp_sdk_fragment_dialog_attachment, container, false);

        final View cameraButton = view.findViewById(R.id.crisp_sdk_button_attachment_camera);
        cameraButton.setOnClickListener(this::onCameraClick);

        final View photoButton = view.findViewById(R.id.crisp_sdk_button_attachment_photo);
        photoButton.setOnClickListener(this::onPhotoClick);

        final View fileButton = view.findViewById(R.id.crisp_sdk_button_attachment_file);
        fileButton.setOnClickListener(this::onFileClick);

        return view;
    }

    @NonNull
    public static AttachmentDialog newInstance() {
        return new AttachmentDialog();
    }

}
