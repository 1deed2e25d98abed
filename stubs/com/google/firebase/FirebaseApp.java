// Stand-in for Firebase's FirebaseApp (com.google.firebase): the default app and its components, without Google services.
package com.google.firebase;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Object LOCK = new Object();
    @SuppressLint("StaticFieldLeak")
    private static FirebaseApp defaultApp;

    private final Context applicationContext;
    private final String name;
    private final List<Component<?>> components = new ArrayList<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private FirebaseApp(Context context, String name) {
        this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
        components.addAll(new FirebaseAuthRegistrar().getComponents());
        components.add(Component.of(RemoteConfigComponent.class, app -> new RemoteConfigComponent(app.getApplicationContext())));
        components.add(Component.of(FirebaseCrashlytics.class, app -> new FirebaseCrashlytics()));
        components.add(Component.of(FirebaseMessaging.class, app -> new FirebaseMessaging(app.getApplicationContext())));
    }

    /** Creates the default app once; later calls return it. */
    @NonNull
    public static FirebaseApp initializeApp(@NonNull Context context) {
        synchronized (LOCK) {
            if (defaultApp == null) defaultApp = createDefault(context);
            return defaultApp;
        }
    }

    /**
     * The default app. The real SDK creates it at process start through a content provider; here it
     * is created on first use from the running Application.
     */
    @NonNull
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            if (defaultApp == null) {
                Application application = currentApplication();
                if (application == null) {
                    throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                            + "Make sure to call FirebaseApp.initializeApp(Context) first.");
                }
                defaultApp = createDefault(application);
            }
            return defaultApp;
        }
    }

    /** The default app, with its eager component: messaging, which makes its token at once if it has none. */
    private static FirebaseApp createDefault(Context context) {
        FirebaseApp app = new FirebaseApp(context, DEFAULT_APP_NAME);
        app.get(FirebaseMessaging.class);
        return app;
    }

    /** Only the default app exists in this stand-in. */
    @NonNull
    public static FirebaseApp getInstance(@NonNull String name) {
        if (DEFAULT_APP_NAME.equals(name)) return getInstance();
        throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist. Available app names: " + DEFAULT_APP_NAME);
    }

    @NonNull
    public Context getApplicationContext() {
        return applicationContext;
    }

    @NonNull
    public String getName() {
        return name;
    }

    /** The component of the given type, created on first request; null when no component provides it. */
    public <T> T get(@NonNull Class<T> type) {
        synchronized (instances) {
            Object instance = instances.get(type);
            if (instance == null) {
                for (Component<?> component : components) {
                    if (component.getType() == type) {
                        instance = component.create(this);
                        instances.put(type, instance);
                        break;
                    }
                }
            }
            return type.cast(instance);
        }
    }

    @Nullable
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
