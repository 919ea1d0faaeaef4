/*
 * Bundles many unrelated helpers into one class whose three untyped fields, primary, secondary and
 * tertiary, hold different objects depending on the constructor used, with the final kind
 * recording which layout was built. Its roles include a parental-password dialog, login and
 * playlist callbacks for a users list screen, WorkManager request building and JobScheduler upload
 * scheduling, media helpers (a loudness controller, a cached DRM session manager, timed cue
 * lookup, timestamped sample writing, an audio stage chain), image type and bitmap decoding over
 * buffers, streams or file descriptors, layout measuring, reflective SSLSocket calls and emoji
 * sequence matching. Each method casts the fields back to the types it expects, so it only works
 * on an instance whose fields were filled for it. Several paths depend on call order, such as
 * configure before writeSampleData and hasNextLine before readNextLine.
 */
package app.parental;

import matching.MatchCollector;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.work.Constraints;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.x_2;

import app.core.MultiRoleHolder;
import app.delegate.AudioTrackHolder;
import app.delegate.SilenceSkipper;
import app.delegate.SpeedTestResult;
import app.delegate.StreamEventHandler;
import app.dispatch.LicenseCallback;
import app.store.PlayerToken;
import app.welmetro.handlers.ActionClickListener;
import app.welmetro.handlers.BaseLayoutActivity;
import app.ui.callbacks.UtilityCallback;

import audio.AudioFormatInfo;
import audio.AudioStage;
import audio.SpeedPitchProcessor;

import bandwidth.RequestKey;

import bitmaps.BitmapHolder;
import bitmaps.DecodeHelper;
import bitmaps.PooledBufferedInputStream;

import callback.RequestListener;
import interfaces.ResultListener;

import captions.Caption;
import captions.CaptionBuilder;

import checks.Asserts;

import com.bumptech.glide.j_2;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.h_2;
import com.gecko.player.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.util.concurrent.ListenableFuture;

import common.ByteReader;
import common.ConstantsHolder;
import common.HandlerRef;
import common.TimestampShifter;

import compat.LoudnessHelper;

import cues.TimedCue;

import daylight.TwilightState;

import datasource.ResponseCallback;

import decoding.DecodeOptions;
import decoding.HeaderParser;

import dialogs.DialogClickListener;
import dialogs.LoadingDialog;

import drm.DrmManagerBase;
import drm.TrackRendererOwner;

import emoji.EmojiInfo;
import emoji.EmojiSpanMark;
import emoji.GlyphChecker;
import emoji.MatchSink;
import emoji.PaletteBuilder;
import emoji.TrieNode;

import encoders.StreamEncoderContext;

import encoding.PriorityCodes;

import errors.Failures;

import eventstore.EventStore;

import extraction.OutputFactory;
import extraction.SampleOutput;

import flatbuf.MetadataTable;

import emoji.EmojiFontConfig;

import gif.AnimatedDrawable;

import immutables.FrozenMap;
import immutables.FrozenSet;

import inapp.FiamDisplayTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.Adler32;

import javax.net.ssl.SSLSocket;

import json.AudioRouteState;
import json.JsonBuilderConfig;

import listeners.ListenerRegistry;

import logging.LogHelper;

import loudness.LoudnessCallback;
import loudness.ParameterListener;

import measure.MeasureResult;

import measurer.WidgetMeasurer;

import media.DrmSettings;
import media.FormatBuilder;
import media.MediaConstants;
import media.MediaEntry;
import media.MediaItemArg;
import media.MimeTypeUtil;
import media.SessionConnection;

import mediadrm.DrmProviderImpl;

import model.LoginData;
import model.LoginToken;
import model.UserItem;

import navigation.Navigator;

import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.UsersListActivity;

import ordering.IndexedComparator;

import playback.DeviceIdListener;
import playback.ExoPlayerEngine;
import playback.HandlerExecutor;
import playback.LoadController;
import playback.OwnerState;

import pool.BitmapRecycler;

import prefs.PrefManager;

import primitives.IntLists;

import priority.UploadPriority;

import resource.ResourceHandle;

import scheduling.JobFlag;
import scheduling.PriorityConfig;
import scheduling.UploadSchedule;

import serialization.BaseEncoder;
import serialization.EncodeFailure;
import serialization.TypedEncoder;

import sizing.MapSizing;

import subtitles.CueTimeline;

import support.BufferInputStream;
import support.BufferUtils;
import support.PassthroughInputStream;
import support.Requirements;

import transcode.FrameTranscoder;
import transcode.Transcoder;

import transport.UploadContext;

import tsreader.SectionConsumer;

import widgets.LayoutWidget;
import widgets.WidgetContainer;

public class ParentalControlDialog implements RequestListener, ResultListener, CueTimeline, SectionConsumer, Transcoder {
    /**
     * Set once per constructor. containsImage, decodeBitmap and getImageType switch on it to
     * decide how to read the fields: 9 reads a ByteBuffer, 10 reads a shared stream and any other
     * value reads a file descriptor. The value must match the field layout that the constructor
     * built.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on the constructor. Each method casts them back, so a
     * method works only on an instance whose fields hold the types it expects, and a mismatch
     * surfaces as a ClassCastException.
     */
    public Object primary, secondary, tertiary;

    public static ParentalControlDialog instance;

    /**
     * Kind 24 keeps the Context in tertiary, where showFieldError later reads it, a PrefManager in
     * primary and the Dialog in secondary. It then builds and shows the dialog at once, so
     * constructing the object is what displays the password dialog.
     */
    public ParentalControlDialog(Context mContext) {
        this.kind = 24;
        this.tertiary = mContext;
        PrefManager prefManager = new PrefManager((Context) this.tertiary);
        this.primary = prefManager;

        this.secondary = new Dialog((Context) this.tertiary);
        Dialog dialog = (Dialog) this.secondary;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_parental_control);
        dialog.findViewById(R.id.iv_close_adult).setOnClickListener(new DialogClickListener(this, 0));
        dialog.findViewById(R.id.tv_cancel_adult).setOnClickListener(new DialogClickListener(this, 1));

        final EditText etPass1 = dialog.findViewById(R.id.et_password_1);
        final EditText etPass2 = dialog.findViewById(R.id.et_password_2);
        final EditText etPass3 = dialog.findViewById(R.id.et_password_3);

        // The current-password field is only shown once a password exists
        if (prefManager.getParentalPassword().isEmpty()) {
            etPass1.setVisibility(View.GONE);
        } else {
            etPass1.setVisibility(View.VISIBLE);
        }

