/*
 * Pairs a small integer kind with a payload and, when run, switches on the kind to do one of many
 * unrelated jobs. The jobs include analytics database and service tasks, upload setup on
 * backgrounding or session start, one frame of a fling auto-scroll that reposts itself, menu and
 * popup refreshes, a service bind retry loop, a fade-out and starting pending item animations.
 * Each typed constructor fixes the kind that matches its payload, while the general constructor
 * leaves the pairing to the caller. run casts the payload to the type its branch expects, so a
 * mismatched pair fails with a ClassCastException, and kinds without a case of their own fall to
 * the last branch.
 */
package app.analytics;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import common.Checks;
import common.Logger;
import connection.ApiConnection;
import connection.ConnectionDispatcher;
import connection.Owner;
import holders.Holder;
import listeners.Listener;
import menu.PanelMenu;
import panel.PanelCallback;
import panel.PanelHost;
import popup.PopupController;
import recycler.ChangeInfo;
import recycler.DefaultItemAnimator;
import recycler.Fader;
import recycler.ItemAnimatorBase;
import recycler.MoveInfo;
import recycler.RemoveListener;
import recycler.Runner;
import recycler.ViewHolderInfo;
import requests.ServiceRequest;
import results.Message;
import scroll.Fling;
import scroll.Scroller;
import sdk.SdkManager;
import widget.PopupWrapper;

