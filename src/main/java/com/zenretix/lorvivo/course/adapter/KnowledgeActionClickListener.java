/*
 * Forwards a tap on a knowledge point's action button to the chapter adapter's
 * KnowledgePointClickListener. It passes the button, the point, the chapter the point belongs to
 * and that chapter's Filter.
 */
package com.zenretix.lorvivo.course.adapter;

import android.view.View;

import com.ruffian.library.RTextView;
import com.zenretix.lorvivo.base.BaseClickListener;
import com.zenretix.lorvivo.entity.question.KnowledgePointBean;

class KnowledgeActionClickListener extends BaseClickListener {
    final KnowledgePointAdapter adapter;
    final RTextView actionView;
    final KnowledgePointBean item;

    KnowledgeActionClickListener(final KnowledgePointAdapter adapter, final RTextView actionView, final KnowledgePointBean item) {
        this.adapter = adapter;
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public void onViewClick(View v) {
        // The listener is looked up at click time; if none is set, the tap does nothing.
        if (adapter.chapterAdapter.knowledgePointListener != null) {
            adapter.chapterAdapter.knowledgePointListener.onKnowledgeActionClick(actionView, item, adapter.course, adapter.filter);
        }
    }
}
