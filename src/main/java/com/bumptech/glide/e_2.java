/*
 * Collects static helpers for a media player app, plus a few abstract hooks that subclasses fill
 * in. One path hands a VPN profile to the OpenVPN app: d checks the input and whether that app is
 * installed, then calls q. q writes the profile into the cache and turns it into a content URI
 * through the file provider's configured roots. If the app is missing, r sends the user to its
 * store listing. i, j and k build extractor, renderer and track-selection setup, and w styles
 * subtitles from the system captioning settings. The rest are standalone utilities for bundles,
 * exceptions, TLS sessions, feature lookup, theme attributes and locating a metadata record in a
 * mapped buffer, and e checks a buffer before passing it to the subclass's f.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.accessibility.CaptioningManager;

import androidx.media3.ui.SubtitleView;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;

import buffers.PlaylistFetchTask;

import androidx.media3.ui.CaptionStyleCompat;

import certs.CertificateUtils;

import chains.CertificateChainCleaner;

import checks.Validation;

import com.gecko.player.R;
import com.google.protobuf.q0_2;

import common.BackPressHandler;


import app.ui.callbacks.UtilityCallback;

import features.Feature;
import features.FeatureRegistry;
import features.FeatureSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import lists.EmptyLists;

import logging.Logs;

import metadata.MetadataList;

import lantevik.welmetro.utils.player.CustomPlayerView;

import pairs.KeyValue;

import platform.SdkInfo;


import reflection.ReflectionHolder;

import reporting.Logger;


import paths.PathStrategy;

import tags.LogTag;

import tls.CipherSuite;
import tls.MovieUiHolderB;
import tls.SeriesVisitor;
import tls.TlsVersions;

import app.welmetro.handlers.BaseLayoutActivity;

/**
 * Abstract only so that subclasses supply f, v, x and l; every other member is static and is
 * called without an instance.
 */
public abstract class e_2 {

    /**
     * Uses the runtime class's simple name, so a subclass instance is tagged with its own class
     * name; a null owner throws NullPointerException.
     */
    public static LogTag A(Object owner) {
        Class<?> cls = owner.getClass();
        String simpleName = cls.getSimpleName();

        return new LogTag(simpleName);
    }

    /**
     * Reads a presence marker int first: zero means null was written and nothing more is consumed,
     * and any other value lets the creator read the object from the following bytes, so the writer
     * must use the same marker convention.
     */
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * The identity check comes first because Throwable.addSuppressed rejects self-suppression with
     * an IllegalArgumentException.
     */
    public static void b(Throwable e, Throwable suppressed) {
        if (e == suppressed) {
            return;
        }
        // When the SDK level is unknown or at least 19, the direct call is used; on older levels
        // the method is called reflectively, and if no Method was found the suppressed exception
        // is dropped.
        Integer num = SdkInfo.sdkInt;
        if (num == null || num.intValue() >= 19) {
            e.addSuppressed(suppressed);
            return;
        }
        Method method = ReflectionHolder.addSuppressed;
        if (method != null) {
            try {
                method.invoke(e, suppressed);
            } catch (Throwable t) {
                // A failure of the reflective invoke is rethrown unchanged through sneakyThrow
                // rather than wrapped.
                throw sneakyThrow(t);
            }
        }
    }

