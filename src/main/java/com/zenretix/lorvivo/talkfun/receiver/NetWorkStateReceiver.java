/*
 * Turns system connectivity broadcasts into EventBus events for the play screens, and each
 * subscriber receives a Boolean payload.
 */
package com.zenretix.lorvivo.talkfun.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenretix.lorvivo.talkfun.consts.EventType;
import com.zenretix.lorvivo.talkfun.entity.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态监听
 * On each connectivity broadcast, posts an Event of type NETWORK_STATE_CHANGE whose data is true
 * when a network is connected and false when none is.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored, and no event is posted for them.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is unavailable or no network is active, info is null and the
        // event reports false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        // The boolean is autoboxed to Boolean as the event data, so subscribers cast getData to
        // Boolean.
        EventBus.getDefault().post(new Event(EventType.NETWORK_STATE_CHANGE, connected));
    }
}
