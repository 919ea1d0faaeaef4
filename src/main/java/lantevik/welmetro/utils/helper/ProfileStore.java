/*
 * Each add or delete reads the whole JSON list, changes it in memory and writes it back, and
 * nothing is cached between calls.
 */
package lantevik.welmetro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import model.VpnProfile;

/**
 * The saved OpenVPN profiles, kept as one JSON list in the "vpn_profiles" preferences.
 */
public final class ProfileStore {

    public final SharedPreferences preferences;
    public final Gson gson = new Gson();

    public ProfileStore(Context context) {
        this.preferences = context.getSharedPreferences("vpn_profiles", Context.MODE_PRIVATE);
    }

    public ArrayList<VpnProfile> getProfiles() {
        // The default "[]" gives an empty list before anything is saved. The result is copied into
        // an ArrayList because Arrays.asList is fixed-size, so add would throw on it.
        VpnProfile[] profiles = gson.fromJson(preferences.getString("profiles", "[]"), VpnProfile[].class);
        return new ArrayList<>(Arrays.asList(profiles));
    }

    public void addProfile(VpnProfile profile) {
        ArrayList<VpnProfile> profiles = getProfiles();
        profiles.add(profile);
        preferences.edit().putString("profiles", gson.toJson(profiles)).apply();
    }

    /**
     * Removes the saved profile with the same name and source.
     */
    public void deleteProfile(VpnProfile profile) {
        ArrayList<VpnProfile> profiles = getProfiles();
        // Every matching entry is removed, so duplicates with the same name and source go
        // together.
        profiles.removeIf(saved -> java.util.Objects.equals(saved.name, profile.name)
                && java.util.Objects.equals(saved.source, profile.source));
        preferences.edit().putString("profiles", gson.toJson(profiles)).apply();
    }
}
