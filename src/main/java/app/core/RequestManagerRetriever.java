/*
 * Returns a request manager for a Context. On the main thread, a context that is not an
 * Application is unwrapped until a FragmentActivity is reached, and that activity gets a manager
 * from the factory, bound to its lifecycle and fragment manager. Background threads, Application
 * contexts and wrappers that stop early all share one application-wide manager, which is created
 * lazily on first use. The connectivity monitor factory registers an activity only on the activity
 * path.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import defaults.DefaultProvider;

import lifecycle.AppLifecycle;

import logging.AppLogger;

import material.shape.CompatHelper;

import support.EmptyNode;

import util.ThreadUtil;

public final class RequestManagerRetriever implements Handler.Callback {
    public static final DefaultProvider DEFAULT_PROVIDER = new DefaultProvider();
    public final ActivityRegistrar connectivityMonitorFactory;
    public final androidx.collection.f fragmentByView;
    public volatile com.bumptech.glide.m_2 requestManager;
    public final ApiClient requestManagerFactory;

    public RequestManagerRetriever() {
        this.fragmentByView = new androidx.collection.f(0);
        this.requestManagerFactory = new ApiClient(DEFAULT_PROVIDER);
        // ThemeRenderer is picked only when both static flags are true; in every other case
        // CompatHelper is used.
        this.connectivityMonitorFactory = (com.bumptech.glide.load.resource.bitmap.v_2.f
                && com.bumptech.glide.load.resource.bitmap.v_2.e) ? new ThemeRenderer() : new CompatHelper();
    }

    /**
     * Follows the base-context chain recursively and returns the first Activity found. It returns
     * null once it reaches a context that is neither an Activity nor a ContextWrapper.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Fills the map depth first, keyed by each fragment's root view, and then descends into that
     * fragment's child fragments. A null list does nothing. A fragment without a view is skipped
     * together with its children.
     */
    public static void collectFragmentViews(List list, androidx.collection.f map) {
        if (list != null) {
            for (Fragment fragment : (List<Fragment>) list) {
                if (fragment != null && fragment.getView() != null) {
                    map.put(fragment.getView(), fragment);
                    collectFragmentViews(fragment.getChildFragmentManager().c.f(), map);
                }
            }
        }
    }

    public final com.bumptech.glide.m_2 getRequestManager(Context context) {
        if (context == null) {
            AppLogger.report("You cannot start a load on a null Context");
            return null;
        }
        char[] chars = ThreadUtil.CHAR_TABLE;
        // Only main-thread calls with a non-Application context can reach an activity-scoped
        // manager; every other call falls through to the shared one.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return getRequestManagerForActivity((FragmentActivity) context);
            }
            if (context instanceof ContextWrapper) {
                ContextWrapper wrapper = (ContextWrapper) context;
                // A wrapper whose base context has no application context falls through to the
                // shared manager instead of recursing.
                if (wrapper.getBaseContext().getApplicationContext() != null) {
                    return getRequestManager(wrapper.getBaseContext());
                }
            }
        }
        // Double-checked locking on the volatile field builds the shared manager once. It is built
        // from the application context, so it is not tied to any activity.
        if (this.requestManager == null) {
            synchronized (this) {
                if (this.requestManager == null) {
                    this.requestManager = new com.bumptech.glide.m_2(com.bumptech.glide.b_2.a(context.getApplicationContext()), new AppLifecycle(1, (byte) 0), new EmptyNode(), context.getApplicationContext());
                }
            }
        }
        return this.requestManager;
    }

    public final com.bumptech.glide.m_2 getRequestManagerForActivity(FragmentActivity activity) {
        char[] chars = ThreadUtil.CHAR_TABLE;
        // Calls made off the main thread get the application-wide manager; only the main thread
        // takes the activity path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return getRequestManager(activity.getApplicationContext());
        }
        // Callers must handle a null result for a destroyed activity.
        if (activity.isDestroyed()) {
            AppLogger.report("You cannot start a load for a destroyed activity");
            return null;
        }
        this.connectivityMonitorFactory.register(activity);
        Activity found = findActivity(activity);
        // Here the activity is itself an Activity, so findActivity returns it at once, and
        // isVisible simply means the activity is not finishing.
        boolean isVisible = found == null || !found.isFinishing();
        com.bumptech.glide.b_2 glideInstance = com.bumptech.glide.b_2.a(activity.getApplicationContext());
        Lifecycle lifecycle = activity.getLifecycle();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return this.requestManagerFactory.create(activity, glideInstance, lifecycle, fragmentManager, isVisible);
    }

    /**
     * Always returns false, so no message is ever consumed.
     */
    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
