/*
 * Keeps a set of ActivityCallbacks for each activity, so that lifecycle events can be passed on to
 * them. The first registration creates the shared registry and hooks an ActivityTracker into the
 * application's lifecycle callbacks, and later registrations reuse it. unregister removes a
 * callback from every set, and listenersFor returns a copy.
 */
package com.appbrain.core;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleRegistry {
   /**
    * The keys are weak, so a registered activity can still be garbage collected, and its set of
    * callbacks goes with it.
    */
   WeakHashMap listenersByActivity = new WeakHashMap();
   private static LifecycleRegistry instance;


   // Returns a copy of the listeners registered for the activity.
   static List listenersFor(LifecycleRegistry registry, Activity activity) {
      Set listeners = (Set)registry.listenersByActivity.get(activity);
      if(listeners == null) {
         // An unknown activity gives an empty, immutable list.
         return Collections.emptyList();
      }
      // A copy is returned so that callers can iterate over it while the registered sets change.
      return new ArrayList(listeners);
   }

   public static void register(Activity activity, ActivityCallbacks callbacks) {
      // A null activity only logs a warning, and nothing is registered.
      if(activity == null) {
         Log.println(Log.WARN, "AppBrain", "Activity not found from Context, couldn\'t register lifecycle listener. Mediated ads may not work optimally.");
      } else {
         if(instance == null) {
            LifecycleRegistry created = instance = new LifecycleRegistry();
            // The tracker is hooked in only when the registry is first created, using the first
            // activity's application.
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(created));
         }

         LifecycleRegistry registry = instance;
         registry.getClass();
         // Destroyed activities are skipped, so no set is created for an activity that will not
         // get further events.
         if(!activity.isDestroyed()) {
            Set listeners = (Set)registry.listenersByActivity.get(activity);
            if(listeners == null) {
               listeners = new HashSet();
               registry.listenersByActivity.put(activity, listeners);
            }

            // The callbacks are held in a set, so registering the same object twice keeps only one
            // entry.
            listeners.add(callbacks);
         }
      }
   }

   public static void unregister(ActivityCallbacks callbacks) {
      LifecycleRegistry registry = instance;
      // If nothing was ever registered, there is no registry and nothing to remove.
      if(registry != null) {
            Iterator iterator = registry.listenersByActivity.values().iterator();

         while(iterator.hasNext()) {
            ((Set)iterator.next()).remove(callbacks);
         }

      }
   }

}
