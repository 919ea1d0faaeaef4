package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.welmetro.handlers.ExoPlayerLiveStateListener;

/**
 * Row click of the live player's audio track dialog (kind 1, the only one used): each row holds
 * (index among the audio groups, track index); the picked track overrides the audio selection.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final List<Pair<Integer, Integer>> trackData;
    public final ExoPlayerLiveStateListener listener;

    public b_2(int kind, List<Pair<Integer, Integer>> trackData, ExoPlayerLiveStateListener listener) {
        this.trackData = trackData;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        if (player != null) {
            // The dialog listed the audio groups in the player's order, so the same filter finds
            // the group again.
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    audioGroups.add(group);
                }
            }
            Pair<Integer, Integer> row = trackData.get(which);
            Tracks.Group group = audioGroups.get(row.first);
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), row.second))
                    .build());
        }
        dialog.dismiss();
    }
}