    /**
     * Converts key-value pairs into a Bundle sized to the entry count. Each key is cast to String,
     * so a non-String key fails with ClassCastException, and a repeated key overwrites the earlier
     * value. A value that matches no branch throws IllegalArgumentException naming its class and
     * key.
     */
    public static final Bundle c(KeyValue... entries) {
        Bundle bundle = new Bundle(entries.length);
        for (KeyValue entry : entries) {
            String key = (String) entry.key;
            Object obj = entry.value;

            // A null value is stored as a null String, which still records the key in the bundle.
            if (obj == null) {
                bundle.putString(key, null);
                continue;
            }

            if (obj instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) obj).booleanValue());
                continue;
            }

            if (obj instanceof Byte) {
                bundle.putByte(key, ((Number) obj).byteValue());
                continue;
            }
            if (obj instanceof Character) {
                bundle.putChar(key, ((Character) obj).charValue());
                continue;
            }
            if (obj instanceof Double) {
                bundle.putDouble(key, ((Number) obj).doubleValue());
                continue;
            }
            if (obj instanceof Float) {
                bundle.putFloat(key, ((Number) obj).floatValue());
                continue;
            }
            if (obj instanceof Integer) {
                bundle.putInt(key, ((Number) obj).intValue());
                continue;
            }
            if (obj instanceof Long) {
                bundle.putLong(key, ((Number) obj).longValue());
                continue;
            }
            if (obj instanceof Short) {
                bundle.putShort(key, ((Number) obj).shortValue());
                continue;
            }
            // Bundle is tested before Parcelable because a Bundle is itself Parcelable; moving the
            // Parcelable check up would change which put method stores it.
            if (obj instanceof Bundle) {
                bundle.putBundle(key, (Bundle) obj);
                continue;
            }
            if (obj instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) obj);
                continue;
            }
            if (obj instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) obj);
                continue;
            }
            // Primitive arrays are not Object[] instances, so each needs its own branch before the
            // Object[] check.
            if (obj instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) obj);
                continue;
            }
            if (obj instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) obj);
                continue;
            }
            if (obj instanceof char[]) {
                bundle.putCharArray(key, (char[]) obj);
                continue;
            }
            if (obj instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) obj);
                continue;
            }
            if (obj instanceof float[]) {
                bundle.putFloatArray(key, (float[]) obj);
                continue;
            }
            if (obj instanceof int[]) {
                bundle.putIntArray(key, (int[]) obj);
                continue;
            }
            if (obj instanceof long[]) {
                bundle.putLongArray(key, (long[]) obj);
                continue;
            }
            if (obj instanceof short[]) {
                bundle.putShortArray(key, (short[]) obj);
                continue;
            }
            if (obj instanceof Object[]) {
                // For object arrays the stored kind is chosen from the array's declared component
                // type, not its elements. A String[] goes to putStringArray even when empty, while
                // an Object[] that holds only strings is rejected because Object is not
                // Serializable.
                Class<?> componentType = obj.getClass().getComponentType();
                // The getClass call only forces a NullPointerException if the component type were
                // null; its result is unused.
                componentType.getClass();

                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) obj);
                    continue;
                }

                // String is tested before CharSequence because a String[] would otherwise be
                // stored as a CharSequence array.
                if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) obj);

                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) obj);

                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + key + "\"");
                    }
                    bundle.putSerializable(key, (Serializable) obj);
                }
                continue;
            }

            // Serializable comes after the array and Parcelable branches, so it only catches
            // values that none of those claimed.
            if (obj instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) obj);
                continue;
            }
            if (obj instanceof IBinder) {
                bundle.putBinder(key, (IBinder) obj);
                continue;
            }
            if (obj instanceof Size) {
                bundle.putSize(key, (Size) obj);
                continue;
            }
            if (obj instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) obj);
                continue;
            }
            throw new IllegalArgumentException("Illegal value type " + obj.getClass().getCanonicalName() + " for key \"" + key + "\"");
        }
        return bundle;
    }

    /**
     * Hands an OpenVPN profile text to the OpenVPN app. All three strings must be non-empty, or
     * only an error toast is shown and nothing else happens.
     */
    public static void d(Activity activity, String vpnConfig, String vpnUserName, String vpnPassword) {
        if (TextUtils.isEmpty(vpnConfig) || TextUtils.isEmpty(vpnUserName) || TextUtils.isEmpty(vpnPassword)) {
            Toasty.makeText(activity, true, activity.getString(R.string.err_vpn_config_missing), 0);
            return;
        }

        try {
            PackageManager pm = activity.getPackageManager();
            // A NameNotFoundException from getPackageInfo serves as the not-installed test; in
            // that case r opens the store page and no profile is written.
            try {
                pm.getPackageInfo("net.openvpn.openvpn", 0);
            } catch (PackageManager.NameNotFoundException e) {
                r(activity);
                return;
            }

            // q writes the profile to the cache and returns a content URI; its IOException lands
            // in the first catch below.
            Uri profileUri = q(activity, vpnConfig);

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(profileUri, "application/x-openvpn-profile");
            i.putExtra("android.intent.extra.TITLE", activity.getString(R.string.openvpn_connect));
            // The read grant lets the OpenVPN app open a URI served by this app's file provider;
            // without it the target could not read the profile.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setPackage("net.openvpn.openvpn");

            // resolveActivity returns null when no activity in the targeted package handles this
            // data type, and then the store page is shown instead of starting the intent.
            if (i.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(i);
                Toasty.makeText(activity, true, activity.getString(R.string.msg_vpn_hand_off), 1);
            } else {
                r(activity);
            }
        } catch (IOException e) {
            Toasty.makeText(activity, true, activity.getString(R.string.err_creating_vpn_file), 0);
        } catch (ActivityNotFoundException e) {
            // If starting the activity still fails with ActivityNotFoundException, an error toast
            // is shown and then the store page.
            Toasty.makeText(activity, true, activity.getString(R.string.err_start_vpn), 0);
            r(activity);
        }
    }

    /**
     * Returns the first non-null argument, checking param1 first, so g(null, "x") gives "x"; only
     * when both are null is a warning logged and null returned.
     */
    public static Object g(Object param1, Object param2) {
        if (param1 != null) {
            return param1;
        } else if (param2 != null) {
            return param2;
        } else {
            Logs.warn("Both parameters are null");
            return null;
        }
    }

    /**
     * Builds a SeriesVisitor from an SSL session out of its protocol version, cipher suite, local
     * certificates, and the peer chain wrapped in a CertificateChainCleaner.
     */
    public static SeriesVisitor h(SSLSession session) {
        MovieUiHolderB tlsVersion;
        String cipherSuiteString = session.getCipherSuite();

        if (cipherSuiteString == null) {
            // A missing cipher suite is reported through throwIllegalState.
            UtilityCallback.throwIllegalState("cipherSuite == null");
            return null;
        }

        // The two null cipher-suite names are not parsed; they fall through to the
        // throwIoException report at the end of the method.
        if (!cipherSuiteString.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuiteString.equals("SSL_NULL_WITH_NULL_NULL")) {
            CipherSuite cipherSuite = CipherSuite.Companion.forJavaName(cipherSuiteString);
            String tlsVersionString = session.getProtocol();

            if (tlsVersionString == null) {
                UtilityCallback.throwIllegalState("tlsVersion == null");
                return null;
            }

            // A protocol of "NONE" is reported through throwIoException rather than mapped to a
            // version.
            if ("NONE".equals(tlsVersionString)) {
                UtilityCallback.throwIoException("tlsVersion == NONE");
                return null;
            }

            tlsVersion = TlsVersions.forJavaName(tlsVersionString);

            List peerCertificates;
            try {
                // An unverified peer yields an empty peer list rather than a failure, so the
                // session still produces a result with no peer certificates.
                Certificate[] peerCertificatesArray = session.getPeerCertificates();
                peerCertificates = CertificateUtils.toList(peerCertificatesArray);
            } catch (SSLPeerUnverifiedException e) {
                peerCertificates = EmptyLists.LIST;
            }

            List localCertificates = CertificateUtils.toList(session.getLocalCertificates());

            return new SeriesVisitor(
                    tlsVersion,
                    cipherSuite,
                    localCertificates,
                    new CertificateChainCleaner(peerCertificates, 9));
        }

        UtilityCallback.throwIoException("cipherSuite == ".concat(cipherSuiteString));
        return null;
    }

    /**
     * Creates an extractor factory with its transport stream flags set to 73; the setter runs
     * while holding the factory's lock.
     */
    public static DefaultExtractorsFactory i() {
        DefaultExtractorsFactory config = new DefaultExtractorsFactory();

        synchronized (config) {
            config.setTsExtractorFlags(73);
        }

        return config;
    }

    /**
     * isLoop true turns decoder fallback on with extension renderer mode 2, and false turns it off
     * with mode 0; isLoop is unboxed, so passing null throws NullPointerException.
     */
    public static DefaultRenderersFactory j(BaseLayoutActivity activity, Boolean isLoop) {
        DefaultRenderersFactory loadControl = new DefaultRenderersFactory(activity);

        if (isLoop) {
            loadControl.setEnableDecoderFallback(true);
            loadControl.setExtensionRendererMode(2);
        } else {
            loadControl.setEnableDecoderFallback(false);
            loadControl.setExtensionRendererMode(0);
        }
        return loadControl;
    }

    /**
     * Builds the selector in up to three passes. Each pass reads the current parameters and builds
     * upon them, so settings from earlier passes are kept and only the named fields change.
     */
    public static DefaultTrackSelector k(BaseLayoutActivity activity) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);

        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        parameters.getClass();
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();

        // The selector treats earlier MIME types in each list as more preferred.
        builder.setPreferredVideoMimeTypes(new String[]{
            "video/3gpp",
            "video/avc",
            "video/hevc",
            "video/x-vnd.on2.vp8",
            "video/x-vnd.on2.vp9",
            "video/av01",
            "video/x-matroska",
            "video/mp4",
            "video/webm",
            "video/mpeg",
            "video/x-flv",
            "video/x-msvideo",
            "video/x-unknown"
        });

        builder.setPreferredAudioMimeTypes(new String[]{
            "audio/mp4a-latm",
            "audio/ac3",
            "audio/eac3",
            "audio/flac",
            "audio/mpeg",
            "audio/opus",
            "audio/vorbis",
            "audio/alac",
            "audio/wav",
            "audio/vnd.dts",
            "audio/vnd.dts.hd",
            "audio/true-hd"
        });

        // Lowest bitrate is explicitly off and highest supported bitrate is forced, and adaptive
        // switching across different video MIME types is allowed.
        builder.setForceLowestBitrate(false);
        builder.setForceHighestSupportedBitrate(true);
        builder.setAllowVideoMixedMimeTypeAdaptiveness(true);
        trackSelector.setParameters(builder.build());

        // The system captioning service drives the text-track preferences; a null service would
        // throw NullPointerException on the next call.
        CaptioningManager captioningManager = (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);

        // When the user has captions turned off, the preferred text role flags are set to 1.
        if (!captioningManager.isEnabled()) {
            DefaultTrackSelector.Parameters parameters2 = trackSelector.getParameters();
            parameters2.getClass();
            DefaultTrackSelector.Parameters.Builder builder2 = parameters2.buildUpon();
            builder2.setPreferredTextRoleFlags(1);
            trackSelector.setParameters(builder2.build());
        }

        // A caption locale sets the preferred text language to its three-letter ISO code, so an
        // English locale gives "eng"; both branches stop undetermined-language text tracks from
        // being selected.
        Locale locale = captioningManager.getLocale();
        if (locale != null) {
            DefaultTrackSelector.Parameters parameters3 = trackSelector.getParameters();
            parameters3.getClass();
            DefaultTrackSelector.Parameters.Builder builder3 = parameters3.buildUpon();
            String localeSubstring = locale.getISO3Language();
            if (localeSubstring == null) {
                builder3.setPreferredTextLanguages(new String[0]);
                builder3.setSelectUndeterminedTextLanguage(false);
            } else {
                builder3.setPreferredTextLanguages(new String[]{localeSubstring});
                builder3.setSelectUndeterminedTextLanguage(false);
            }
            trackSelector.setParameters(builder3.build());
        }

        return trackSelector;
    }

    /**
     * Requires o to accept value. Math.getExponent reports -1023 only for zero and subnormal
     * values, so those take the shift branch, and every other value has the second constant ORed
     * into the masked raw bits.
     */
    public static long m(double value) {
        Validation.checkArgument("not a normal value", o(value));
        int exponent = Math.getExponent(value);
        long mantissa = Double.doubleToRawLongBits(value) & 4503599627370495L;
        return exponent == -1023 ? mantissa << 1 : mantissa | 4503599627370496L;
    }

    /**
     * Reports whether a feature with exactly this name is supported. Every registered feature with
     * a matching name is collected; if none match, an error is logged and false is returned.
     * Otherwise the first match supported by the platform or at runtime yields true.
     */
    public static boolean n(String featureName) {
        FeatureSet supportedFeatures = FeatureRegistry.instance;
        Set<Feature> allFeatures = Collections.unmodifiableSet(Feature.features);
        Collection<Feature> filteredFeatures = new HashSet<>();

        for (Feature feature : allFeatures) {
            if (feature.name.equals(featureName)) {
                filteredFeatures.add(feature);
            }
        }

        if (filteredFeatures.isEmpty()) {
            Logger.error("Unknown feature ".concat(featureName));
            return false;
        }

        for (Feature feature : filteredFeatures) {
            if (feature.isPlatformSupported() || feature.isRuntimeSupported()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Math.getExponent returns 1024 for NaN and infinities and at most 1023 otherwise, so this is
     * true exactly for finite values, zero and subnormals included.
     */
    public static boolean o(double value) {
        return Math.getExponent(value) <= 1023;
    }

    /**
     * Loads className and runs its no-argument constructor reflectively. A missing class becomes
     * IllegalArgumentException, and any reflective failure while constructing goes to z, which
     * throws RuntimeException naming the class.
     */
    public static void p(String className) {
        Class<?> clazz;

        try {
            clazz = Class.forName(className);

        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object parsed = null;

        try {
            // Passing null as the parameter-type array selects the no-argument constructor.
            // getDeclaredConstructor also finds a non-public one, but newInstance fails with
            // IllegalAccessException if it is inaccessible.
            Constructor<?> constructor = clazz.getDeclaredConstructor(null);
            parsed = constructor.newInstance(null);

        } catch (InstantiationException ex) {
            z(clazz, ex);
            return;

        } catch (IllegalAccessException ex2) {
            z(clazz, ex2);
            return;

        } catch (NoSuchMethodException ex3) {
            z(clazz, ex3);
            return;

        } catch (InvocationTargetException ex4) {
            z(clazz, ex4);
            return;
        }

        throw new RuntimeException("Expected instanceof GlideModule, but found: " + parsed);
    }

    public abstract void v(boolean enable);

    public abstract void x(boolean enable);

    public abstract InputFilter[] l(InputFilter[] filters);

    /**
     * Writes the profile text as UTF-8 to openvpn/profile.ovpn under the cache directory,
     * replacing any earlier content. It then maps that file to a content URI using the roots
     * configured for the file provider authority.
     */
    public static Uri q(Activity activity, String vpnConfig) throws IOException {
        File rootDir = new File(activity.getCacheDir(), "openvpn");

        // The directory is created only when absent, and a failed mkdirs is reported through
        // throwIoException before any file is opened.
        if (!rootDir.exists() && !rootDir.mkdirs()) {
            UtilityCallback.throwIoException("Unable to create cache directory for ovpn config");
            return null;
        }

        File ovpnFile = new File(rootDir, "profile.ovpn");

        // try-with-resources closes the stream even if the write fails, and the IOException then
        // propagates to d.
        try (FileOutputStream fos = new FileOutputStream(ovpnFile, false)) {
            fos.write(vpnConfig.getBytes(StandardCharsets.UTF_8));
            fos.flush();
        }

        PathStrategy pathStrategy = PathStrategy.forAuthority(activity, "com.gecko.player.fileprovider");

        String path;
        try {
            // The canonical path resolves symlinks and dot segments, so the prefix test below
            // compares real locations.
            path = ovpnFile.getCanonicalPath();
        } catch (IOException e) {
            q0_2.k(ovpnFile, "Failed to resolve canonical path for ");
            return null;
        }

        Map.Entry<String, File> mostSpecific = null;
        // Picks the configured root whose path is the longest prefix of the file path; the slash
        // appended to the root prefix stops a root /a/cache from matching /a/cachex/file.
        for (Map.Entry<String, File> rootEntry : pathStrategy.roots.entrySet()) {
            String rootPath = rootEntry.getValue().getPath();

            String pathPrefix = PathStrategy.removeTrailingSlash(path);
            String rootPrefix = PathStrategy.removeTrailingSlash(rootPath).concat("/");

            if (pathPrefix.startsWith(rootPrefix)) {
                if (mostSpecific == null || rootPath.length() > mostSpecific.getValue().getPath().length()) {
                    mostSpecific = rootEntry;
                }
            }
        }

        if (mostSpecific != null) {
            String rootPath = mostSpecific.getValue().getPath();
            String name;

            // The name is the path below the root, without the separator. Example: root key "c" at
            // /a/cache (length 8) and file /a/cache/openvpn/profile.ovpn give substring(9) =
            // openvpn/profile.ovpn and encoded path c/openvpn/profile.ovpn.
            if (rootPath.endsWith("/")) {
                name = path.substring(rootPath.length());
            } else {
                name = path.substring(rootPath.length() + 1);
            }

            // The root key is fully encoded while the name keeps its slashes, so each directory
            // stays its own path segment.
            String encodedPath = Uri.encode(mostSpecific.getKey()) + '/' + Uri.encode(name, "/");

            return new Uri.Builder()
                    .scheme("content")
                    .authority(pathStrategy.authority)
                    .encodedPath(encodedPath)
                    .build();

        } else {
            // When no configured root contains the file, it is reported through
            // throwIllegalArgument with the path in the message.
            UtilityCallback.throwIllegalArgument(com.google.android.gms.internal.ads.b_2.p("Failed to find configured root that contains ", path));
            return null;
        }
    }

    /**
     * Shows a missing-app toast and opens the OpenVPN listing in a store app; if no activity
     * handles the market scheme, the same listing is opened as a web page.
     */
    public static void r(Activity activity) {
        Toasty.makeText(activity, true, activity.getString(R.string.err_openvpn_missing), 0);

        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=net.openvpn.openvpn"));

        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.openvpn.openvpn")));
        }
    }

    /**
     * Locates a metadata record in a mapped table-directory buffer and wraps its root table in a
     * MetadataList. It reads a duplicate, so the caller's position and byte order stay untouched,
     * and the duplicate, which shares content, becomes the result's buffer.
     */
    public static MetadataList s(MappedByteBuffer buffer) {
        ByteBuffer byteBuffer = buffer.duplicate();
        // The directory and the meta table header are big-endian; only the record itself switches
        // to little-endian further down.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

        ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
        // The table count is read unsigned, and more than 100 tables is treated as malformed and
        // reported.
        int nTables = byteBuffer.getShort() & 65535;

        if (nTables > 100) {
            UtilityCallback.throwIoException("Cannot read metadata.");
            return null;
        }

        ((Buffer) byteBuffer).position(byteBuffer.position() + 6);

        long dictionaryOffset = -1;
        // Each directory entry is 16 bytes: a tag, 4 skipped bytes, an offset and 4 more skipped
        // bytes. The offset is widened as unsigned so a set high bit cannot make it negative, and
        // the loop stops at the first meta tag.
        for (int nameRecord = 0; nameRecord < nTables; nameRecord++) {
            int tag = byteBuffer.getInt();
            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);
            int offset = byteBuffer.getInt();
            long offsetLong = offset & 0xFFFFFFFFL;

            ((Buffer) byteBuffer).position(byteBuffer.position() + 4);

            // 'meta' table
            if (1835365473 == tag) {
                dictionaryOffset = offsetLong;
                break;
            }
        }

        if (dictionaryOffset != -1) {
            // Seeks to an absolute offset by moving relative to the current position: stopped at
            // byte 28 with the table at 300, the position advances by 272.
            int position = (int) (dictionaryOffset - byteBuffer.position());
            ((Buffer) byteBuffer).position(byteBuffer.position() + position);

            ((Buffer) byteBuffer).position(byteBuffer.position() + 12);
            // After 12 skipped header bytes, the record count is read unsigned; each record is 12
            // bytes of tag, offset and a skipped int.
            int numRecords = byteBuffer.getInt();
            long numRecordsLong = numRecords & 0xFFFFFFFFL;

            for (int i = 0; i < numRecordsLong; i++) {
                int tag2 = byteBuffer.getInt();
                int offset2 = byteBuffer.getInt();
                // Record offsets are relative to the meta table's start, so the seek target is
                // this offset plus dictionaryOffset.
                long offsetLong2 = offset2 & 0xFFFFFFFFL;
                byteBuffer.getInt();

                // 'Emji' or 'emji' record
                if (1164798569 == tag2 || 1701669481 == tag2) {
                    ((Buffer) byteBuffer).position((int) (offsetLong2 + dictionaryOffset));
                    MetadataList metadataList = new MetadataList();
                    // The record itself is little-endian: root offset, then the table's vtable.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The root offset is read without moving the position and the table starts
                    // that many bytes further on; the vtable start is the table position minus the
                    // int stored at the table.
                    int rootOffset = byteBuffer.getInt(byteBuffer.position());
                    int tablePosition = byteBuffer.position() + rootOffset;
                    metadataList.buffer = byteBuffer;
                    metadataList.position = tablePosition;
                    int vtableStart = metadataList.vtableStart = tablePosition - byteBuffer.getInt(tablePosition);
                    metadataList.vtableSize = metadataList.buffer.getShort(vtableStart);
                    return metadataList;
                }
            }
        }

        // Both a missing meta table and a meta table without a matching record end here.
        UtilityCallback.throwIoException("Cannot read metadata.");
        return null;
    }

    /**
     * Accepts only a non-null buffer at position 0 that is backed by an array starting at array
     * offset 0, then passes that same buffer to the subclass's f.
     */
    public BackPressHandler e(PlaylistFetchTask task) {
        ByteBuffer byteBuffer = task.data;
        byteBuffer.getClass();

        Validation.checkState(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0);

        return f(task, byteBuffer);
    }

    public abstract BackPressHandler f(PlaylistFetchTask task, ByteBuffer byteBuffer);

    /**
     * Always throws, with the reflective failure as the cause and the class named in the message;
     * it never returns normally.
     */
    public static void z(Class clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    /**
     * Resolves attrId against the context's theme, following references to the final value, and
     * returns null when the theme does not define it.
     */
    public static TypedValue t(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(attrId, typedValue, true);
        return resolved ? typedValue : null;
    }

    /**
     * Only a resolved value of type 18 is used, with any nonzero data meaning true; an unresolved
     * or differently typed attribute returns defaultValue.
     */
    public static boolean u(Context context, int attrId, boolean defaultValue) {
        TypedValue typedValue = t(context, attrId);

        if (typedValue != null && typedValue.type == 18) {
            return typedValue.data != 0;
        }

        return defaultValue;
    }

    /**
     * Styles the player's subtitles from the system captioning settings and sizes the text by font
     * scale, device class and orientation. Any exception is swallowed, so a failure leaves
     * whatever style the view already had.
     */
    public static void w(BaseLayoutActivity activity, CustomPlayerView playerView) {
        try {
            if (playerView == null) return;

            CaptioningManager captioningManager = (CaptioningManager) activity.getSystemService(Context.CAPTIONING_SERVICE);
            if (captioningManager == null) return;

            SubtitleView subtitleView = playerView.getSubtitleView();

            final boolean isTablet = DeviceUtils.isTablet(activity);
            final boolean isTvBox = DeviceUtils.isTvBox(activity);

            float systemScale = captioningManager.getFontScale();
            float optimalStepScale;
            boolean isLargeScreen = isTvBox || isTablet;

            // Buckets the system font scale: at least 1.99, between 1.01 and 1.99, at most 0.26
            // (0.26 itself lands here), from 0.26 up to 0.99, and everything else, 0.99 through
            // 1.01 included. Tablets and TV boxes get a smaller step than phones in every bucket.
            if (systemScale >= 1.99f) {
                optimalStepScale = isLargeScreen ? 1.15f : 1.2f;
            } else if (systemScale > 1.01f && systemScale < 1.99f) {
                optimalStepScale = isLargeScreen ? 1.0f : 1.1f;
            } else if (systemScale <= 0.26f) {
                optimalStepScale = isLargeScreen ? 0.65f : 0.8f;
            } else if (systemScale >= 0.26f && systemScale < 0.99f) {
                optimalStepScale = isLargeScreen ? 0.75f : 0.9f;
            } else {
                optimalStepScale = isLargeScreen ? 0.85f : 1.0f;
            }

            if (subtitleView != null) {
                final CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
                final CaptionStyleCompat systemStyleCompat = CaptionStyleCompat.createFromCaptionStyle(userStyle);

                // Each attribute the user has not set falls back to a fixed default instead of the
                // compat style's value: white text, transparent background and window, edge type 1
                // and black edges.
                int fg = userStyle.hasForegroundColor() ? systemStyleCompat.foregroundColor : Color.WHITE;
                int bg = userStyle.hasBackgroundColor() ? systemStyleCompat.backgroundColor : Color.TRANSPARENT;
                int window = userStyle.hasWindowColor() ? systemStyleCompat.windowColor : Color.TRANSPARENT;
                int edgeType = userStyle.hasEdgeType() ? systemStyleCompat.edgeType : 1;
                int edgeColor = userStyle.hasEdgeColor() ? systemStyleCompat.edgeColor : Color.BLACK;

                android.graphics.Typeface baseTypeface = systemStyleCompat.typeface == null ? android.graphics.Typeface.DEFAULT : systemStyleCompat.typeface;
                // The typeface is recreated with normal style, so any bold or italic in the user's
                // typeface is dropped.
                android.graphics.Typeface userTypeface = android.graphics.Typeface.create(baseTypeface, android.graphics.Typeface.NORMAL);

                CaptionStyleCompat finalStyle = new CaptionStyleCompat(fg, bg, window, edgeType, edgeColor, userTypeface);
                subtitleView.setStyle(finalStyle);

                // Embedded styles are turned off so cue formatting from the stream cannot override
                // this style.
                subtitleView.setApplyEmbeddedStyles(false);
                subtitleView.setBottomPaddingFraction(0.05333333F);

                float baseSize = 0.0533F;
                float calculatedSize;

                // Landscape uses the base fraction times the step; portrait divides further by the
                // long-to-short screen ratio, which is at least 1 however the metrics report it.
                // Example: step 1.1 on a 1080 by 2400 portrait screen gives 0.0533 times 1.1 =
                // 0.05863, divided by 2.222, about 0.0264.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    calculatedSize = baseSize * optimalStepScale;
                } else {
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    float screenAspectRatio = (float) displayMetrics.heightPixels / displayMetrics.widthPixels;
                    float portraitRatio = screenAspectRatio < 1.0f ? 1.0f / screenAspectRatio : screenAspectRatio;
                    calculatedSize = (baseSize * optimalStepScale) / portraitRatio;
                }

                subtitleView.setFractionalTextSize(calculatedSize);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Rethrows the throwable only when it is a LinkageError, ThreadDeath or VirtualMachineError;
     * any other throwable returns normally so the caller can handle it.
     */
    public static void y(Throwable throwable) {
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // leaves the method; callers write throw sneakyThrow(t) only so the compiler sees control
        // flow end.
        throw (T) thrown;
    }
}
