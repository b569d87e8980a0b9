/*
 * Reuses QuestionNumberAdapter's grid and swaps only the counter that its cells are numbered from.
 */
package com.zenretix.lorvivo.adapter.list;

import android.app.Activity;

import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.ui.dialog.QuestionCatalogPop;

import java.util.List;

/**
 * Question-number grid of one group in the question catalog: the answer card's grid, numbered by
 * the catalog's own counter (QuestionCatalogPop.mode, which the catalog sets back to 1 when it
 * closes).
 */
public class ChannelChildAdapter extends QuestionNumberAdapter {

    public ChannelChildAdapter(Activity activity, List<QuestionLib> questions, List<SaveProblem> savedProblems) {
        super(activity, questions, savedProblems);
    }

    @Override
    protected int nextNumber(boolean advance) {
        // Post-increment: with mode at 5, an advancing call returns 5 and leaves mode at 6; a
        // non-advancing call returns 5 and leaves mode unchanged.
        return advance ? QuestionCatalogPop.mode++ : QuestionCatalogPop.mode;
    }
}
