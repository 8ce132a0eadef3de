/*
 * Serves three roles from one stored context. As a value supplier it returns the system
 * ConnectivityManager. As a metadata loader it hands loading to a single background thread that
 * ends when idle. buildComponent wires a TransportComponent graph in which later providers are
 * built from earlier ones. The context must be set before get or buildComponent is called.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.i1_2;
import androidx.media3.exoplayer.s0_2;

import assembly.Composite;

import backend.BackendFactory;

import emoji.MetadataLoader;

import inject.InstanceProvider;

import media.NamedThreadFactory;

import schema.SchemaConfig;

import status.AIPlusStatusHolder;

import support.EmptyNode;

import transport.TransportComponent;
import transport.TransportDefaults;

import upload.UploaderBuilder;

import util.ValueSupplier;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectivityProvider implements ValueSupplier, MetadataLoader {
    public Context context;

    @Override
    public void load(AIPlusStatusHolder status) {
        // The pool has 0 core threads and at most 1 thread, and core timeout is allowed. At most
        // one worker ever runs, it stops after 15 seconds idle, and extra tasks wait in the
        // unbounded deque.
        NamedThreadFactory factory = new NamedThreadFactory("EmojiCompatInitializer", 1);
        LinkedBlockingDeque<Runnable> workQueue = new LinkedBlockingDeque();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, workQueue, factory);
        executor.allowCoreThreadTimeOut(true);
        // The task receives the loader, the status holder and the executor itself.
        executor.execute(new s0_2(this, 6, status, executor));
    }

    public TransportComponent buildComponent() {
        Context context = this.context;
        // With the no-arg constructor this throws "android.content.Context must be set" until
        // context is assigned.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }

        TransportComponent component = new TransportComponent();

        component.notificationProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(TransportDefaults.INSTANCE);
        // contextSource has to exist before any of the providers below, because each of them takes
        // it as input.
        component.contextSource = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.d_2(context);
        component.initializationProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(new BackendFactory(
            component.contextSource,
            new com.google.common.reflect.g_2(component.contextSource, 12)
        ));

        // schemaConfig is set ahead of the database and DAO providers, which depend on it.
        component.schemaConfig = new SchemaConfig(component.contextSource, 27);

        InstanceProvider databaseProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            new com.google.common.reflect.g_2(component.contextSource, 26)
        );

        // This single daoProvider instance is used for the store, metrics and guard roles and for
        // both d and e on the codec builder, so they all share one source.
        InstanceProvider daoProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            new retrofit2.n_2(component.schemaConfig, 2, databaseProvider, false)
        );
        component.daoProvider = daoProvider;

        EmptyNode synchronizationGuard = new EmptyNode();

        // The scheduler combines the context source, the DAO provider and a newly created
        // EmptyNode.
        Composite schedulerProvider = new Composite(
            component.contextSource,
            15,
            daoProvider,
            synchronizationGuard
        );

        InstanceProvider notificationProvider = component.notificationProvider;
        InstanceProvider initializationProvider = component.initializationProvider;

        i1_2 modelCodecBuilder = new i1_2();
        modelCodecBuilder.a = notificationProvider;
        modelCodecBuilder.b = initializationProvider;
        modelCodecBuilder.c = schedulerProvider;
        modelCodecBuilder.d = daoProvider;
        modelCodecBuilder.e = daoProvider;

        UploaderBuilder uploadExecutorBuilder = new UploaderBuilder();
        uploadExecutorBuilder.context = component.contextSource;
        uploadExecutorBuilder.initializer = initializationProvider;
        uploadExecutorBuilder.store = daoProvider;
        uploadExecutorBuilder.scheduler = schedulerProvider;
        uploadExecutorBuilder.notifier = notificationProvider;
        uploadExecutorBuilder.metricsStore = daoProvider;
        uploadExecutorBuilder.guardStore = daoProvider;

        com.google.firebase.messaging.t jobSchedulerCallback = new com.google.firebase.messaging.t(
            notificationProvider,
            daoProvider,
            schedulerProvider,
            daoProvider,
            16
        );

        // runtimeProvider is built last because it depends on every provider assembled above.
        component.runtimeProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
            new Composite(modelCodecBuilder, 9, uploadExecutorBuilder, jobSchedulerCallback)
        );

        return component;
    }

    @Override
    public Object get() {
        // Throws NullPointerException when context was never assigned.
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * Leaves context null; assign it before calling get or buildComponent.
     */
    public ConnectivityProvider() {

    }

    public ConnectivityProvider(Context context, boolean StartObserving) {
        this.context = context;
    }
}
