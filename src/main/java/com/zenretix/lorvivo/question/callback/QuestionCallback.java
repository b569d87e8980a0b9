/*
 * Callback interface that hands a QuestionEntity to its implementer through onQuestion.
 */
package com.zenretix.lorvivo.question.callback;

import com.talkfun.sdk.module.QuestionEntity;

public interface QuestionCallback
{
    void onQuestion(QuestionEntity entity);
}
