/*
 * Shows the target fragment's tracking images as a three-column grid in which the user can toggle
 * a selection, up to a limit. Each tap changes the selected flag directly on the TrackingImage
 * objects the fragment holds. The Select button only tells the fragment to read those flags.
 */
package com.fenbevio.iskilibrary.tracking.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevio.iskilibrary.custom.view.CustomFragment;
import com.fenbevio.iskilibrary.databinding.FrameLayoutTrackingImageBinding;
import com.fenbevio.iskilibrary.tracking.model.TrackingImage;

import java.util.List;

import fenbevio.iskiusa.R;

/**
 * Lets the user pick the photos that go with a track, at most maximumImageNumber of them (an
 * argument); the photos are the target CustomFragment's tracking images, and the choice goes
 * back to it.
 */
public class TrackingImageDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The target fragment must be a CustomFragment with its images ready, and the arguments
        // must hold maximumImageNumber before the dialog is created.
        final CustomFragment customFragment = (CustomFragment) getTargetFragment();
        // This is the fragment's own list, so toggles made here are visible to the fragment at
        // once, even if the dialog is dismissed without pressing Select.
        final List<TrackingImage> trackingImages = customFragment.getTrackingImages();
        final int maximumImageNumber = getArguments().getInt("maximumImageNumber");
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                final FrameLayoutTrackingImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.frame_layout_tracking_image, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // binding's root view; onBindViewHolder gets the binding back from that view.
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final TrackingImage trackingImage = trackingImages.get(position);
                FrameLayoutTrackingImageBinding binding = DataBindingUtil.getBinding(holder.itemView);
                binding.setTrackingImage(trackingImage);
                // Applies the new image to the views right away rather than on the next frame, so
                // a recycled cell never shows its old image.
                binding.executePendingBindings();
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deselecting is always allowed, but selecting only while fewer than the
                        // limit are selected. For example, with a limit of 3 and 3 already
                        // selected, a tap on an unselected image does nothing, and a tap on a
                        // selected one clears it.
                        if (trackingImage.selected.get() || countSelected(trackingImages) < maximumImageNumber)
                            trackingImage.selected.set(!trackingImage.selected.get());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return trackingImages.size();
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(recyclerView)
                .setPositiveButton(R.string.select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice has already been written into the images' flags, so the
                        // fragment is only told that the user is done.
                        customFragment.trackingImagesSelected();
                    }
                })
                .create();
    }

    /**
     * Counts the selected images with a full scan on every tap, since the selection is kept only
     * in the images' flags.
     */
    private static int countSelected(List<TrackingImage> trackingImages) {
        int count = 0;
        for (TrackingImage trackingImage : trackingImages)
            if (trackingImage.selected.get())
                count++;
        return count;
    }
}
