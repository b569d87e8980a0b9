/* Stand-in for LoadSir's LoadService (com.kingja.loadsir, JCenter-only): puts a FrameLayout in
 * the target's place holding the target (the success state) and each callback's page, inflated on
 * demand; exactly one of them is visible at a time. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final Context context;
    private final View successView;
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final Map<Class<? extends Callback>, View> pages = new LinkedHashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener, List<Callback> callbacks,
            Class<? extends Callback> defaultCallback) {
        this.context = target.getContext();
        this.successView = target;
        this.onReloadListener = onReloadListener;
        for (Callback callback : callbacks) {
            this.callbacks.put(callback.getClass(), callback);
        }
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        } else {
            showSuccess();
        }
    }

    /** Creates the callback's page if needed and hands it to the transport at once. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(context, page(callback));
        return this;
    }

    public void showCallback(Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is not registered with LoadSir");
        }
        runOnMain(() -> show(page(callback)));
    }

    public void showSuccess() {
        runOnMain(() -> show(successView));
    }

    private void show(View visible) {
        for (int i = 0; i < loadLayout.getChildCount(); i++) {
            View child = loadLayout.getChildAt(i);
            // LoadSir's layout keeps only the current state page, swapping the old one for the
            // new, and hides the success view with INVISIBLE unless that callback keeps it
            // visible; this stub keeps every page as a child and hides the others with GONE.
            child.setVisibility(child == visible ? View.VISIBLE : View.GONE);
        }
    }

    private View page(Class<? extends Callback> type) {
        View page = pages.get(type);
        if (page != null) {
            return page;
        }
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException("The Callback (" + type.getName() + ") is not registered with LoadSir");
        }
        int layout = (Integer) invoke(callback, "onCreateView", new Class<?>[0]);
        View view = LayoutInflater.from(context).inflate(layout, loadLayout, false);
        invoke(callback, "onViewCreate", new Class<?>[]{Context.class, View.class}, context, view);
        view.setOnClickListener(v -> {
            boolean consumed = (Boolean) invoke(callback, "onReloadEvent",
                    new Class<?>[]{Context.class, View.class}, context, v);
            if (!consumed && onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        view.setVisibility(View.GONE);
        loadLayout.addView(view);
        pages.put(type, view);
        return view;
    }

    /** Calls one of Callback's protected hooks (another package), dispatching to the subclass. */
    private static Object invoke(Callback callback, String name, Class<?>[] types, Object... args) {
        try {
            Method method = Callback.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(callback, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
