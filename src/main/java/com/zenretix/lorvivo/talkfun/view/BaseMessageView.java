/*
 * Lists setup, event-binding and clearing steps a message view provides.
 */
package com.zenretix.lorvivo.talkfun.view;

public interface BaseMessageView {
    void init();
    void initViewPager();
    void initTabLayout();
    void initEvent();
    void clear();
}
