/*
 * Runs one of 23 small jobs on a target object with one argument, picked by an integer task id
 * fixed at construction, so one Runnable class can be posted to executors, handlers and futures
 * for unrelated work. Each branch casts target and argument to the types it expects, so a
 * mismatched id and object pair fails with ClassCastException only when run executes. Branches
 * complete futures and result callbacks, fill one-shot value providers, track scheduled tasks,
 * update Crashlytics metadata, forward a WebView JavaScript channel message and schedule a delayed
 * profile-installer task. Locking happens only on objects reached through the target or on a class
 * lock.
 */
package app.dispatch;

import components.DeferredProvider;
import components.PendingQueue;

import crashlytics.CrashlyticsComponent;
import crashlytics.CrashlyticsCore;
import crashlytics.ExceptionCounters;

import webview.InstanceManager;
import webview.InstanceManagerHolder;
import webview.JavaScriptChannelApi;
import webview.ReplyHandler;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.common.util.concurrent.ListenableFuture;

import execution.ContextTask;
import execution.ScopedRunner;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;

import futures.CancellableFuture;
import futures.FutureUtils;

import metadata.UserMetadata;

import checks.NullChecks;

import workers.Workers;
import persistence.PersistTask;
import fonts.FontCallback;
import analytics.ListenerKey;
import analytics.ServiceRegistry;
import events.Event;
import threads.PriorityRunnable;
import threads.TaskCompletion;
import concurrent.ResolvableFuture;
import callbacks.CompletionHandle;
import scheduling.ScheduledTask;
import scheduling.TaskExecutor;
import scheduling.TaskResult;
import tracking.TaskSet;
import handles.TaskHandle;
import registry.PluginState;
import tasks.ResultSource;
import core.AppInstance;
import core.ReplyAdapter;
import messages.MessageForwarder;
import settings.SettingsProvider;
import errors.ErrorFactory;
import messaging.Messenger;
import channels.BasicChannel;
import reports.ReportSender;
import transport.EventPriority;
import runtime.DeliveryContext;
import runtime.DeliveryRuntime;
import results.WorkResult;
import lists.ListResultHolder;
import handlers.HandlerFactory;

/**
 * Runnable that performs one of several small tasks, selected by {@link #taskId},
 * on a target object with a single argument.
 */
public final class DispatchRunnable implements Runnable {
   /**
    * Selects the branch in run; any value outside 0 to 21 lands in the default branch.
    */
   public final int taskId;
   /**
    * Object the selected branch acts on, cast to that branch's type inside run.
    */
   public final Object target;
   /**
    * Single input to the selected branch, cast per branch just like the target.
    */
   public final Object argument;

   /**
    * Stores the three values as given with no checks, so a wrong pairing only surfaces when run
    * executes.
    */
   public DispatchRunnable(Object target, int taskId, Object argument) {
      this.taskId = taskId;
      this.target = target;
      this.argument = argument;
   }
   /**
    * Branch 14: target must be a CrashlyticsComponent and argument a String id, which is sanitized
    * before it is compared with the stored id.
    */
   private final void setUserId() {
      CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent)this.target;
      String userId = (String)this.argument;
      UserMetadata metadata = crashlyticsComponent.core.metadata;
      // getClass here acts only as a null check and throws NullPointerException if metadata is
      // null.
      metadata.getClass();
      String sanitized = text.StringSanitizer.sanitize(1024, userId);
      // Holding the reference's lock makes the read, compare and set one step, so two concurrent
      // calls cannot both see the old id.
      synchronized ((AtomicMarkableReference)metadata.userId) {
         String original = (String)((AtomicMarkableReference)metadata.userId).getReference();
         // Equality treats two nulls as equal. With "a" stored, a new "a" returns without writing,
         // while "b" replaces it and sets the mark to true.
         if (sanitized == null ? original != null : !sanitized.equals(original)) {
            ((AtomicMarkableReference)metadata.userId).set(sanitized, true);
         } else {
            // An unchanged id skips persistence, so repeated calls with the same id queue no disk
            // work.
            return;
         }
      }

