/*
 * Keeps one shared in-memory list of WrongOrColltion items in an eagerly created singleton, so one
 * part of the app can set it and another can read it through getData.
 */
package com.zenretix.lorvivo.util.data;

import com.zenretix.lorvivo.entity.question.WrongOrColltion;
import com.zenretix.lorvivo.util.common.StringUtils;

import java.util.List;

public class WrongQuestionHelper {

    private static final WrongQuestionHelper helper = new WrongQuestionHelper();

    public static WrongQuestionHelper getInstance() {
        return helper;
    }

    public List<WrongOrColltion> getData() {
        return mData;
    }

    private List<WrongOrColltion> mData;

    /**
     * Clears the previous list before replacing it, which also empties that list for any caller
     * still holding it from getData.
     */
    public void setData(List<WrongOrColltion> data) {
        if (!StringUtils.isListEmpty(mData)) {
            mData.clear();
        }
        mData = data;
    }

}
