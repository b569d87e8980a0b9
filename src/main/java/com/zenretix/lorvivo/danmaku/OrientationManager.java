/*
 * Turns one activity between landscape and portrait through setRequestedOrientation. A shared
 * instance is kept, and getInstance replaces it for a different activity or after
 * setActive(false). The activity is held weakly, so once it is collected, orientation requests are
 * skipped and isLandscape and isLayoutDirty return false. setFullScreen and setAutoRotate store
 * their state first and then go through requestOrientation, which acts only while enabled and
 * active are both true.
 */
package com.zenretix.lorvivo.danmaku;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/**
 * 直播页横竖屏管理
 * One manager for the live screen in front. Full screen turns the screen to landscape; leaving it,
 * or turning auto-rotate off, brings back portrait. isLayoutDirty tells whether the orientation
 * changed since the layout was last checked.
 */
public class OrientationManager {
    private static OrientationManager instance;

    private final WeakReference<Activity> activityRef;
    /**
     * Starts false, so no orientation request reaches the activity until setEnabled(true).
     */
    private boolean enabled = false;
    private boolean active = true;
    private boolean fullScreen = false;
    /**
     * Orientation seen by the last isLayoutDirty call.
     */
    private int laidOutOrientation;

    private OrientationManager(Activity activity) {
        activityRef = new WeakReference<>(activity);
        laidOutOrientation = activity.getResources().getConfiguration().orientation;
    }

    /**
     * A new manager for a new activity, or once the previous one was deactivated.
     */
    public static synchronized OrientationManager getInstance(Activity activity) {
        // A replacement starts with enabled and fullScreen false, and nothing carries over from
        // the old manager. The activity is compared by reference, and a collected one reads as
        // null, which forces a replacement.
        if (instance == null || !instance.active || instance.activityRef.get() != activity) {
            instance = new OrientationManager(activity);
        }
        return instance;
    }

    /**
     * While disabled, full screen and auto-rotate changes are recorded but don't turn the screen.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * false when the activity goes away; the next getInstance then starts afresh.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isLandscape() {
        Activity activity = activityRef.get();
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        requestOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * true while the screen is, or is being turned, landscape.
     */
    public boolean isHorizontalLayout() {
        // fullScreen covers the moment before a landscape request takes effect, when the
        // configuration still says portrait.
        return fullScreen || isLandscape();
    }

    /**
     * Back to the portrait layout, leaving full screen.
     */
    public void resetLayout() {
        setFullScreen(false);
    }

    /**
     * true lets the screen follow the sensor; false leaves full screen and locks portrait.
     */
    public void setAutoRotate(boolean autoRotate) {
        if (autoRotate) {
            // SENSOR leaves fullScreen as it was, so isFullScreen can stay true while the sensor
            // rotates the screen to portrait.
            requestOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setFullScreen(false);
        }
    }

    /**
     * true once per orientation change.
     */
    public boolean isLayoutDirty() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        // For example, last seen portrait and now landscape gives true; the next call returns
        // false until the orientation changes again.
        boolean dirty = orientation != laidOutOrientation;
        laidOutOrientation = orientation;
        return dirty;
    }

    private void requestOrientation(int requestedOrientation) {
        Activity activity = activityRef.get();
        // active is checked here as well, so a caller still holding a deactivated manager can't
        // turn the screen.
        if (enabled && active && activity != null) {
            activity.setRequestedOrientation(requestedOrientation);
        }
    }
}
