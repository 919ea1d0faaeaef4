/*
 * One class implements many unrelated single-method callback interfaces, so one object can serve
 * as any of them. The constructor stores a target object and an integer kind. Each interface
 * method casts target to the type it needs, and the methods with more than one behaviour switch on
 * kind to choose a branch. Callers therefore have to pair the kind and the target's type with the
 * interface they call through; a mismatch shows up as a ClassCastException at call time, not at
 * construction.
 */
package app.welmetro.handlers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import com.gecko.player.R;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import access.AccessChecker;
import app.ui.list.EpgTimelineAdapter;
import callback.ReaderCallback;
import campaign.CampaignResponse;
import common.PlaybackSpeed;
import common.SessionState;
import components.FeedbackSender;
import construct.InstanceAllocator;
import construct.ObjectFactory;
import decoder.SeiSource;
import app.delegate.TargetDelegate;
import dialogs.ConfirmCallback;
import dialogs.LoginDialog;
import dialogs.LogoutListener;
import errors.ErrorUtil;
import eventdata.EventInfo;
import events.EventTarget;
import extractor.CaptionUtil;
import extractor.SampleMapper;
import extractor.StreamInfo;
import helpers.ApplicationUtil;
import inapp.InstanceHolder;
import inapp.TestDeviceHelper;
import inapp.TriggerUpdater;
import inject.AvailabilityHandler;
import inject.ValueProvider;
import listeners.ScrollSyncListener;
import app.loader.ServerTask;
import logging.InAppLog;
import media.ControllerRef;
import media.PlayerHost;
import media.PlayerTask;
import media.RemoteController;
import media.RemoteTask;
import media.ResultDispatcher;
import media.ResultMapper;
import media.SessionCommandHandler;
import media.SessionCore;
import message.CampaignMessage;
import model.Category;
import model.UserItem;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.VibeUIActivity;
import lantevik.welmetro.utils.helper.AdManager;
import lantevik.welmetro.utils.helper.CategoryKey;
import lantevik.welmetro.utils.helper.CategoryVisitor;
import lantevik.welmetro.utils.helper.DataLoader;
import lantevik.welmetro.utils.view.SyncHorizontalScrollView;
import app.parental.ParentalControlDialog;
import predicate.ItemConsumer;
import predicate.ItemFilter;
import provider.InstanceSupplier;
import reflection.ReflectionUtil;
import session.FutureUtil;
import session.ItemMapper;
import session.ResultTransformer;
import session.SessionController;
import session.UrlEncoder;
import prefs.PrefManager;
import trigger.TriggerCondition;
import util.MathUtil;
import util.ParsableBuffer;
import util.ValueConsumer;

public final class MultiActionCallback implements ResultTransformer, ObjectFactory, LogoutListener, SampleMapper, InstanceSupplier, ScrollSyncListener, ValueConsumer, ReaderCallback, ConfirmCallback, RemoteTask, SessionCommandHandler, PlayerTask, OnUserEarnedRewardListener, CategoryVisitor, ItemConsumer, ItemFilter, AvailabilityHandler {
    /**
     * Only accept, process, onSample and construct read kind; every other method ignores it.
     */
    public final int kind;
    /**
     * Each method casts this to its own type, so its runtime type must match the interface method
     * that will be called.
     */
    public final Object target;

    public MultiActionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispatch(RemoteController playlist, int type) throws RemoteException {
        // Passes type on, with target as the SessionState; a RemoteException from onResult goes to
        // the caller.
        playlist.onResult(type, (SessionState) this.target);
    }

