/* Stand-in for LoadSir (com.kingja.loadsir, JCenter-only): holds the globally registered state
 * callbacks and wraps target views into LoadServices. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static volatile LoadSir defaultLoadSir;

    private final List<Callback> callbacks;
    private final Class<? extends Callback> defaultCallback;

    private LoadSir(Builder builder) {
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.defaultCallback = builder.defaultCallback;
    }

    /** The LoadSir set by Builder.commit(); one with no callbacks if commit() has not run. */
    public static LoadSir getDefault() {
        if (defaultLoadSir == null) {
            synchronized (LoadSir.class) {
                if (defaultLoadSir == null) {
                    defaultLoadSir = new LoadSir(new Builder());
                }
            }
        }
        return defaultLoadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    /** target is a View (replaced in its parent by the state frame) or an Activity (its content view). */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        View view;
        if (target instanceof View) {
            view = (View) target;
        } else if (target instanceof Activity) {
            ViewGroup content = ((Activity) target).findViewById(android.R.id.content);
            view = content.getChildAt(0);
        } else {
            throw new IllegalArgumentException("Unsupported LoadSir target: " + target);
        }
        if (view == null) {
            throw new IllegalArgumentException("LoadSir target has no view");
        }
        return new LoadService(view, onReloadListener, callbacks, defaultCallback);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** The state shown right after register; without one the target is shown. */
        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Makes this configuration the one returned by LoadSir.getDefault(). */
        public void commit() {
            defaultLoadSir = new LoadSir(this);
        }
    }
}
