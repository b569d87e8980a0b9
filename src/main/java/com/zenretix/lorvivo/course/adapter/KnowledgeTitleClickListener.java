/*
 * Forwards a tap on a knowledge point's title to the chapter adapter's listener, but only for
 * points whose video id is above zero.
 */
package com.zenretix.lorvivo.course.adapter;

import android.view.View;

import com.zenretix.lorvivo.base.BaseClickListener;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;

class KnowledgeTitleClickListener extends BaseClickListener {
    final KnowledgePointAdapter adapter;
    final KnowledgePointBean item;

    KnowledgeTitleClickListener(final KnowledgePointAdapter adapter, final KnowledgePointBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onViewClick(View v) {
        // Both checks run at click time, so points without a video and taps made while no listener
        // is set are ignored.
        if (item.getVideoId() > 0 && adapter.chapterAdapter.knowledgePointListener != null) {
            adapter.chapterAdapter.knowledgePointListener.onKnowledgePointClick(item);
        }
    }
}
