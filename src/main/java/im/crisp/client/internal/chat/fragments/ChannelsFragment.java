/*
 * Shows the channel list with a clickable overlay and uses one ChannelsTransition for both
 * entering and leaving. The list given at construction becomes the adapter in onAttach, the
 * adapter is set on the RecyclerView in onCreateView, and the overlay then gets a click listener.
 * Closing goes through the ChatController singleton rather than removing the fragment here.
 */
package im.crisp.client.internal.chat.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.channel.ChannelList.SiteInfo;
import im.crisp.client.internal.channels.ChannelsAdapter;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.transition.ChannelsTransition;

import java.util.Collections;
import java.util.List;

public final class ChannelsFragment extends Fragment {

    @NonNull
    private final List<SiteInfo> channels;
    private ChannelsAdapter adapter;
    private FrameLayout overlay;

    public ChannelsFragment() {
        // The framework re-creates fragments through the no-argument constructor, so an instance
        // made this way lists no channels.
        this.channels = Collections.emptyList();
    }

    public ChannelsFragment(@NonNull List<SiteInfo> channels) {
        this.channels = channels;
    }

    public static void onOverlayClick(View v) {
        closeChannels(v);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The adapter is built here, before onCreateView runs, so the RecyclerView has it on its
        // first creation; a re-created view reuses the same adapter.
        adapter = new ChannelsAdapter(channels);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChannelsTransition transition = new ChannelsTransition();
        // One transition instance serves both enter and exit.
        setEnterTransition(transition);
        setExitTransition(transition);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.crisp_sdk_fragment_channels, container, false);

        this.overlay = root.findViewById(R.id.crisp_sdk_channels_overlay);
        RecyclerView list = root.findViewById(R.id.crisp_sdk_channels_recycler);
        list.setAdapter(adapter);

        setupOverlayClick();

        return root;
    }

    private void setupOverlayClick() {
        // This must run after overlay is assigned in onCreateView. The listener is an
        // ActionClickListener with id 0.
        overlay.setOnClickListener(new ActionClickListener(0));
    }

    private static void closeChannels(View v) {
        ChatController.getInstance().hideChannels();
    }
}