/**
 * Runnable that performs one of several tasks on its payload, chosen by {@link #kind}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch of run. It is final, so every run of the same instance does the same job,
     * which the auto-scroll case relies on when it reposts this task.
     */
    public final int kind;

    /**
     * Object the selected branch casts and works on; its required type depends on kind.
     */
    public final Object payload;

    /**
     * The caller must pair kind with a payload of the type that branch of run casts to; nothing
     * here checks the pair or rejects null.
     */
    public DispatchTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 2: the binder inside the holder connects to the measurement service component.
     */
    public DispatchTask(ServiceHolder payload) {
        this.kind = 2;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Kind 1: flushes the runner's scheduler. The boolean only selects this overload and is not
     * stored, and unlike most typed constructors the payload is not null-checked, so a null fails
     * only when run.
     */
    public DispatchTask(TaskRunner payload, boolean unused) {
        this.kind = 1;
        this.payload = payload;
    }

    /**
     * Kind 5: runs the upload component setup on the session state; the callback argument only
     * selects this overload.
     */
    public DispatchTask(SessionState payload, Callback unused) {
        this.kind = 5;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Kind 17: run calls connect on the connection.
     */
    public DispatchTask(ApiConnection payload) {
        this.kind = 17;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Kind 19: run posts a message with code 4 to the dispatcher's handler.
     */
    public DispatchTask(ConnectionDispatcher payload) {
        this.kind = 19;
        Objects.requireNonNull(payload);
        this.payload = payload;
    }

    /**
     * Kind 20: only owner is null-checked, and the listener becomes the payload.
     */
    public DispatchTask(Owner owner, Listener payload) {
        this.kind = 20;
        Objects.requireNonNull(owner);
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                EventStore eventStore = (EventStore) this.payload;
                try {
                    SQLiteDatabase database = eventStore.openDatabase();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", Long.valueOf(0L));
                    // A null where clause updates every row, so elapsed_time is reset to 0 across
                    // the whole raw_events table.
                    database.update("raw_events", contentValues, null, null);
                } catch (SQLiteException e) {
                    // A database failure is logged through the store owner's logger and swallowed,
                    // so the task still ends normally.
                    AppLogger logger = ((ServiceContainer) eventStore.owner).logger;
                    ServiceContainer.requireInitialized(logger);
                    logger.error.log(e, "Failed to remove elapsed times from raw events table");
                }
                return;
            case 1:
                ((TaskRunner) this.payload).scheduler.flush();
                return;
            case 2:
                ServiceBinder serviceBinder = ((ServiceHolder) this.payload).binder;
                // The component is built from the container's context and the fixed measurement
                // service class name before the binder connects to it.
                final ComponentName componentName = new ComponentName(((ServiceContainer) serviceBinder.owner).context, "com.google.android.gms.measurement.AppMeasurementService");
                serviceBinder.connect(componentName);
                return;
            case 3:
                ServiceRequest serviceRequest = (ServiceRequest) this.payload;
                ServiceBinder queueBinder = ((ServiceHolder) serviceRequest.binder).binder;

                ServiceContainer queueOwner = (ServiceContainer) queueBinder.owner;
                TaskQueue taskQueue = queueOwner.taskQueue;
                ServiceContainer.requireInitialized(taskQueue);
                // The binder is not used directly here: a BinderTask of kind 0 is posted onto the
                // container's task queue, so the binder work runs there.
                taskQueue.post(new BinderTask(queueBinder, 0));
                return;
            case 4:
                {
                    BackgroundEvent event = (BackgroundEvent) this.payload;
                    ActivityLifecycle lifecycle = (ActivityLifecycle) event.tracker.lifecycle;
                    // checkThread guards the lifecycle reads and writes below, and it is called
                    // again before backgrounded is set.
                    lifecycle.checkThread();
                    ServiceContainer container = (ServiceContainer) lifecycle.owner;
                    AppLogger logger = container.logger;
                    ServiceContainer.requireInitialized(logger);
                    logger.info.log("Application going to the background");
                    PersistentPrefs preferences = container.preferences;
                    ServiceContainer.requireReady(preferences);
                    // The background state is recorded twice: in persistent preferences here and
                    // on the lifecycle object just below.
                    preferences.inBackground.set(true);
                    lifecycle.checkThread();
                    lifecycle.backgrounded = true;
                    Config config = container.config;
                    // Engagement time is updated with the event's elapsed time, and its timeout
                    // cancelled, only outside the service process.
                    if (!config.isServiceProcess()) {
                        long elapsedTime = event.elapsedTime;
                        EngagementTimer timer = lifecycle.engagementTimer;
                        timer.update(false, false, elapsedTime);
                        timer.timeoutTask.cancel();
                    }
                    AppLogger backgroundLogger = container.logger;
                    ServiceContainer.requireInitialized(backgroundLogger);
                    Long timestamp = event.timestamp;
                    backgroundLogger.trace.log(timestamp, "Application backgrounded at: timestamp_millis");
                    Dispatcher dispatcher = container.dispatcher;
                    ServiceContainer.requireDispatcher(dispatcher);
                    dispatcher.checkThread();
                    // The dispatcher, and then the binder taken from its owner, are each
                    // thread-checked and initialized before the binder builds a request.
                    dispatcher.init();
                    ServiceContainer dispatcherOwner = (ServiceContainer) dispatcher.owner;
                    ServiceBinder binder = dispatcherOwner.getServiceBinder();
                    binder.checkThread();
                    binder.init();
                    // Older remote services cannot take the request
                    skipRequest: {
                        if (binder.isRemoteService()) {
                            EventLogger eventLogger = ((ServiceContainer) binder.owner).eventLogger;
                            ServiceContainer.requireReady(eventLogger);
                            if (eventLogger.getServiceVersion() < 242600) {
                                break skipRequest;
                            }
                        }
                        ServiceBinder requestBinder = dispatcherOwner.getServiceBinder();
                        requestBinder.checkThread();
                        requestBinder.init();
                        RequestInfo requestInfo = requestBinder.buildRequest(true);
                        // The request info is built with true and queued on the same binder as a
                        // ServiceCall of kind 2.
                        requestBinder.enqueue(new ServiceCall(requestBinder, requestInfo, 2));
                    }
                    // A batch upload is scheduled only when the sgtm batch upload flag is on. The
                    // latency is 1000 ms when fast upload applies to this package and the
                    // package's configured minimum latency otherwise, so fast upload on leads to
                    // schedule(1000).
                    if (config.isEnabled(null, ScopedRunner.sgtmBatchUpload)) {
                        EventLogger eventLogger = container.eventLogger;
                        ServiceContainer.requireReady(eventLogger);
                        Context context = container.context;
                        long latency;
                        if (eventLogger.isFastUploadEnabled(context.getPackageName(), config.debugSettings)) {
                            latency = 1000L;
                        } else {
                            latency = config.getLong(context.getPackageName(), ScopedRunner.uploadMinLatency);
                        }
                        ServiceContainer.requireInitialized(backgroundLogger);
                        backgroundLogger.warn.log(latency, "[sgtm] Scheduling batch upload with minimum latency in millis");
                        ServiceContainer.requireScheduler(container.uploadScheduler);
                        container.uploadScheduler.schedule(latency);
                    }
                    return;
                }
            case 5:
                {
                    SessionState state = (SessionState) this.payload;
                    // Must run on the task queue's thread. The components are built in a fixed
                    // order and each marks itself initialized, which the count check below
                    // compares against the total.
                    state.taskQueue().checkThread();
                    state.playStoreChecker = new PlayStoreChecker(state);
                    EventStore store = new EventStore(state);
                    store.markInitialized();
                    state.store = store;
                    Config config = state.getConfig();
                    EesConfigOwner eesConfigOwner = state.eesConfigOwner;
                    Checks.checkNotNull(eesConfigOwner);
                    // The config receives the state's EES config owner; checkNotNull fails fast
                    // when the state has none.
                    config.eesConfigOwner = eesConfigOwner;
                    UploadSettings settings = new UploadSettings(state);
                    settings.markInitialized();
                    state.settings = settings;
                    UploadTracker tracker = new UploadTracker(state);
                    tracker.markInitialized();
                    state.tracker = tracker;
                    UploadFetcher fetcher = new UploadFetcher(state, 1);
                    fetcher.markInitialized();
                    state.fetcher = fetcher;
                    UploadSessionManager sessionManager = new UploadSessionManager(state);
                    sessionManager.markInitialized();
                    state.sessionManager = sessionManager;
                    state.taskRunner = new TaskRunner(state);
                    // A mismatch between the initialized and total component counts is only
                    // logged; setup still finishes and the initialized flag is set.
                    if (state.initializedComponentCount != state.totalComponentCount) {
                        AppLogger logger = state.getLogger();
                        logger.error.log(state.initializedComponentCount, state.totalComponentCount, "Not all upload components initialized");
                    }
                    state.initialized.set(true);
                    state.getLogger().warn.log("UploadController is now fully initialized");
                    state.taskQueue().checkThread();
                    EventStore uploadStore = state.store;
                    SessionState.checkStore(uploadStore);
                    // The store is checked and prepared, then thread-checked and initialized,
                    // before it is queried for stale trigger URIs.
                    uploadStore.prepare();
                    EventStore triggerStore = state.store;
                    SessionState.checkStore(triggerStore);
                    triggerStore.checkThread();
                    triggerStore.init();
                    // Stale trigger cleanup runs only when the database already exists and the
                    // max-age flag is non-zero, so a zero max age turns it off.
                    if (triggerStore.databaseExists()) {
                        Flag maxAge = ScopedRunner.triggerUriMaxAge;
                        if (((Long) maxAge.get(null)).longValue() != 0L) {
                            SQLiteDatabase database = triggerStore.openDatabase();
                            ServiceContainer container = (ServiceContainer) triggerStore.owner;
                            // Because of abs, a row is deleted when its timestamp lies more than
                            // the max age away from now in either direction. With a max age of
                            // 86400000, rows stamped two days ago or two days ahead both go. Both
                            // values are bound as strings, and the cast keeps the max-age side
                            // numeric.
                            int deleted = database.delete("trigger_uris",
                                    "abs(timestamp_millis - ?) > cast(? as integer)",
                                    new String[]{String.valueOf(System.currentTimeMillis()),
                                    String.valueOf(maxAge.get(null))});
                            if (deleted > 0) {
                                AppLogger logger = container.logger;
                                ServiceContainer.requireInitialized(logger);
                                logger.warn.log(deleted, "Deleted stale trigger uris. rowsDeleted");
                            }
                        }
                    }
                    // Start time is stamped only once: zero means unset, and later runs leave an
                    // existing time alone.
                    if (state.settings.startTime.get() == 0L) {
                        state.settings.startTime.set(System.currentTimeMillis());
                    }
                    state.flush();
                    return;
                }
            case 6:
                ServiceRequestHolder requestHolder = (ServiceRequestHolder) this.payload;
                ServiceContainer scheduledContainer = (ServiceContainer) requestHolder.owner;
                ServiceContainer.requireScheduler(scheduledContainer.uploadScheduler);
                // Schedules an upload after the delay taken from the upload delay flag.
                scheduledContainer.uploadScheduler.schedule((Long) ScopedRunner.uploadDelay.get(null));
                return;
            case 7:
                ServiceContainer triggerContainer = (ServiceContainer) this.payload;
                EventLogger eventLogger = triggerContainer.eventLogger;
                ServiceContainer.requireReady(eventLogger);
                eventLogger.checkThread();

                // Only eligibility 1 goes on: any existing worker on the dispatcher is cancelled
                // and a DispatchRunnable of kind 3 starts on a new thread. Any other value just
                // logs a debug message.
                if (eventLogger.eligibility() == 1) {
                    Dispatcher dispatcher = triggerContainer.dispatcher;
                    ServiceContainer.requireDispatcher(dispatcher);
                    dispatcher.checkThread();
                    Worker worker = dispatcher.worker;
                    if (worker != null) {
                        worker.cancel();
                    }

                    ServiceContainer.requireDispatcher(dispatcher);
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(dispatcher, 3);
                    new Thread(dispatchRunnable).start();
                } else {
                    AppLogger logger = triggerContainer.logger;
                    ServiceContainer.requireInitialized(logger);
                    logger.debug.log("registerTrigger called but app not eligible");
                }
                return;
            case 8:
                Scroller scroller = (Scroller) this.payload;
                Fling fling = scroller.fling;
                // One frame of auto-scrolling: while running is true this task reposts itself for
                // the next animation frame, and the loop ends when a frame clears running.
                if (scroller.running) {
                    View view = scroller.view;
                    // The first frame after a start resets the fling clocks. A lastTime of -1
                    // keeps the duration test below from ending the scroll until lastTime turns
                    // positive, and scrollTime starts at the start time.
                    if (scroller.needsStart) {
                        scroller.needsStart = false;
                        fling.startTime = AnimationUtils.currentAnimationTimeMillis();
                        fling.lastTime = -1L;
                        fling.scrollTime = fling.startTime;
                        fling.progress = 0.5f;
                    }
                    // Stops once lastTime is set and more than duration ms have passed since it,
                    // or when the scroller cannot scroll; with no repost, the frame loop ends.
                    if ((fling.lastTime > 0 && AnimationUtils.currentAnimationTimeMillis() > fling.lastTime + (long) fling.duration) || !scroller.canScroll()) {
                        scroller.running = false;
                    } else {
                        // A single cancel event (action 3, ACTION_CANCEL) at the current time is
                        // delivered to the view, and it is recycled right after use.
                        if (scroller.needsCancel) {
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // scrollTime is set whenever a start is handled, so zero here means the
                        // fling was never started.
                        if (fling.scrollTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = fling.getValueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - fling.scrollTime;
                        fling.scrollTime = currentAnimationTimeMillis;
                        // The delta is elapsed ms times 4v − 4v² times distance, where v is the
                        // fling value now. For example, v = 0.5 gives a factor of 1, so 16 ms with
                        // distance 2 scrolls by 32, while v = 0 or v = 1 gives no movement. The
                        // float product is truncated toward zero by the int cast.
                        scroller.listView.scrollListBy((int) (((float) elapsed) * ((value * 4.0f) + (-4.0f * value * value)) * fling.distance));
                        view.postOnAnimation(this);
                    }
                }
                return;
            case 9:
                ((PopupController) this.payload).setState(0);
                return;
            case 10:
                androidx.fragment.app.q_2 dialogFragment = (androidx.fragment.app.q_2) this.payload;
                dialogFragment.j0.onDismiss(dialogFragment.r0);
                return;
            case 11:
                androidx.fragment.app.v_2 fragment = (androidx.fragment.app.v_2) this.payload;
                if (fragment.W != null) {
                    fragment.b().getClass();
                }
                return;
            case 12:
                androidx.fragment.app.S_2 fragmentManager = (androidx.fragment.app.S_2) this.payload;
                fragmentManager.A(true);
                return;
            case 13:
                SdkManager sdkManager = (SdkManager) this.payload;
                int i = 0;
                // Tries to bind every 3 seconds until the manager reports connected or stopped.
                // The loop sleeps on whatever thread runs this task, so that thread is held for
                // the whole retry period.
                while (!sdkManager.connected && !sdkManager.stopped) {
                    // From the second attempt on, any retry timer is cancelled before binding
                    // again.
                    if (i > 0 && sdkManager.retryTimer != null) {
                        sdkManager.retryTimer.cancel();
                    }
                    i++;
                    Log.i("SdkApi", "bind Timer " + i);
                    Intent intent = new Intent();
                    intent.setAction("com.vanstone.appsdk.api.service");
                    intent.setPackage("com.vanstone.appsdk.api");
                    // A bind failure is printed and the loop keeps trying; with a null context no
                    // bind is attempted, but the loop still sleeps and repeats.
                    try {
                        if (sdkManager.context != null) {
                            sdkManager.context.bindService(
                                    intent,
                                    sdkManager.connection,
                                    Context.BIND_AUTO_CREATE
                            );
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // An interrupt is printed and swallowed, so it does not end the loop.
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 14:
                PanelHost host = (PanelHost) this.payload;
                PanelCallback callback = host.callback;
                Menu menu = host.getMenu();

                // Only a PanelMenu gets the beginDispatch/endDispatch bracket while it is rebuilt;
                // any other Menu is rebuilt without it.
                PanelMenu panelMenu = menu instanceof PanelMenu ? (PanelMenu) menu : null;
                if (panelMenu != null) {
                    panelMenu.beginDispatch();
                }
                try {
                    menu.clear();
                    // The menu is cleared first and then filled by the callback for panel 0. If
                    // either creating or preparing it returns false, it is cleared again and left
                    // empty.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (panelMenu != null) {
                        panelMenu.endDispatch();
                    }
                }
            case 15:
                PopupWrapper popup = (PopupWrapper) this.payload;
                popup.pending = null;
                popup.drawableStateChanged();
                return;
            case 16:
                ((Toolbar) this.payload).v();
                return;
            case 17:
                ((ApiConnection) this.payload).connect();
                return;
            case 18:
                // Unwraps the holder to its ApiConnection, then logs through the connection's
                // client, cast to Logger, a sign-out disconnect message that names the client's
                // class.
                ApiConnection connection = (ApiConnection) ((Holder) this.payload).client;
                String className = connection.client.getClass().getName();
                Logger logger = (Logger) connection.client;
                logger.log(className + " disconnecting because it was signed out.");
                return;
            case 19:
                Message message = new Message(4, null, null);
                ((ConnectionDispatcher) this.payload).handler.post(message);
                return;
            case 20:
                throw null;
            case 21:
                Fader fader = (Fader) this.payload;
                // Phase 1 cancels the running animation first, phase 2 fades directly, and any
                // other phase returns without change.
                int phase = fader.phase;
                ValueAnimator valueAnimator = fader.animator;
                if (phase == 1) {
                    valueAnimator.cancel();
                } else if (phase != 2) {
                    return;
                }

                fader.phase = 3;
                // Fades from the current animated value down to 0 over 500 ms and sets phase 3.
                // Starting from the current value keeps a fade that was cancelled partway from
                // jumping.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            case 22:
                RecyclerView recyclerView = (RecyclerView) this.payload;
                ItemAnimatorBase itemAnimator = recyclerView.V;
                if (itemAnimator != null) {
                    DefaultItemAnimator defaultAnimator = (DefaultItemAnimator) itemAnimator;
                    ArrayList arrayList = defaultAnimator.h;
                    boolean isEmpty = arrayList.isEmpty();
                    boolean isEmpty2 = defaultAnimator.j.isEmpty();
                    boolean isEmpty3 = defaultAnimator.k.isEmpty();
                    boolean isEmpty4 = defaultAnimator.i.isEmpty();
                    // Work is scheduled only when at least one of the four pending lists has
                    // entries; the assignment after this block runs either way.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        long j2 = defaultAnimator.d;
                        // Every entry in the first list fades to alpha 0 over j2 ms with a
                        // RemoveListener attached, and the list is cleared once all of them have
                        // started.
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ViewHolderInfo holder = (ViewHolderInfo) it.next();
                            View view2 = holder.itemView;
                            ViewPropertyAnimator animate = view2.animate();
                            defaultAnimator.q.add(holder);
                            animate.setDuration(j2).alpha(0.0f).setListener(new RemoveListener(defaultAnimator, holder, animate, view2)).start();
                        }
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Pending moves are copied into a new batch and the source list
                            // cleared, so entries added while the runner waits land in a later
                            // batch. The kind 0 runner is posted on the first entry's view,
                            // delayed by j2 when fades were started, and otherwise runs at once.
                            ArrayList arrayList2 = new ArrayList();
                            arrayList2.addAll(defaultAnimator.j);
                            defaultAnimator.m.add(arrayList2);
                            defaultAnimator.j.clear();
                            Runner moveRunner = new Runner(defaultAnimator, arrayList2, 0);
                            if (!isEmpty) {
                                View view3 = ((MoveInfo) arrayList2.get(0)).a.itemView;
                                view3.postOnAnimationDelayed(moveRunner, defaultAnimator.d);
                            } else {
                                moveRunner.run();
                            }
                        }
                        if (!isEmpty3) {
                            // Changes follow the same pattern, with a kind 1 runner.
                            ArrayList arrayList3 = new ArrayList();
                            arrayList3.addAll(defaultAnimator.k);
                            defaultAnimator.n.add(arrayList3);
                            defaultAnimator.k.clear();
                            Runner changeRunner = new Runner(defaultAnimator, arrayList3, 1);
                            if (!isEmpty) {
                                View view4 = ((ChangeInfo) arrayList3.get(0)).a.itemView;
                                view4.postOnAnimationDelayed(changeRunner, defaultAnimator.d);
                            } else {
                                changeRunner.run();
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList arrayList4 = new ArrayList();
                            arrayList4.addAll(defaultAnimator.i);
                            defaultAnimator.l.add(arrayList4);
                            defaultAnimator.i.clear();
                            Runner addRunner = new Runner(defaultAnimator, arrayList4, 2);
                            // The kind 2 runner runs at once only when there were no fades, moves
                            // or changes. Otherwise it waits for the larger of e (if moves are
                            // pending) and f (if changes are pending), plus j2 if fades are
                            // pending. For example, j2 = 120, e = 250 and no changes give max(250,
                            // 0) + 120 = 370 ms.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                addRunner.run();
                            } else {
                                View view5 = ((ViewHolderInfo) arrayList4.get(0)).itemView;
                                long max = Math.max(isEmpty2 ? 0L : defaultAnimator.e, isEmpty3 ? 0L : defaultAnimator.f) + (isEmpty ? 0L : j2);
                                view5.postOnAnimationDelayed(addRunner, max);
                            }
                        }
                    }
                }
                recyclerView.w0 = false;
                return;
            default:
                ((StaggeredGridLayoutManager) this.payload).w0();
                return;
        }
    }

}