        // The submit listener receives all three password fields together with code 2. The two
        // other listeners receive codes 0 and 1, and every listener points back at this instance.
        dialog.findViewById(R.id.tv_submit_adult).setOnClickListener(new ActionClickListener(this, etPass1, etPass2, etPass3, 2));
        Window window = dialog.getWindow();
        // requireNonNull makes a missing window fail here with a NullPointerException rather than
        // at the later getWindow() calls.
        Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimation;
        dialog.show();
        // The layout is set after show(), so the full-width, content-height size applies to the
        // window as it is shown.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Stores the three values as given. Layouts that no dedicated constructor fills come from here
     * or from direct field assignment: the reflective lookup (return type, method name, parameter
     * types), the buffer-based image source of kind 9 (buffer, parsers, pool) and the listener
     * registration.
     */
    public ParentalControlDialog(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Layout for the login and playlist callbacks: the activity goes in tertiary, the loading
     * dialog in primary, and the selected user, which the callbacks cast to UserItem, in
     * secondary.
     */
    public ParentalControlDialog(UsersListActivity activity, LoadingDialog loadingDialog, Serializable serializable, int kind) {
        this.kind = kind;
        this.tertiary = activity;
        this.primary = loadingDialog;
        this.secondary = serializable;
    }

    /**
     * Kind 29 prepares the codec set that removeCodec and startLoudnessController read, leaving
     * the controller slot tertiary null. Every other kind gets a fresh Object in primary, which
     * resolveTrackSource locks on, while secondary and tertiary start null.
     */
    public ParentalControlDialog(int kind) {
        this.kind = kind;
        switch (kind) {
            case 29: {
                LoudnessCallback callback = LoudnessCallback.DEFAULT;
                this.primary = new HashSet<>();
                this.secondary = callback;
                return;
            }
            default:
                this.primary = new Object();
                return;
        }
    }

    /**
     * Kind 22 stores a format with an MPEG-TS container type and the caller's sample type, both
     * normalised. configure hands this format to the track output, and writeSampleData replaces it
     * when the offset changes.
     */
    public ParentalControlDialog(String mimeType) {
        this.kind = 22;
        FormatBuilder builder = new FormatBuilder();
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
        this.primary = new MediaItemArg(builder);
    }

    /**
     * Kind 4 layout: primary collects match-parent children for collectMatchParent. Secondary is
     * the single MeasureResult that measureChildWithMargins reuses for every child. Tertiary is
     * the container that applyMeasures lays out.
     */
    public ParentalControlDialog(WidgetContainer container) {
        this.kind = 4;
        this.primary = new ArrayList<>();
        this.secondary = new MeasureResult();
        this.tertiary = container;
    }

    public ParentalControlDialog(ListenerRegistry registry, j_2 glide) {
        this.kind = 23;
        this.tertiary = registry;
    }

    public ParentalControlDialog(Context context, LocationManager locationManager) {
        this.kind = 25;
        this.tertiary = new TwilightState();
        this.primary = context;
        this.secondary = locationManager;
    }

    /**
     * Interleaves literal segments from primary with placeholder values. The code at secondary[i]
     * picks what follows segment i: 1 is name, 2 is streamId, 3 is index and 4 is timeDiffMs.
     * Codes 2 to 4 are formatted in Locale.US with the pattern at tertiary[i]. Primary must hold
     * one more segment than secondary has codes.
     */
    public String formatMessage(int index, String name, long streamId, long timeDiffMs) {
        ArrayList<String> errorString = (ArrayList<String>) tertiary;
        ArrayList<Integer> placeholders = (ArrayList<Integer>) secondary;
        StringBuilder errorBuilder = new StringBuilder();
        // With segments ["Stream ", " lost after ", "ms"], codes [2, 4] and patterns ["%d", "%d"],
        // streamId 7 and timeDiffMs 250 give "Stream 7 lost after 250ms". An unknown code adds
        // only its segment.
        for (int i = 0; i < placeholders.size(); i++) {
            errorBuilder.append(((ArrayList<String>) primary).get(i));
            if (placeholders.get(i) == 1) {
                errorBuilder.append(name);
            } else if (placeholders.get(i) == 2) {
                errorBuilder.append(String.format(Locale.US, errorString.get(i), streamId));
            } else if (placeholders.get(i) == 3) {
                errorBuilder.append(String.format(Locale.US, errorString.get(i), index));
            } else if (placeholders.get(i) == 4) {
                errorBuilder.append(String.format(Locale.US, errorString.get(i), timeDiffMs));
            }
        }
        // Appends the segment after the last placeholder, so an empty code list returns just
        // primary[0].
        errorBuilder.append(((ArrayList<String>) primary).get(placeholders.size()));
        return errorBuilder.toString();
    }

    /**
     * Deletes a whole EmojiSpanMark as one unit when a delete key touches it, and returns true so
     * the caller can consume the key. A modifier key, a missing selection or a non-empty selection
     * leaves the text alone and returns false.
     */
    public static boolean deleteEmojiSpan(Editable editable, KeyEvent event, boolean forwardDelete) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                EmojiSpanMark[] spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpanMark.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpanMark span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Forward delete removes a span that starts at the cursor and backspace
                        // removes one that ends at it. Either key removes a span with the cursor
                        // strictly inside it. For a span over [3, 5), backspace with the cursor at
                        // 5 deletes characters 3 and 4. Only the first matching span is deleted.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Kind 6: primary maps each RequestKey to the PlayerToken that opened it, which lets
     * releaseRequest find the owner state in the load controller.
     */
    public ParentalControlDialog(LoadController loadController, PlayerToken token) {
        this.kind = 6;
        this.primary = new HashMap();
        this.tertiary = loadController;
        this.secondary = token;
    }

    /**
     * Kind 7 holds the activity through a WeakReference, so this holder does not keep it
     * reachable. The DeviceIdListener needs this instance, and it is registered with an executor
     * that posts to a handler on the player's looper.
     */
    public ParentalControlDialog(ExoPlayerEngine player, BaseLayoutActivity activity) {
        this.kind = 7;
        this.tertiary = player;
        this.primary = new WeakReference<>(activity);
        this.secondary = new DeviceIdListener(this);

        HandlerRef playerDeviceId = player.clock.createHandler(player.looper, null);
        activity.registerDeviceIdChangeListener(new HandlerExecutor(playerDeviceId, 0), (DeviceIdListener) this.secondary);
    }

    /**
     * Removes the key's token from primary and decrements that owner's pendingCount under the
     * owner state's own lock. getClass() throws a NullPointerException when the key was never
     * recorded, while a token with no state is skipped.
     */
    public void releaseRequest(RequestKey bandwidthMeter) {
        PlayerToken session = (PlayerToken) (((HashMap) primary).remove(bandwidthMeter));
        session.getClass();
        OwnerState state = (OwnerState) ((LoadController) tertiary).stateByToken.get(session);
        if (state != null) {
            synchronized (state) {
                state.pendingCount--;
            }
        }
    }

    /**
     * Runs under this instance's monitor, so refreshes made through the same holder are
     * serialised.
     */
    public synchronized void updateLoadControl() {
        ((LoadController) tertiary).tracker.refresh();
    }

    private final void resetState() {}

    private final void releaseState() {}

    /**
     * Kind 27 is a line reader. Lines pushed back into the deque (secondary) are served before new
     * lines from the BufferedReader (primary), and tertiary holds a one-line lookahead.
     */
    public ParentalControlDialog(ArrayDeque deque, BufferedReader reader) {
        this.kind = 27;
        this.secondary = deque;
        this.primary = reader;
    }

    /**
     * Consumes the lookahead that hasNextLine filled and clears it, so the next call fetches a
     * fresh line. When input is exhausted it goes through Failures.noSuchElement.
     */
    public String readNextLine() throws IOException {
        if (hasNextLine()) {
            String result = (String) this.tertiary;
            this.tertiary = null;
            return result;
        }
        Failures.noSuchElement();
        return null;
    }

    /**
     * Fills the lookahead when it is empty. A queued line is taken as is, while reader lines are
     * trimmed and blank ones skipped, so "  a  ", "", "b" yield "a" and then "b". Returns false at
     * end of input, leaving the lookahead null. Repeated calls without readNextLine keep the same
     * line.
     */
    public boolean hasNextLine() throws IOException {
        ArrayDeque deque = (ArrayDeque) this.secondary;
        if ((String) this.tertiary == null) {
            if (!deque.isEmpty()) {
                String queued = (String) deque.poll();
                // Null means an empty lookahead, so a null queued entry fails here instead of
                // being mistaken for that.
                Objects.requireNonNull(queued);
                this.tertiary = queued;
                return true;
            }
            String trimmed;
            do {
                String line = ((BufferedReader) primary).readLine();
                this.tertiary = line;
                if (line == null) {
                    return false;
                }
                trimmed = line.trim();
                this.tertiary = trimmed;
            } while (trimmed.isEmpty());
        }
        return true;
    }

    /**
     * Kind 17 registers the stream-event handler on the audio track through an executor built over
     * the handler stored in primary, so callbacks run through that handler.
     */
    public ParentalControlDialog(AudioTrackHolder trackHolder) {
        this.kind = 17;
        this.tertiary = trackHolder;
        this.primary = ConstantsHolder.newHandler(null);
        this.secondary = new StreamEventHandler(this);
        trackHolder.audioTrack.registerStreamEventCallback(new HandlerExecutor((Handler) this.primary, 1), (StreamEventHandler) this.secondary);
    }

    /**
     * Only a tracked codec is removed from the controller, and nothing is forwarded when no
     * controller has been started.
     */
    public void removeCodec(MediaCodec codec) {
        if (((HashSet) primary).remove(codec)) {
            LoudnessCodecController controller = (LoudnessCodecController) this.tertiary;
            if (controller != null) {
                controller.removeMediaCodec(codec);
            }
        }
    }

    /**
     * Replaces any running controller. The old one is closed before a new one is created for the
     * session id, and then every tracked codec is offered to the new controller.
     */
    public void startLoudnessController(int sessionId) {
        LoudnessCodecController current = (LoudnessCodecController) this.tertiary;
        if (current != null) {
            current.close();
            this.tertiary = null;
        }
        LoudnessCodecController controller = LoudnessHelper.createController(sessionId, new ParameterListener(this));
        this.tertiary = controller;
        Iterator iterator = ((HashSet) primary).iterator();
        while (iterator.hasNext()) {
            // Codecs the new controller rejects are no longer tracked
            if (!controller.addMediaCodec((MediaCodec) iterator.next())) {
                // Removal goes through the iterator, because removing from the set directly while
                // iterating would throw a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * Schedules one JobScheduler job per combination of package name, backend, priority and
     * extras. The job id is an Adler32 checksum of those bytes, so a repeat request for the same
     * context reuses the id, and schedule() with an existing id replaces the pending job.
     */
    public void scheduleUpload(UploadContext uploadContext, int attemptNumber, boolean force) {
        UploadSchedule schedule = (UploadSchedule) this.tertiary;
        Context context = (Context) this.primary;
        ComponentName serviceComponent = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 checksum = new Adler32();
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = uploadContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        // The priority is hashed as the four big-endian bytes of PriorityCodes.toValue, because
        // ByteBuffer is big-endian by default. For example, a value of 1 hashes as 00 00 00 01.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        UploadPriority priority = uploadContext.priority;
        checksum.update(buffer.putInt(PriorityCodes.toValue(priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        // getValue returns an unsigned 32-bit value held in a long, and the int cast wraps the
        // upper half to negatives. For example, 4294967295 becomes -1.
        int jobId = (int) checksum.getValue();
        // Unless forced, a pending job with the same id and an attempt number at least as high
        // makes this call a no-op. A pending job with a lower attempt is left for schedule() to
        // replace. A job whose extras lack "attemptNumber" reads as 0.
        if (!force) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int scheduledAttempt = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == jobId) {
                    if (scheduledAttempt >= attemptNumber) {
                        LogHelper.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Looks up the stored next_request_ms for this backend and priority. With no row it counts
        // as 0, and the cursor is closed even if reading fails.
        Cursor cursor = ((EventStore) this.secondary).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[]{backendName, String.valueOf(PriorityCodes.toValue(priority))});
        Long nextRequestMs;
        try {
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextRequestValue = nextRequestMs;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        // The minimum latency comes from the schedule, using the priority, the stored next-request
        // time and the attempt number. The same value is computed again for the log line.
        builder.setMinimumLatency(schedule.computeDelay(priority, nextRequestValue, attemptNumber));
        // The priority's flags choose the constraints: an unmetered network (type 2) or any
        // network (type 1), plus optional charging and device-idle requirements. A priority
        // missing from configs fails with a NullPointerException on .flags.
        Set flags = ((PriorityConfig) schedule.configs.get(priority)).flags;
        if (flags.contains(JobFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras carry attemptNumber, which the pending-job check above reads back, along with
        // the backend, the priority and the Base64 extras.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", PriorityCodes.toValue(priority));
        if (extras != null) {
            // Base64.DEFAULT adds line breaks to long output.
            bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT));
        }
        builder.setExtras(bundle);
        Object[] logArgs = {uploadContext, jobId, schedule.computeDelay(priority, nextRequestValue, attemptNumber), nextRequestMs, attemptNumber};
        String tag = LogHelper.tagFor("JobInfoScheduler");
        // Level 3 is Log.DEBUG, so the message is only formatted when debug logging is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    logArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Needs the Context in tertiary, as the dialog constructor sets it. Shows the resource string
     * as the field's error and moves focus to the field.
     */
    public void showFieldError(EditText editText, int messageRes) {
        editText.setError(((Context) tertiary).getResources().getString(messageRes));
        editText.requestFocus();
    }

    /**
     * Kind 20: secondary holds each cue's start and end as a pair, and tertiary holds every
     * boundary sorted. Cues [0, 100) and [50, 200) give secondary [0, 100, 50, 200] and tertiary
     * [0, 50, 100, 200]. The cue list is copied and made unmodifiable, so later changes to the
     * argument cannot put it out of step with the arrays.
     */
    public ParentalControlDialog(ArrayList subtitles) {
        this.kind = 20;
        this.primary = Collections.unmodifiableList(new ArrayList(subtitles));
        this.secondary = new long[subtitles.size() * 2];

        for (int i = 0; i < subtitles.size(); i++) {
            TimedCue event = (TimedCue) subtitles.get(i);
            ((long[]) this.secondary)[i * 2] = event.startTimeUs;
            ((long[]) this.secondary)[i * 2 + 1] = event.endTimeUs;
        }
        this.tertiary = Arrays.copyOf((long[]) this.secondary, ((long[]) this.secondary).length);
        Arrays.sort((long[]) this.tertiary);
    }

    /**
     * Kind 3 creates a new id, a WorkSpec keyed by the id's string form and the worker class name,
     * and a tag set seeded with that class name. The input merger is fixed to
     * OverwritingInputMerger.
     */
    public ParentalControlDialog(Class workerClass) {
        this.kind = 3;
        this.primary = UUID.randomUUID();
        this.secondary = new WorkSpec(Objects.requireNonNull(this.primary.toString()), workerClass.getName());

        String tag = workerClass.getName();
        this.tertiary = new LinkedHashSet(MapSizing.capacityFor(1));
        ((LinkedHashSet) this.tertiary).add(tag);

        ((WorkSpec) this.secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * An expedited request may not require content-URI triggers, battery not low, charging or
     * device idle, and may not have an initial delay. If a check fails, throwIllegalArgument is
     * called and null is returned. After building, a new id and a copied WorkSpec are installed,
     * so later builder changes and builds do not alter or share the request just returned.
     */
    public x_2 buildWorkRequest() {
        x_2 request = new x_2((UUID) primary, (WorkSpec) secondary, (LinkedHashSet) tertiary);
        Constraints constraints = ((WorkSpec) this.secondary).constraints;
        // Content URI triggers are checked only on API 24 and later.
        boolean hasConstraints = (Build.VERSION.SDK_INT >= 24 && constraints.hasContentUriTriggers()) || constraints.requiresBatteryNotLow() || constraints.requiresCharging() || constraints.requiresDeviceIdle();
        if (((WorkSpec) this.secondary).expedited) {
            if (hasConstraints) {
                UtilityCallback.throwIllegalArgument("Expedited jobs only support network and storage constraints");
                return null;
            }
            if (((WorkSpec) this.secondary).initialDelay > 0L) {
                UtilityCallback.throwIllegalArgument("Expedited jobs cannot be delayed");
                return null;
            }
        }
        this.primary = UUID.randomUUID();
        this.secondary = new WorkSpec(Objects.requireNonNull(this.primary.toString()), (WorkSpec) this.secondary);
        return request;
    }

    /**
     * Takes the delay in seconds and stores it in milliseconds, so 90 becomes 90000. The check
     * rejects any delay that would overflow when added to the current wall-clock time.
     */
    public void setInitialDelay(long duration) {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        ((WorkSpec) this.secondary).initialDelay = timeUnit.toMillis(duration);
        if (Long.MAX_VALUE - System.currentTimeMillis() <= ((WorkSpec) this.secondary).initialDelay) {
            UtilityCallback.throwIllegalArgument("The given initial delay is too large and will cause an overflow!");
        }
    }

    /**
     * Handles the login outcome on the users list screen. Nothing happens if the activity is
     * finishing. "1" means success; any other value dismisses the loading dialog and shows a
     * connection error.
     */
    @Override
    public void onLoginResult(String iSuccess, LoginData verifyData, LoginToken loginTokenData, String strEpgUrl) {
        if (((UsersListActivity) this.tertiary).isFinishing()) {
            return;
        }
        if (!iSuccess.equals("1")) {
            ((LoadingDialog) this.primary).dismiss();
            Toasty.makeText(((UsersListActivity) this.tertiary), ((UsersListActivity) this.tertiary).getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
            return;
        }

        ((UsersListActivity) this.tertiary).prefManager.setLoginDetails(verifyData, loginTokenData);
        // The login type is "one_ui" for users of type "xui" and "stream" for all others.
        if (((UserItem) this.secondary).type.equals("xui")) {
            ((UsersListActivity) this.tertiary).prefManager.setLoginType("one_ui");
        } else {
            ((UsersListActivity) this.tertiary).prefManager.setLoginType("stream");
        }

        ((UsersListActivity) this.tertiary).prefManager.setServer(((UserItem) this.secondary).url);

        // Sets the EPG mode: 0 with no EPG URL, 2 when the URL contains "m3u8", and 1 otherwise.
        if (!strEpgUrl.isEmpty()) {
            if (strEpgUrl.contains("m3u8")) {
                ((UsersListActivity) this.tertiary).prefManager.setEpgMode(2);
            } else {
                ((UsersListActivity) this.tertiary).prefManager.setEpgMode(1);
            }
        } else {
            ((UsersListActivity) this.tertiary).prefManager.setEpgMode(0);
        }
        ((UsersListActivity) this.tertiary).prefManager.setUser(((UserItem) this.secondary).id);
        ((UsersListActivity) this.tertiary).prefManager.setAnyName(((UserItem) this.secondary).name);

        // Each flag is applied separately through the same shared editor. Setting first_open to
        // false and islogged and autologin to true marks the session as logged in before the main
        // screen opens.
        SharedPreferences.Editor editor = ((UsersListActivity) this.tertiary).prefManager.editor;
        editor.putBoolean("first_open", false);
        editor.apply();
        SharedPreferences.Editor editor1 = ((UsersListActivity) this.tertiary).prefManager.editor;
        editor1.putBoolean("islogged", true);
        editor1.apply();
        SharedPreferences.Editor editor2 = ((UsersListActivity) this.tertiary).prefManager.editor;
        editor2.putBoolean("autologin", true);
        editor2.apply();
        Toast.makeText(((UsersListActivity) this.tertiary), "Login successfully.", Toast.LENGTH_SHORT).show();

        Navigator.openMainScreen((UsersListActivity) this.tertiary);
    }

    /**
     * Handles a playlist fetch. Status "1" with an empty list dismisses the dialog and reports no
     * data. A non-empty list is saved and opens the playlist screen. Any other status dismisses
     * the dialog and shows strStatus.
     */
    @Override
    public void onPlaylistResult(String strMessage, String strStatus, ArrayList listPlaylist) {
        LoadingDialog loadingDialog = (LoadingDialog) this.primary;
        if (((UsersListActivity) this.tertiary).isFinishing()) {
            return;
        }

        if (strMessage.equals("1")) {
            if (listPlaylist.isEmpty()) {
                loadingDialog.dismiss();
                Toast.makeText(((UsersListActivity) this.tertiary), ((UsersListActivity) this.tertiary).getString(R.string.err_no_data_found), Toast.LENGTH_SHORT).show();
            } else {
                // Serialises the list to JSON and stores it under "json_playlist". Any exception
                // while storing is swallowed, so the login still goes ahead.
                SharedPreferences sharedpreferences = ((UsersListActivity) this.tertiary).getApplicationContext().getSharedPreferences("APPLICATION_ID_js_lantevik", Context.MODE_PRIVATE);
                JsonBuilderConfig jsonConfig = new JsonBuilderConfig();
                jsonConfig.prepare();
                AudioRouteState audioRouteState = new AudioRouteState(jsonConfig);
                String json = audioRouteState.toJson(listPlaylist);
                try {
                    sharedpreferences.edit().putString("json_playlist", json).apply();
                } catch (Exception e) {
                }
                Toast.makeText(((UsersListActivity) this.tertiary), "Login successfully.", Toast.LENGTH_SHORT).show();
                ((UsersListActivity) this.tertiary).prefManager.setLoginType("playlist");
                ((UsersListActivity) this.tertiary).prefManager.setUser(((UserItem) this.secondary).id);
                ((UsersListActivity) this.tertiary).prefManager.setUserName(((UserItem) this.secondary).username);

                // FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves the playlist screen in
                // place of the users list.
                Intent intent = new Intent((UsersListActivity) this.tertiary, PlaylistActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((UsersListActivity) this.tertiary).startActivity(intent);
                ((UsersListActivity) this.tertiary).finish();

            }
        } else {
            loadingDialog.dismiss();
            Toasty.makeText((UsersListActivity) this.tertiary, strStatus, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Both branches show the loading dialog, so every kind that uses this callback needs a
     * LoadingDialog in primary.
     */
    @Override
    public void onStart() {
        switch (this.kind) {
            case 14: {
                ((LoadingDialog) this.primary).show();
                return;
            }
            default: {
                ((LoadingDialog) this.primary).show();
                return;
            }
        }
    }

    /**
     * A bitmap drawable goes to the bitmap transcoder in secondary, wrapped with the pool from
     * primary; a null bitmap is passed on as null. An animated drawable goes to the frame
     * transcoder in tertiary with the original resource. Any other drawable gives null.
     */
    @Override
    public ResourceHandle transcode(ResourceHandle resource, DecodeOptions options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapTranscoderHolder:
            {
                pipeline.BitmapTranscoder bitmapTranscoder = (pipeline.BitmapTranscoder) this.secondary;
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The pool travels with the bitmap inside BitmapHolder, so the transcoder receives
                // both as one resource.
                BitmapRecycler bitmapPool = (BitmapRecycler) this.primary;
                return bitmapTranscoder.transcode(bitmap != null ? new BitmapHolder(bitmap, bitmapPool) : null, options);
            }
        }
        if (drawable instanceof AnimatedDrawable) {
            return ((FrameTranscoder) this.tertiary).transcode(resource, options);
        }
        return null;
    }

    /**
     * Returns UNSUPPORTED when the item has no DRM settings. Otherwise it reuses the cached
     * manager while the settings stay equal and builds a new one when they change. The check and
     * the update run under the lock on primary, so concurrent callers get one manager per
     * configuration. The first call compares against a null secondary and so always builds.
     */
    public DrmManagerBase resolveTrackSource(MediaEntry mediaItem) {
        // getClass() makes a missing localSettings fail early with a NullPointerException.
        mediaItem.localSettings.getClass();

        DrmSettings newDrmConfiguration = mediaItem.localSettings.drmSettings;
        if (newDrmConfiguration == null) {
            return DrmManagerBase.UNSUPPORTED;
        }

        TrackRendererOwner manager;
        synchronized (this.primary) {
            if (!newDrmConfiguration.equals((DrmSettings) this.secondary)) {
                this.secondary = newDrmConfiguration;
                this.tertiary = buildSession(newDrmConfiguration);
            }
            manager = (TrackRendererOwner) this.tertiary;
            manager.getClass();
        }
        return manager;
    }

    /**
     * Builds the DRM session manager. The license URL (or null) and forceDefaultUri go to the
     * license callback, and every request header is copied into its properties. The key set id is
     * copied, so later changes to the settings array do not reach the manager.
     */
    public static TrackRendererOwner buildSession(DrmSettings newDrmConfiguration) {
        ResponseCallback responseCallback = new ResponseCallback();
        responseCallback.agent = null;
        Uri licenseUri = newDrmConfiguration.licenseUri;
        LicenseCallback client = new LicenseCallback(licenseUri == null ? null : licenseUri.toString(), newDrmConfiguration.forceDefaultUri, responseCallback);
        FrozenMap subscribed = newDrmConfiguration.requestHeaders;
        FrozenSet entries = subscribed.cachedEntries;
        // The entry set is created once and cached on the map for later calls.
        if (entries == null) {
            entries = subscribed.createEntries();
            subscribed.cachedEntries = entries;
        }
        Iterator iterator = entries.entryIterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // A null header key or value fails these getClass() checks before anything is stored.
            key.getClass();
            value.getClass();
            synchronized (((HashMap) client.requestProperties)) {
                ((HashMap) client.requestProperties).put(key, value);
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        UUID nilUuid = MediaConstants.NIL_UUID;

        DrmProviderImpl exoMediaDrmProvider = new DrmProviderImpl();
        UUID uuid = newDrmConfiguration.scheme;
        uuid.getClass();
        boolean multiSession = newDrmConfiguration.multiSession;
        boolean playClearContent = newDrmConfiguration.playClearContent;
        int[] trackTypes = IntLists.toArray(newDrmConfiguration.sessionTrackTypes);
        // Only track types 1 and 2 are allowed; any other value fails Asserts.checkArgument.
        for (int trackType : trackTypes) {
            boolean cond = true;
            if (trackType != 2 && trackType != 1) {
                cond = false;
            }
            Asserts.checkArgument(cond);
        }
        int[] trackTypesCopy = trackTypes.clone();
        TrackRendererOwner manager = new TrackRendererOwner(uuid, client, hashMap, multiSession, trackTypesCopy, playClearContent, exoMediaDrmProvider);
        byte[] keySetId = newDrmConfiguration.keySetId;
        byte[] copyOf = ((keySetId != null) ? Arrays.copyOf(keySetId, keySetId.length) : null);
        // The offline key set id may only be set while the manager has no sessions, which a newly
        // built manager satisfies.
        Asserts.checkState(manager.sessions.isEmpty());
        manager.offlineKeySetId = copyOf;
        return manager;
    }

    /**
     * Kind 28 keeps the token bytes, the optional payload (null in the byte-array form) and the
     * connection future.
     */
    public ParentalControlDialog(SessionConnection connection, ListenableFuture connectionFuture) {
        this.kind = 28;
        this.primary = connection.tokenBytes;
        this.secondary = connection.payload;
        this.tertiary = connectionFuture;
    }

    public ParentalControlDialog(byte[] connectionToken, ListenableFuture connectionFuture) {
        this.kind = 28;
        this.primary = connectionToken;
        this.secondary = null;
        this.tertiary = connectionFuture;
    }

    /**
     * Kind 18 builds the processing chain from the caller's stages followed by a SilenceSkipper
     * and a SpeedPitchProcessor. With 3 stages the array has 5 entries, and the two built-in
     * stages sit at indices 3 and 4. The speed/pitch stage starts at 1.0 for both values, with all
     * formats NOT_SET, empty buffers and a pending output sample rate of -1.
     */
    public ParentalControlDialog(AudioStage[] messageBuffer) {
        this.kind = 18;
        SilenceSkipper contentBuffer = new SilenceSkipper();
        SpeedPitchProcessor overlayOptions = new SpeedPitchProcessor();
        overlayOptions.speed = 1.0F;
        overlayOptions.pitch = 1.0F;
        AudioFormatInfo myGlFormat = AudioFormatInfo.NOT_SET;
        overlayOptions.pendingInputFormat = myGlFormat;
        overlayOptions.pendingOutputFormat = myGlFormat;
        overlayOptions.inputFormat = myGlFormat;
        overlayOptions.outputFormat = myGlFormat;
        overlayOptions.outputBuffer = overlayOptions.buffer = AudioStage.EMPTY_BUFFER;
        overlayOptions.pendingOutputSampleRate = -1;
        AudioStage[] videoEffects = new AudioStage[messageBuffer.length + 2];
        this.primary = videoEffects;
        System.arraycopy(messageBuffer, 0, videoEffects, 0, messageBuffer.length);
        this.secondary = contentBuffer;
        this.tertiary = overlayOptions;
        videoEffects[messageBuffer.length] = contentBuffer;
        videoEffects[messageBuffer.length + 1] = overlayOptions;
    }

    /**
     * Kind 16 assigns the fields before processing the triggers, because matchEmojiSequence reads
     * the trie through secondary and hasGlyphFor reads tertiary. Each trigger's code points become
     * a string, which is matched from its start with at most one match, treating emoji as
     * single-character strings.
     */
    public ParentalControlDialog(MultiRoleHolder messageBuffer, EmojiFontConfig characterBuffer, GlyphChecker characterNameBuffer, Set characterBufferAdvancedTriggers) {
        this.kind = 16;
        this.primary = characterBuffer;
        this.secondary = messageBuffer;
        this.tertiary = characterNameBuffer;
        if (!characterBufferAdvancedTriggers.isEmpty()) {
            Iterator iterator = characterBufferAdvancedTriggers.iterator();
            while (iterator.hasNext()) {
                int[] trigger = (int[]) iterator.next();
                String trigger2 = new String(trigger, 0, trigger.length);

                MatchCollector matchCollector = new MatchCollector(trigger2, 4);
                matchEmojiSequence(trigger2, 0, trigger2.length(), 1, true, matchCollector);
            }
            return;
        }
    }

    /**
     * Kind 10: primary wraps the stream together with the pool, secondary is the pool and tertiary
     * is the parser list. A null pool or parser list is rejected before anything is stored.
     */
    public ParentalControlDialog(PassthroughInputStream provider, ArrayList parsers, SpeedTestResult arrayPool) {
        this.kind = 10;
        Requirements.checkNotNull(arrayPool, "Argument must not be null");
        this.secondary = arrayPool;
        Requirements.checkNotNull(parsers, "Argument must not be null");
        this.tertiary = parsers;
        this.primary = new h_2(provider, arrayPool);
    }

    /**
     * Kind 11 uses a different layout from kind 10: primary is the pool, secondary the parsers,
     * and tertiary wraps the file descriptor. The default branches of containsImage, decodeBitmap
     * and getImageType read it that way.
     */
    public ParentalControlDialog(ParcelFileDescriptor parcelFileDescriptor, ArrayList parsers, SpeedTestResult arrayPool) {
        this.kind = 11;
        Requirements.checkNotNull(arrayPool, "Argument must not be null");
        this.primary = arrayPool;
        Requirements.checkNotNull(parsers, "Argument must not be null");
        this.secondary = parsers;
        this.tertiary = new h_2(parcelFileDescriptor);
    }

    /**
     * Must run before writeSampleData. It stores the timestamp shifter, takes a fresh track id,
     * opens track type 5 on the output and sends the initial format from primary.
     */
    @Override
    public void configure(TimestampShifter sampleStream, OutputFactory extractorOutput, pipeline.TrackIdSource idGenerator) {
        this.secondary = sampleStream;
        idGenerator.generateNewId();
        idGenerator.checkStarted();
        SampleOutput trackOutput = extractorOutput.openTrack(idGenerator.trackId, 5);
        this.tertiary = trackOutput;
        trackOutput.applyFormat((MediaItemArg) this.primary);
    }

    /**
     * Writes all remaining bytes of data as one sample. Its time is the last unadjusted timestamp
     * plus the offset, or the first sample time if none has been seen yet; 1000 plus 500 gives
     * 1500. Nothing is written until both the time and the offset differ from Long.MIN_VALUE + 1.
     */
    @Override
    public void writeSampleData(ByteReader data) {
        ((TimestampShifter) this.secondary).getClass();
        String str = ConstantsHolder.deviceInfo;

        TimestampShifter sampleStream = (TimestampShifter) this.secondary;
        long pts;
        // Both fields are read under the shifter's lock, so they come from the same update.
        synchronized (sampleStream) {
            long lastUnadjusted = sampleStream.lastUnadjustedUs;
            pts = lastUnadjusted != -9223372036854775807L ? lastUnadjusted + sampleStream.offsetUs : sampleStream.getFirstSampleTimeUs();
        }

        long streamId = ((TimestampShifter) this.secondary).getOffsetUs();
        if (pts != -9223372036854775807L && streamId != -9223372036854775807L) {
            MediaItemArg metaData = (MediaItemArg) this.primary;
            // When the offset has changed, a new format carrying it is sent before the sample, so
            // the output applies it from this sample on.
            if (streamId != metaData.subsampleOffsetUs) {
                FormatBuilder metaBuilder = metaData.buildUpon();
                metaBuilder.subsampleOffsetUs = streamId;
                MediaItemArg format2 = new MediaItemArg(metaBuilder);
                this.primary = format2;

                ((SampleOutput) this.tertiary).applyFormat(format2);
            }
            int length = data.bytesLeft();
            ((SampleOutput) this.tertiary).appendData(length, data);
            ((SampleOutput) this.tertiary).commitSample(pts, 1, length, 0, null);
        }
    }

    /**
     * Keeps only the kind; all three fields stay null.
     */
    public ParentalControlDialog(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Returns the cues active at timeUs, with the start inclusive and the end exclusive. Cues with
     * an explicit line are returned as stored. The rest are sorted with IndexedComparator(2),
     * rebuilt with negative lines and line type 1, and placed after the explicit ones.
     */
    @Override
    public List getCuesAt(long timeUs) {
        List events = (List) this.primary;

        ArrayList events2 = new ArrayList();
        ArrayList eventsRelativeLine = new ArrayList();

        for (int i = 0; i < events.size(); i++) {
            // Index i reads this cue's pair from secondary, so the list and the array must stay in
            // the order the constructor built.
            if (((long[]) this.secondary)[i * 2] <= timeUs && timeUs < ((long[]) this.secondary)[i * 2 + 1]) {
                TimedCue event = (TimedCue) events.get(i);
                Caption eventCue = event.cue;
                // Cues without an explicit line are positioned afterwards
                if (eventCue.line == -3.4028235E38f) {
                    eventsRelativeLine.add(event);
                    continue;
                }
                events2.add(eventCue);
            }
        }
        Collections.sort(eventsRelativeLine, new IndexedComparator(2));

        for (int i = 0; i < eventsRelativeLine.size(); i++) {
            CaptionBuilder builder = ((TimedCue) eventsRelativeLine.get(i)).cue.buildUpon();
            // The first sorted cue gets line -1 and the next -2, so three such cues get -1, -2 and
            // -3.
            builder.line = -1 - i;
            builder.lineType = 1;
            events2.add(builder.build());
        }
        return events2;
    }

    /**
     * Returns the i-th sorted boundary. Indices outside [0, size()) fail the checks.
     */
    @Override
    public long getValueAt(int i) {
        long[] times = (long[]) tertiary;
        Asserts.checkArgument(i >= 0);
        Asserts.checkArgument(i < times.length);
        return times[i];
    }

    /**
     * Finds the boundary index with ConstantsHolder.searchCeil and returns -1 when the result is
     * past the last boundary.
     */
    @Override
    public int findIndex(long timeUs) {
        long[] times = (long[]) tertiary;
        int index = ConstantsHolder.searchCeil(times, timeUs, false);
        return (index < times.length) ? index : -1;
    }

    @Override
    public int size() {
        return ((long[]) tertiary).length;
    }

    /**
     * Copies the child's behaviours and size into the shared MeasureResult, measures the child and
     * writes the result back. Returns whether the measurer asked for a solver pass. Because one
     * MeasureResult is reused for every child, calls must not overlap.
     */
    public boolean measureChildWithMargins(int availableSize, LayoutWidget child, WidgetMeasurer dependency) {
        MeasureResult sMeasure = (MeasureResult) secondary;
        int[] behaviours = child.dimensionBehaviours;
        int[] matchDefaults = child.matchDefaults;
        sMeasure.horizontalBehavior = behaviours[0];
        sMeasure.verticalBehavior = behaviours[1];
        sMeasure.horizontalDimension = child.getWidth();
        sMeasure.verticalDimension = child.getHeight();
        sMeasure.needsSolverPass = false;
        sMeasure.strategy = availableSize;
        boolean matchHeight = sMeasure.horizontalBehavior == 3;
        boolean matchWidth = sMeasure.verticalBehavior == 3;
        boolean ratioHeight = matchHeight && child.dimensionRatio > 0.0F;
        boolean ratioWidth = matchWidth && child.dimensionRatio > 0.0F;
        // On an axis where the child has behaviour 3, a positive ratio and match default 4, it is
        // measured with behaviour 1 instead.
        if (ratioHeight && matchDefaults[0] == 4) {
            sMeasure.horizontalBehavior = 1;
        }
        if (ratioWidth && matchDefaults[1] == 4) {
            sMeasure.verticalBehavior = 1;
        }
        dependency.measure(child, sMeasure);
        child.setWidth(sMeasure.measuredWidth);
        child.setHeight(sMeasure.measuredHeight);
        child.hasBaseline = sMeasure.measuredHasBaseline;
        // hasBaseline ends up true only when the measured baseline is positive, overriding the
        // value copied on the line before.
        child.hasBaseline = (child.baselineDistance = sMeasure.measuredBaseline) > 0;
        // The strategy goes back to 0 after each child, so it never carries over to the next call.
        sMeasure.strategy = 0;
        return sMeasure.needsSolverPass;
    }

    /**
     * Sets the container's size with the minimums cleared, then restores the minimums, turning
     * negative ones into 0 (a saved -5 comes back as 0). Finally it runs layout on the container
     * in tertiary with the given pass value.
     */
    public void applyMeasures(WidgetContainer layout, int optimizationLevel, int paddingX, int paddingY) {
        layout.getClass();

        int startPaddingX = layout.minWidth;
        int startPaddingY = layout.minHeight;
        layout.minWidth = 0;
        layout.minHeight = 0;
        layout.setWidth(paddingX);
        layout.setHeight(paddingY);
        if (startPaddingX < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = startPaddingX;
        }
        if (startPaddingY < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = startPaddingY;
        }

        ((WidgetContainer) tertiary).pass = optimizationLevel;
        ((WidgetContainer) tertiary).layout();
    }

    /**
     * Refills primary with the children that have behaviour 3 on either axis, dropping the
     * previous contents first, and then flags the container's graph.
     */
    public void collectMatchParent(WidgetContainer layout) {
        ArrayList parents = (ArrayList) this.primary;
        parents.clear();
        int childSize = layout.children.size();
        for (int i = 0; i < childSize; i++) {
            LayoutWidget child = (LayoutWidget) layout.children.get(i);
            int[] behaviours = child.dimensionBehaviours;
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                parents.add(child);
            }
        }
        layout.graph.dirty = true;
    }

    /**
     * Asks each parser in order whether the image holds multiple pictures and returns true on the
     * first yes; an empty parser list gives false. Kind 9 reads a rewound copy of the buffer, kind
     * 10 the shared stream, and other kinds a new stream per parser over the file descriptor.
     */
    public boolean containsImage() throws IOException {
        switch (this.kind) {
            case 9: {
                List parsers = (List) this.secondary;
                ByteBuffer data = BufferUtils.rewindCopy((ByteBuffer) this.primary);
                SpeedTestResult arrayPool = (SpeedTestResult) this.tertiary;
                // If rewindCopy returns null, the answer is false.
                if (data != null) {
                    int size = parsers.size();

                    for (int i = 0; i < size; ++i) {
                        HeaderParser parser = (HeaderParser) parsers.get(i);
                        boolean found;
                        // The finally block puts the position back to 0, so the next parser, and
                        // any later caller, starts at the beginning even if a parser throws.
                        try {
                            found = parser.hasMultiPictureBuffer(data, arrayPool);
                        } finally {
                            ((Buffer) data).position(0);
                        }
                        if (found) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
            case 10: {
                List handlers = (List) this.tertiary;
                PooledBufferedInputStream stream = (PooledBufferedInputStream) ((h_2) this.primary).t;
                stream.reset();
                SpeedTestResult arrayPool = (SpeedTestResult) this.secondary;
                // The mark limit of 5 MiB (5 * 1024 * 1024 bytes) lets each parser read up to that
                // much before reset() returns to the start for the next parser.
                stream.mark(5242880);
                int size = handlers.size();
                for (int i = 0; i < size; ++i) {
                    HeaderParser parser = (HeaderParser) handlers.get(i);
                    boolean found;
                    try {
                        found = parser.hasMultiPicture(stream, arrayPool);
                    } finally {
                        stream.reset();
                    }
                    if (found) {
                        return true;
                    }
                }
                return false;
            }
            default: {
                List parsers = (List) this.secondary;
                h_2 rewinder = (h_2) this.tertiary;
                SpeedTestResult arrayPool = (SpeedTestResult) this.primary;
                int size = parsers.size();
                for (int i = 0; i < size; ++i) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    PooledBufferedInputStream stream = null;
                    boolean found;
                    try {
                        // Each parser gets its own stream, which is released in finally even if
                        // the parser throws.
                        stream = new PooledBufferedInputStream(new FileInputStream(rewinder.e().getFileDescriptor()), arrayPool);
                        found = parser.hasMultiPicture(stream, arrayPool);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.e();
                    }
                    if (found) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Calls the looked-up method on the socket, doing nothing when the socket's class lacks it or
     * access is denied. An exception thrown by the method is rethrown when unchecked and otherwise
     * wrapped in an AssertionError.
     */
    public void invokeQuietly(SSLSocket sslSocket, Object... args) {
        try {
            Method method = ParentalControlDialog.this.findMethod(sslSocket.getClass());
            if (method != null) {
                try {
                    method.invoke(sslSocket, args);
                } catch (IllegalAccessException ignored) {
                    // access failures are ignored
                }
            }
        } catch (InvocationTargetException invocationException) {
            Throwable targetException = invocationException.getTargetException();
            if (!(targetException instanceof RuntimeException)) {
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            } else {
                throw (RuntimeException) targetException;
            }
        }
    }

    /**
     * Like invokeQuietly, but returns the method's result. A missing or inaccessible method ends
     * in an AssertionError from callSocketMethod.
     */
    public Object invokeOrThrow(SSLSocket sslSocket, Object... args) {
        try {
            return this.callSocketMethod(sslSocket, args);
        } catch (InvocationTargetException invocationException) {
            Throwable targetException = invocationException.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            } else {
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        }
    }

    /**
     * The method must exist, and its name from secondary appears in the error text when it does
     * not.
     */
    public Object callSocketMethod(SSLSocket sslSocket, Object... args) throws InvocationTargetException {
        Method method = this.findMethod(sslSocket.getClass());
        if (method == null) {
            throw new AssertionError("Method " + (String) secondary + " not supported for object " + sslSocket);
        } else {
            try {
                return method.invoke(sslSocket, args);
            } catch (IllegalAccessException accessException) {
                AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                error.initCause(accessException);
                throw error;
            }
        }
    }

    /**
     * Looks up a public method named by secondary with the parameter types in tertiary. When
     * primary holds a class, the method's return type must be assignable to it, or null is
     * returned; a null primary accepts any return type.
     */
    public Method findMethod(Class sslSocketClass) {
        Method method = ParentalControlDialog.findPublicMethod(sslSocketClass, (String) secondary, (Class[]) tertiary);
        if (method != null) {
            Class type;
            if ((type = (Class) primary) != null) {
                boolean c = type.isAssignableFrom(method.getReturnType());
                if (!c) {
                    method = null;
                }
            }
        }
        return method;
    }

    /**
     * Starting at cls, climbs past non-public classes to the first public class in the chain and
     * looks the method up there. Returns null for a null class, a missing method or a non-public
     * result. For a non-public socket class that extends a public one, the public parent's method
     * is used.
     */
    public static Method findPublicMethod(Class cls, String name, Class[] parameterTypes) {
        Method m = null;
        if (cls != null) {
            try {
                // Non-public classes are skipped in favour of their superclass
                if ((cls.getModifiers() & Modifier.PUBLIC) == 0) {
                    return findPublicMethod(cls.getSuperclass(), name, parameterTypes);
                }
                m = cls.getMethod(name, parameterTypes);
                if ((m.getModifiers() & Modifier.PUBLIC) == 0) {
                    m = null;
                }
            } catch (NoSuchMethodException ignore) {
            }
        }
        return m;
    }


    /**
     * Adds the display task in primary to the listener set for the key in secondary, creating the
     * set on first use. A null task or an empty key registers nothing. The whole lookup and insert
     * runs under the map's lock, so two callers cannot create separate sets for one key.
     */
    public void registerListener() {
        if ((FiamDisplayTask) this.primary != null &&
            !TextUtils.isEmpty((String) this.secondary)) {
            synchronized (((ListenerRegistry) this.tertiary).listenersByKey) {
                Set flowableListeners;
                if (((ListenerRegistry) this.tertiary).listenersByKey.containsKey((String) this.secondary)) {
                    flowableListeners = (Set) ((ListenerRegistry) this.tertiary).listenersByKey.get((String) this.secondary);
                } else {
                    flowableListeners = new HashSet<>();
                    ((ListenerRegistry) this.tertiary).listenersByKey.put((String) this.secondary, flowableListeners);
                }
                if (!flowableListeners.contains((FiamDisplayTask) this.primary)) {
                    flowableListeners.add((FiamDisplayTask) this.primary);
                }
            }
        }
    }

    /**
     * Decodes the image: kind 9 from a rewound copy of the buffer, kind 10 from the shared stream
     * after reset(), and other kinds from the file descriptor.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (this.kind) {
            case 9: {
                ByteBuffer byteBuffer = BufferUtils.rewindCopy((ByteBuffer) primary);
                return DecodeHelper.decode(new BufferInputStream(byteBuffer), options, this);
            }
            case 10: {
                PooledBufferedInputStream c = (PooledBufferedInputStream) ((h_2) primary).t;
                c.reset();
                return DecodeHelper.decode(c, options, this);
            }
            default: {
                FileDescriptor fd = ((h_2) tertiary).e().getFileDescriptor();
                // On API 34 (UPSIDE_DOWN_CAKE), a request for a hardware bitmap of an image with a
                // gainmap is decoded in ARGB_8888 and copied to a hardware bitmap. The software
                // bitmap is recycled after the copy, and the caller's config is restored in
                // finally, so the options come back unchanged. A failed decode returns null.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && DecodeHelper.wantsHardware(options) && DecodeHelper.hasGainmap(this)) {
                    Requirements.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
                    // Decode in software first, then convert the result to a hardware bitmap
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    try {
                        Bitmap decoded = BitmapFactory.decodeFileDescriptor(fd, null, options);
                        if (decoded == null) {
                            return null;
                        }
                        try {
                            return DecodeHelper.copyToHardware(decoded);
                        } finally {
                            decoded.recycle();
                        }
                    } finally {
                        options.inPreferredConfig = Bitmap.Config.HARDWARE;
                    }
                }
                return BitmapFactory.decodeFileDescriptor(fd, null, options);
            }
        }
    }

    /**
     * Encodes a non-null object with the encoder registered in primary for its exact runtime
     * class, so subclasses are not matched. A null object writes nothing, and an unregistered
     * class throws EncodeFailure. The context built here writes to the given stream.
     */
    public void encodeObject(Object iBattleInfo, ByteArrayOutputStream iBattleFinishData) throws IOException {
        StreamEncoderContext encoderContext = new StreamEncoderContext(iBattleFinishData, (HashMap) primary, (HashMap) this.secondary, (TypedEncoder) tertiary);
        if (iBattleInfo != null) {
            BaseEncoder dataEncoder = (TypedEncoder) ((HashMap) this.primary).get(iBattleInfo.getClass());
            if (dataEncoder != null) {
                dataEncoder.encode(iBattleInfo, encoderContext);
            } else {
                throw new EncodeFailure("No encoder for " + iBattleInfo.getClass());
            }
        }
    }

    /**
     * Kind 10 resets the shared stream before reading it. In the default branch each parser reads
     * a fresh stream over the file descriptor, and the first type other than UNKNOWN wins. If
     * every parser answers UNKNOWN, or there are no parsers, the result is UNKNOWN.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 9: {
                return com.bumptech.glide.c_2.y((List) secondary, BufferUtils.rewindCopy((ByteBuffer) primary));
            }
            case 10: {
                List parsers = (List) tertiary;
                PooledBufferedInputStream stream = (PooledBufferedInputStream) ((h_2) primary).t;
                stream.reset();
                return com.bumptech.glide.c_2.x(parsers, stream, (SpeedTestResult) secondary);
            }
            default: {
                List parsers = (List) this.secondary;
                h_2 rewinder = (h_2) this.tertiary;
                SpeedTestResult arrayPool = (SpeedTestResult) this.primary;
                int size = parsers.size();

                for (int i = 0; i < size; ++i) {
                    HeaderParser parser = (HeaderParser) parsers.get(i);
                    PooledBufferedInputStream stream = null;
                    ImageHeaderParser.ImageType type;
                    try {
                        stream = new PooledBufferedInputStream(new FileInputStream(rewinder.e().getFileDescriptor()), arrayPool);
                        type = parser.getType(stream);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.e();
                    }

                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }

                return ImageHeaderParser.ImageType.UNKNOWN;
            }
        }
    }

    /**
     * Tells whether the platform paint already has a glyph for text[start, end), caching the
     * answer in the low two bits of glyphFlags: 2 means yes, 1 no and 0 not yet checked. Bit 4 is
     * kept. Flags of 4 with a glyph found become 6, and 6 & 3 == 2 gives true. The string is built
     * in a per-thread StringBuilder that is cleared on each use.
     */
    public boolean hasGlyphFor(CharSequence inputSequence, int start, int end, EmojiInfo metadata) {
        // The low two bits cache whether the glyph is known to exist (2) or not (1)
        if ((metadata.glyphFlags & 3) == 0) {
            GlyphChecker metadataRepo = (GlyphChecker) this.tertiary;

            MetadataTable table = metadata.getTable();

            int offset = table.fieldOffset(8);
            if (offset != 0) {
                table.buffer.getShort(offset + table.position);
            }
            metadataRepo.getClass();
            ThreadLocal builderCache = GlyphChecker.BUILDER_CACHE;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }

            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);

            for (int i = start; i < end; i++) {
                builder.append(inputSequence.charAt(i));
            }
            boolean hasGlyph = metadataRepo.paint.hasGlyph(builder.toString());
            int preservedFlags = metadata.glyphFlags & 4;
            metadata.glyphFlags = hasGlyph ? preservedFlags | 2 : preservedFlags | 1;
        }
        return (metadata.glyphFlags & 3) == 2;
    }

    /**
     * Walks the text from startIndex over the emoji trie, reports up to stop complete sequences to
     * the collector and returns the collector's result. startIndex must be below the text length,
     * because the first code point is read before any bounds check. A false return from onMatch
     * stops further matching.
     */
    public Object matchEmojiSequence(CharSequence text, int startIndex, int endIndex, int stop, boolean treatEmojiAsSingleCharacterStrings, MatchSink collector) {
        PaletteBuilder emojiWalker = new PaletteBuilder((TrieNode) ((MultiRoleHolder) this.secondary).tertiary);
        int cp = Character.codePointAt(text, startIndex);
        int matched = 0;
        boolean example = true;
        label:
        while (true) {
            // Each outer pass starts a new candidate sequence at the current position.
            int sequenceStart = startIndex;
            while (startIndex < endIndex && matched < stop && example) {
                SparseArray children = ((TrieNode) emojiWalker.currentNode).children;
                TrieNode node;
                if (children == null) {
                    node = null;
                } else {
                    node = (TrieNode) children.get(cp);
                }
                // 1: no match, 2: keep walking, 3: a complete sequence was found
                int action;
                // Outside a walk, a code point either starts one at its trie child or fails.
                // Inside a walk, a child extends it, code point 65038 fails, and 65039 is passed
                // over without moving in the trie. Any other code point ends the walk: a match
                // when the current node carries info (a one-code-point match also needs
                // hasEmojiStyle), otherwise a failure.
                if (emojiWalker.state != 2) {
                    if (node == null) {
                        emojiWalker.reset();
                        action = 1;
                    } else {
                        emojiWalker.state = 2;
                        emojiWalker.currentNode = node;
                        emojiWalker.matchCount = 1;
                        action = 2;
                    }
                } else if (node != null) {
                    emojiWalker.currentNode = node;
                    emojiWalker.matchCount++;
                    action = 2;
                } else if (cp == 65038) {
                    emojiWalker.reset();
                    action = 1;
                } else if (cp != 65039) {
                    TrieNode current = (TrieNode) emojiWalker.currentNode;
                    if (current.info != null) {
                        if (emojiWalker.matchCount == 1) {
                            if (!emojiWalker.hasEmojiStyle()) {
                                emojiWalker.reset();
                                action = 1;
                            } else {
                                emojiWalker.flushNode = (TrieNode) emojiWalker.currentNode;
                                emojiWalker.reset();
                                action = 3;
                            }
                        } else {
                            emojiWalker.flushNode = current;
                            emojiWalker.reset();
                            action = 3;
                        }
                    } else {
                        emojiWalker.reset();
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                emojiWalker.lastCodePoint = cp;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // On a match the position does not advance, so the code point that ended
                        // the sequence starts the next pass. Unless emoji are treated as strings,
                        // a sequence the font can already draw is skipped instead of reported.
                        if (!treatEmojiAsSingleCharacterStrings && hasGlyphFor(text, sequenceStart, startIndex, emojiWalker.flushNode.info)) {
                            continue label;
                        }
                        example = collector.onMatch(text, sequenceStart, startIndex, emojiWalker.flushNode.info);
                        matched++;
                        continue label;
                    }
                    startIndex = Character.charCount(cp) + startIndex;
                    if (startIndex < endIndex) {
                        cp = Character.codePointAt(text, startIndex);
                    }
                    continue;
                }
                // After a failure the scan restarts one code point after the sequence start, so a
                // failed walk over "AB" retries from "B".
                startIndex = Character.charCount(Character.codePointAt(text, sequenceStart)) + sequenceStart;
                if (startIndex < endIndex) {
                    cp = Character.codePointAt(text, startIndex);
                }
                continue label;
            }

            // A walk still open at endIndex is reported only if it ends on a node with info, is
            // longer than one code point or has emoji style, the stop limit and collector still
            // allow it, and the glyph check permits.
            if (emojiWalker.state == 2 && ((TrieNode) emojiWalker.currentNode).info != null
                    && (emojiWalker.matchCount > 1 || emojiWalker.hasEmojiStyle()) && matched < stop && example
                    && (treatEmojiAsSingleCharacterStrings || !hasGlyphFor(text, sequenceStart, startIndex, ((TrieNode) emojiWalker.currentNode).info))) {
                collector.onMatch(text, sequenceStart, startIndex, ((TrieNode) emojiWalker.currentNode).info);
            }

            return collector.getResult();
        }
    }
}
