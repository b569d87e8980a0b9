/*
 * Maps chat, danmaku, title bar, vote and network-state events to view id resources, so each event
 * code is an int generated by Android's resource build and distinct from the others.
 */
package com.zenretix.lorvivo.talkfun.consts;

import com.zenretix.lorvivo.R;

public class EventType {

    public static final int INSERTCHAT                  = R.id.insert_chat;                 // 插入聊天
    public static final int ADDDANMAKU                  = R.id.add_danmaku;                 // 添加弹幕
    public static final int SHOWTITLEBAR                = R.id.show_title_bar;              // 显示顶部标题
    public static final int LOOKOVERVOTES               = R.id.look_over_votes;             // 查看投票
    public static final int LOOKOVERVOTERESULTS         = R.id.look_over_vote_results;      // 查看投票结果
    public static final int NETWORK_STATE_CHANGE        = R.id.network_state_change;        // 网路状态
}
