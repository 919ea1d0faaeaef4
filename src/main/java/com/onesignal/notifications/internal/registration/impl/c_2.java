/*
 * Applies the pick from the live player's video track dialog to the current ExoPlayer. A row
 * number maps onto a running count of tracks across the video groups. This only works if the
 * dialog listed the tracks in the same group order, with one extra automatic row placed first.
 */
package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.welmetro.handlers.ExoPlayerLiveStateListener;

/**
 * Row click of the live player's video track dialog (kind 1, the only one used): row 0 returns to
 * automatic selection, row n picks the n-th video track counted across all video groups.
 */
public final class c_2 implements DialogInterface.OnClickListener {

    public final ExoPlayerLiveStateListener listener;

    public c_2(ExoPlayerLiveStateListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        // With no player, the pick is dropped and the dialog is only closed.
        if (player != null) {
            if (which == 0) {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_VIDEO).build());
            } else {
                // row is the dialog row of the current group's first track. Example: video groups
                // of 3 and 2 tracks, which = 4. The first group fails 4 < 1+3, so row becomes 4.
                // Then 4 < 4+2 picks track 0 of the second group.
                int row = 1;
                for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                    if (group.getType() != C.TRACK_TYPE_VIDEO) {
                        continue;
                    }
                    if (which < row + group.length) {
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), which - row))
                                .build());
                        break;
                    }
                    row += group.length;
                }
            }
        }
        dialog.dismiss();
    }
}
