/*
 * Base dialog fragment that keeps a weak reference to its host activity, captured in onCreate. It
 * shows itself by adding to the given fragment manager with a commit that tolerates state loss.
 */
package com.zenretix.lorvivo.talkfun.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Null until onCreate runs; held weakly so a destroyed activity is not kept alive.
     */
    public WeakReference<Context> activityRef;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在 onCreate 中初始化 activityRef
        activityRef = new WeakReference<>(getActivity());
    }

    // 通过 FragmentTransaction 添加并提交来显示
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this,tag);  // 添加到事务
        // Lets show succeed after the host has saved its state, where a plain commit throws; the
        // dialog may then be missing after restore.
        transaction.commitAllowingStateLoss(); // 提交事务
    }
}