    @Override
    public void accept(Object object) {
        // Kind 14 hands the stored EventInfo to an EventTarget, 20 applies the stored
        // PlaybackSpeed to a PlayerHost, 26 rebuilds contextual triggers from a CampaignResponse,
        // and every other kind runs the test-device bookkeeping.
        switch (this.kind) {
            case 14:
                final EventInfo eventInfo = (EventInfo) this.target;
                ((EventTarget) object ).handle(eventInfo);
                return ;
            case 20: /* setPlaybackParameters */
                final PlaybackSpeed playbackSpeed = (PlaybackSpeed) this.target;
                ((PlayerHost) object ).setPlaybackParameters(playbackSpeed);
                return ;
            case 26: /* update contextual triggers */
                final TriggerUpdater triggerUpdater = (TriggerUpdater) this.target;
                final CampaignResponse campaignResponse = (CampaignResponse) object ;
                // A set collects event names, so a name used by several triggers or messages is
                // counted once; empty or null names are skipped by TextUtils.isEmpty.
                HashSet hashSet = new HashSet();
                Iterator<CampaignMessage> it = campaignResponse.getMessages().iterator();
                while (it.hasNext()) {
                    Iterator<TriggerCondition> it2 = it.next().getTriggers().iterator();
                    while (it2.hasNext()) {
                        final String str = it2.next().getEvent().getName();
                        if (!TextUtils.isEmpty(str)) {
                            hashSet.add(str);
                        }
                    }
                }
                // More than 50 distinct names only logs a notice; the full set is still passed to
                // the listener.
                if (hashSet.size() > 50) {
                    InAppLog.logInfo("Too many contextual triggers defined - limiting to 50");
                }
                InAppLog.logDebug("Updating contextual triggers for the following analytics events: " + hashSet);
                triggerUpdater.listener.setTriggers(hashSet);
                return ;
            default:
                final TestDeviceHelper testDeviceHelper = (TestDeviceHelper) this.target;
                final CampaignResponse fetchedResponse = (CampaignResponse) object;
                final TargetDelegate targetDelegate = testDeviceHelper.delegate;
                // Once a helper marks the device as a test device, none of this runs again for
                // that helper.
                if (!testDeviceHelper.isTestDevice) {
                    // On a fresh install each fetch raises fetchCount. At the fifth fetch (count 4
                    // → 5), fresh_install is cleared both in memory and through the delegate, so
                    // later fetches skip the count.
                    if (testDeviceHelper.isFreshInstall) {
                        int count = testDeviceHelper.fetchCount + 1;
                        testDeviceHelper.fetchCount = count;
                        if (count >= 5) {
                            testDeviceHelper.isFreshInstall = false;
                            targetDelegate.putInAppFlag("fresh_install", false);
                        }
                    }
                    // The first test message found marks the device as a test device, saves the
                    // flag and stops the scan; with no test message nothing changes.
                    Iterator<CampaignMessage> it3 = fetchedResponse.getMessages().iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        } else if (it3.next().isTestMessage()) {
                            testDeviceHelper.isTestDevice = true;
                            targetDelegate.putInAppFlag("test_device", true);
                            InAppLog.logInfo("Setting this device as a test device");
                            break;
                        }
                    }
                }
                return ;
        }
    }

    @Override
    public void runOnPlayer(PlayerHost player, ControllerRef controller) {
        ((ValueConsumer) this.target).accept(player);
    }

    @Override
    public void onCategory(CategoryKey key) {
        String id = key.categoryId;
        String name = key.categoryName;
        HashMap hashMap = (HashMap) this.target;
        hashMap.put(id, new Category( id, name));
    }

    @Override
    public void onLogout() {
        Activity activity = (Activity) this.target;
        Intent intent = new Intent(activity, UsersListActivity.class);
        PrefManager prefManager = new PrefManager(activity);
        if (prefManager.isLogged()) {
            new DataLoader(activity, 0).clearData();
            prefManager.setLogout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onScrollChanged(int i, SyncHorizontalScrollView syncHorizontalScrollView) {
        // The target adapter's scroll listener holds the EPGOneActivity, which receives the new
        // offset and the view that scrolled.
        EPGOneActivity epgOneActivity = (EPGOneActivity) ((EpgTimelineAdapter) this.target).scrollListener.target;
        int flag = EPGOneActivity.DEFAULT_POSITION;
        epgOneActivity.syncScroll(i, syncHorizontalScrollView);
    }

    @Override
    public long timeUsToSample(long positionUs) {
        StreamInfo streamInfo = (StreamInfo) this.target;
        return MathUtil.constrain(positionUs * streamInfo.sampleRate / 1000000L, 0L, streamInfo.totalSamples - 1L);
    }

    @Override
    public Object process(SessionCore session, ControllerRef controller, int sequence) {
        // Kind 19 runs the stored UrlEncoder as a command on the session and returns that result.
        // Any other kind runs the stored PlayerTask on the session's player and sends a result for
        // sequence, but only while the session is not released; that branch returns the same
        // preset value either way.
        switch (this.kind) {
            case 19:
                return session.runCommand(controller, (UrlEncoder) this.target);
            default:
                final PlayerTask playerTask = (PlayerTask) this.target;
                com.google.common.util.concurrent.r0_2 result = com.google.common.util.concurrent.r0_2.t;
                if (!session.isReleased()) {
                    playerTask.runOnPlayer(session.player, controller);
                    ResultDispatcher.sendResult(session, controller, sequence, new ResultMapper(0));
                }
                return result;
        }
    }

    @Override
    public void onReload() {
        // The pager is reset to its first page before the activity is recreated.
        VibeUIActivity vibeUIActivity = (VibeUIActivity) this.target;
        vibeUIActivity.viewPager.setCurrentItem(0);
        vibeUIActivity.recreate();
    }

    @Override
    public Object create(FeedbackSender feedbackSender) {
        return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.target, feedbackSender);
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // obj2 is treated as a list; it is passed to FutureUtil.transformAll together with an
        // ItemMapper holding the target controller's handler and obj, and that result is returned.
        return FutureUtil.transformAll((List) obj2, new ItemMapper(((SessionController) this.target).handler, obj));
    }

    @Override
    public void onSample(long timeUs, ParsableBuffer buffer) {
        // Kind 15 uses CaptionUtil.consume and every other kind uses consumeGroup; both write into
        // the SeiSource's outputs.
        switch (this.kind) {
            case 15:
                CaptionUtil.consume(timeUs, buffer, ((SeiSource) this.target).outputs);
                return;
            default:
                CaptionUtil.consumeGroup(timeUs, buffer, ((SeiSource) this.target).outputs);
                return;
        }
    }

    @Override
    public void onAvailable(ValueProvider provider) {
        ((InstanceHolder) this.target).instance = provider.get();
    }

    @Override
    public Object construct() {
        // Kind 5 calls a stored no-arg Constructor; every other kind allocates an instance of the
        // stored Class through InstanceAllocator.
        switch (this.kind) {
            case 5:
                final Constructor constructor = (Constructor) this.target;
                try {
                    // newInstance(null) passes no arguments. Instantiation and invocation failures
                    // become RuntimeExceptions, and an invocation's cause is unwrapped and
                    // reported first. An IllegalAccessException is only reported and yields null.
                    return constructor.newInstance(null);
                } catch (InstantiationException e2) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e2);
                } catch (InvocationTargetException e3) {
                    ErrorUtil.report("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e3.getCause());
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e3.getCause());
                } catch (IllegalAccessException e4) {
                    AccessChecker accessChecker = ReflectionUtil.ACCESS_CHECKER;
                    ErrorUtil.report("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e4);
                    return null;
                }
            default:
                final Class cls = (Class) this.target;
                try {
                    // Any exception from the allocator is rethrown as a RuntimeException that
                    // names the class.
                    Object o = InstanceAllocator.INSTANCE.newInstance(cls);
                    return o;
                }catch (Exception e2) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e2);
                }
        }
    }

    /**
     * Opens the saved user entry at index i. Types "xui" and "stream" log in with the stored
     * username and password, "playlist" loads its URL, and any other type does nothing. Both login
     * paths need a connection, or a no-internet toast is shown. An out-of-range index, such as 3
     * in a list of 3, shows a toast with that index.
     */
    public void openItemAt(int i) {
        UsersListActivity usersListActivity = (UsersListActivity) this.target;
        Context context;
        String string;
        if (i >= 0 && i < usersListActivity.users.size()) {
            if (!((UserItem) usersListActivity.users.get(i)).type.equals("xui")
                    && !((UserItem) usersListActivity.users.get(i)).type.equals("stream")) {
                if (((UserItem) usersListActivity.users.get(i)).type.equals("playlist")) {
                    final String str = ((UserItem) usersListActivity.users.get(i)).name;
                    final String url = ((UserItem) usersListActivity.users.get(i)).url;
                    if (!NetworkUtils.isConnected(usersListActivity)) {
                        context = usersListActivity;
                        string = usersListActivity.getString(R.string.err_internet_not_connected);
                    }else {
                        final LoginDialog loginDialog = new LoginDialog(usersListActivity, str);
                        // The two ParentalControlDialog constructions differ only in their
                        // trailing value, 14 here for playlists and 15 below for xui and stream.
                        new ServerTask(usersListActivity, false, url, new ParentalControlDialog(usersListActivity, loginDialog, (UserItem) usersListActivity.users.get(i), 14)).execute();
                        return;
                    }
                }else {
                    return;
                }
            }else {
                final UserItem userItem = (UserItem) usersListActivity.users.get(i);
                if (!NetworkUtils.isConnected(usersListActivity)) {
                    context = usersListActivity;
                    string = usersListActivity.getString(R.string.err_internet_not_connected);
                }else {
                    final LoginDialog userLoginDialog = new LoginDialog(usersListActivity, userItem.name);
                    // The login request built from the stored username and password is sent to the
                    // item's URL.
                    new ServerTask(new ParentalControlDialog(usersListActivity, userLoginDialog, userItem, 15), userItem.url, ApplicationUtil.buildLoginRequest(userItem.username, userItem.password)).execute();
                    return;
                }
            }
            // Both offline branches meet here with the context and the message already set.
            Toasty.makeText(context, string, 0);
            return;
        }
        if (i < 0) {
            int flag = UsersListActivity.ORIENTATION_LANDSCAPE;
        }
        Toasty.makeText(usersListActivity, "Position out of bounds: " + i, 0);
    }
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdManager adManager = (AdManager) this.target;
        // Only the pending flag on the AdManager is set; the reward item itself is not read.
        adManager.pending = true;
    }

    @Override
    public boolean test(Object obj) {
        // target is the name to match. ON_FOREGROUND matches every test message; otherwise a
        // message matches when any trigger's type text or event name equals the name, and the
        // first match returns true.
        String str = (String) this.target;
        CampaignMessage campaignMessage = (CampaignMessage) obj;
        if (str.equals("ON_FOREGROUND") && campaignMessage.isTestMessage()) {
            return true;
        }
        for (TriggerCondition condition : (Iterable<TriggerCondition>) campaignMessage.getTriggers()) {
            if (condition.getTriggerType().toString().equals(str) || condition.getEvent().getName().equals(str)) {
                InAppLog.logDebug("The event " + str + " is contained in the list of triggers");
                return true;
            }
        }
        return false;
    }
}