      ((Workers)metadata.workers).diskWriter.submit(new PersistTask(3, metadata));
   }

   @Override
   public final void run() {
      // Null placeholder, read only as the fallback key in branch 8.
      Integer taskId = null;

      switch (this.taskId) {
         // Branch 0 passes the argument as the success value to the result held inside the target.
         case 0:
            ((MainThreadResult)((MainThreadResult) this.target).result).success(this.argument);
            break;
         case 1:
            ((FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
            break;
         // Branch 2 fills a one-shot provider and hands the value to the listener registered
         // before it arrived.
         case 2: {
            DeferredProvider provider = (DeferredProvider) this.target;
            inject.ValueHolder value = (inject.ValueHolder) this.argument;
            // Tested before the lock is taken, so a second provide call throws as soon as the
            // delegate is no longer EMPTY.
            if (provider.delegate != DeferredProvider.EMPTY) {
               throw new IllegalStateException("provide() can be called only once.");
            }

            inject.ValueListener listener;
            // The listener is taken and cleared under the lock, at the same time the delegate is
            // set, so it is notified once.
            synchronized (provider) {
               listener = provider.listener;
               provider.listener = null;
               provider.delegate = value;
            }

            // Called outside the synchronized block, so listener code never runs while the
            // provider's lock is held.
            listener.onAvailable(value);
            break;
         }
         // Branch 3 adds a holder to a queue whose state depends on whether values has been
         // created yet.
         case 3: {
            PendingQueue queue = (PendingQueue) this.target;
            inject.ValueHolder value = (inject.ValueHolder) this.argument;
            synchronized (queue) {
               // While values is null the holder itself is parked in pending; after that its value
               // is read at once and added to values.
               if (queue.values == null) {
                  queue.pending.add(value);
               } else {
                  queue.values.add(value.get());
               }
            }
            break;
         }
         // Branch 4 reads the enabled flag from the event payload and forwards it under the
         // ServiceRegistry class lock; a null key or registry throws first.
         case 4: {
            Map.Entry entry = (Map.Entry) this.target;
            Event event = (Event) this.argument;
            ((ListenerKey) entry.getKey()).getClass();
            boolean enabled = event.payload.enabled;
            synchronized (ServiceRegistry.class) {
               ServiceRegistry registry = ServiceRegistry.instance;
               NullChecks.checkNotNull(registry);
               B3_2 client = registry.connector.client;
               client.getClass();
               client.a(new w3_2(client, enabled));
            }
            break;
         }
         // Branch 5 sets the current thread's priority, and its StrictMode policy when one is
         // given, before running the argument on that thread.
         case 5: {
            PriorityRunnable priorityRunnable = (PriorityRunnable) this.target;
            android.os.Process.setThreadPriority(priorityRunnable.priority);
            StrictMode.ThreadPolicy threadPolicy = priorityRunnable.threadPolicy;
            if (threadPolicy != null) {
               StrictMode.setThreadPolicy(threadPolicy);
            }

            ((Runnable) this.argument).run();
            break;
         }
         // Branch 6 runs the Callable and completes the future with its return value or with any
         // Exception it throws.
         case 6: {
            Callable callable = (Callable) this.target;
            ResolvableFuture completion = (TaskCompletion)((CompletionHandle) this.argument).completion;
            try {
               completion.set(callable.call());
            } catch (Exception e) {
               completion.setException(e);
            }
            break;
         }
         // Branch 7: onStart runs before the result is stored, and onChange runs only after
         // task.result points to it.
         case 7: {
            ScheduledTask task = (ScheduledTask) this.target;
            task.getClass();
            TaskResult result = (TaskResult) this.argument;
            result.onStart.run();
            task.result = result;
            task.onChange.run();
            break;
         }
         // Branch 8 moves a task from running to finished and notifies observers while holding the
         // task set's lock.
         case 8: {
            TaskSet taskSet = (TaskSet) this.target;
            ScheduledTask task = (ScheduledTask) this.argument;
            synchronized (taskSet) {
               // The copy is taken before the task is added, so it holds only the tasks that were
               // finished earlier.
               HashSet previous = new HashSet((HashSet)taskSet.finished);
               ((HashSet)taskSet.running).remove(task);
               ((HashSet)taskSet.finished).add(task);
               TaskResult result = task.result;
               TaskHandle handle;
               // The id mapping is dropped only when there is no result, no handle, or an inactive
               // executor, and only if the result has a non-null id.
               if (result == null || (handle = result.handle) == null || !((TaskExecutor)handle.executor).isActive()) {
                  TaskResult current = task.result;
                  if ((current != null ? current.getId() : null) != null) {
                     HashMap tasksById = (HashMap)taskSet.tasksById;
                     TaskResult pending = task.result;
                     tasksById.remove(pending != null ? pending.getId() : taskId);
                  }
               }

               // The moved task is notified first, then each task that was already finished, all
               // under the same lock.
               taskSet.notifyTask(task);
               Iterator iterator = previous.iterator();

               while(iterator.hasNext()) {
                  task = (ScheduledTask) iterator.next();
                  taskSet.notifyTask(task);
               }
            }
            break;
         }
         // Branch 9 deletes the named app instance and reports through the ResultSource.
         case 9: {
            String appName = (String) this.target;
            ResultSource source = (ResultSource) this.argument;
            HashMap entries = PluginState.entries;
            Exception e;
            failed: {
               try {
                  AppInstance app = AppInstance.getInstance(appName);

                  try {
                     // An IllegalStateException from delete is ignored, so the source still gets a
                     // null success result.
                     app.delete();
                  } catch (IllegalStateException ignored) {
                  }

                  source.setResult((Object)null);
               } catch (Exception caught) {
                  e = caught;
                  break failed;
               }

               // On success run returns here, so setException below is reached only through the
               // labeled break after a caught exception.
               return;
            }

            source.setException(e);
            break;
         }
         // Branch 10 passes the target and argument straight to a static registry call.
         case 10:
            FlutterFirebasePluginRegistry.b((AppInstance) this.target, (ResultSource) this.argument);
            break;
         // Branch 11 hands the String argument to the forwarder's receiver.
         case 11:
            ((MessageForwarder) this.target).receiver.accept((String) this.argument);
            break;
         // Branch 12 sets the key named by the argument to Boolean.FALSE on the core.
         case 12:
            ((CrashlyticsCore) this.target).setValue((String) this.argument, Boolean.FALSE);
            break;
         // Branch 13 stores the recorded and dropped exception counts as internal keys before the
         // Flutter error is recorded, so the report carries the counts from this moment.
         case 13: {
            CrashlyticsComponent crashlyticsComponent = (CrashlyticsComponent)this.target;
            CrashlyticsCore crashlytics = crashlyticsComponent.core;
            ExceptionCounters exceptionCounters = crashlyticsComponent.counters;
            crashlytics.setInternalKey("com.crashlytics.on-demand.recorded-exceptions", Integer.toString(((AtomicInteger)exceptionCounters.recorded).get()));
            crashlyticsComponent.core.setInternalKey("com.crashlytics.on-demand.dropped-exceptions", Integer.toString(((AtomicInteger)exceptionCounters.dropped).get()));
            var cFlutterCrash = crashlyticsComponent.core;
            final Thread thread = Thread.currentThread();
            final SettingsProvider settingsProvider = cFlutterCrash.settingsProvider;
            // Without a settings provider only a warning is logged and the error is not recorded.
            if (settingsProvider == null) {
               Log.w("FirebaseCrashlytics", "settingsProvider not set", null);
            } else {
               cFlutterCrash.recordError(settingsProvider, thread, (FlutterError)this.argument, true);
            }

            break;
         }
         // Branch 14 delegates to setUserId, which persists only a changed id.
         case 14:
            this.setUserId();
            break;
         // Branch 15 sends a JavaScript channel message to Dart for a channel instance that the
         // instance manager knows.
         case 15: {
            ReplyHandler callback = new ReplyHandler(0);
            JavaScriptChannelApi api = (JavaScriptChannelApi) this.target;
            final InstanceManagerHolder instanceManagerHolder = api.holder;
            final String messageArg = (String) this.argument;
            var instanceManager = instanceManagerHolder.registrar;
            instanceManager.getClass();
            // When the channel object is not registered, nothing is sent and the branch ends here.
            if (!((InstanceManager)instanceManager.manager).containsInstance(api)) {
               ErrorFactory.create("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
               break;
            }
            var binaryMessenger = instanceManager.getCodec();
            // The message goes out as a two-item list of the channel instance and the text, and
            // any reply is routed to the ReplyHandler made above.
            new BasicChannel((Messenger)instanceManager.target, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", binaryMessenger, null, 6, false).send(collections.ListUtils.listOf(api, messageArg), new ReplyAdapter(22, callback));
            break;
         }
         // Branch 16 schedules delivery at HIGHEST priority and then releases the latch.
         case 16: {
            ReportSender sender = (ReportSender) this.target;
            sender.getClass();

            try {
               Registrar registrar = sender.registrar;
               final EventPriority priority = EventPriority.HIGHEST;
               final DeliveryContext context = ((DeliveryContext)registrar.target).withPriority(priority);
               DeliveryRuntime runtime = DeliveryRuntime.getInstance();
               runtime.scheduler.schedule(context, 1);
            } catch (Exception e) {
               // Scheduling failures are ignored; the latch is released regardless.
            }

            ((CountDownLatch) this.argument).countDown();
            break;
         }
         // Branch 17 reports the job as finished, and passing false means the system is not asked
         // to reschedule it.
         case 17:
            int ignored = JobInfoSchedulerService.o;
            ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
            break;
         // Branch 18 runs the task and releases the runner in finally, so a throwing task still
         // releases it.
         case 18: {
            Runnable task = (Runnable) this.argument;
            ScopedRunner runner = (ScopedRunner) this.target;
            runner.getClass();

            try {
               task.run();
            } finally {
               runner.release();
            }
            break;
         }
         // Branch 19 carries the input future's outcome over to the target future; the second
         // constructor always builds this branch.
         case 19: {
            Future input = (ListenableFuture) this.argument;
            CancellableFuture future = (CancellableFuture) this.target;
            future.getClass();
            try {
               // A cancelled input clears the target's inputFuture reference and cancels the
               // target without interrupting it.
               if (input.isCancelled()) {
                  future.inputFuture = null;
                  future.cancel(false);
               } else {
                  try {
                     FutureUtils.getDone(input);
                  } catch (ExecutionException e) {
                     future.setException(e.getCause());
                  } catch (Throwable e) {
                     future.setException(e);
                  }
               }
            } finally {
               future.set(null);
            }
            break;
         }
         // Branch 20 completes the target future with the WorkResult argument.
         case 20:
            ((CancellableFuture) this.target).set((WorkResult) this.argument);
            break;
         // Branch 21 passes the ArrayList argument to the holder's listener.
         case 21:
            ((ListResultHolder) this.target).listener.onResult((ArrayList) this.argument);
            break;
         // Default branch: the target is only null-checked, and the argument must be a Context.
         default: {
            ((ProfileInstallerInitializer)this.target).getClass();
            Handler handler;
            // On API 28 and above the main-thread Handler comes from HandlerFactory.createAsync;
            // older versions get a plain Handler.
            if (Build.VERSION.SDK_INT >= 28) {
               handler = HandlerFactory.createAsync(Looper.getMainLooper());
            } else {
               handler = new Handler(Looper.getMainLooper());
            }

            // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the ContextTask runs 5000
            // to 5999 ms later on the main looper.
            handler.postDelayed(
               new ContextTask((Context)this.argument, 1),
               (long)(new Random().nextInt(Math.max(1000, 1)) + 5000)
            );
         }
      }
   }

   // Always dispatches to the future-completion task; the int argument is not used.
   public DispatchRunnable(CancellableFuture target, ListenableFuture argument, int variant) {
      this.taskId = 19;
      this.target = target;
      this.argument = argument;
   }
}
