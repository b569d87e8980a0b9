/*
 * Connects the learning-record view to StudyRecordRepository: one method saves a study record and
 * reports the returned text, and the other loads the record and shows its VBean. Both pass the
 * caller's body unchanged and hand the subscription to addDisposable. The constructor must attach
 * the view before either method is called.
 */
package com.zenretix.lorvivo.presenter;

import android.annotation.SuppressLint;

import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.common.BasePresenter;
import com.zenretix.lorvivo.api2.StudyRecordRepository;
import com.zenretix.lorvivo.mvp.view.LearnRecordView;
import com.zenretix.lorvivo.entity.personal.LearnRecordRsBean;

import java.util.Map;

public class LearnRecordPresenter extends BasePresenter<StudyRecordRepository, LearnRecordView> {

    public LearnRecordPresenter(LearnRecordView view) {
        attachView(view);
    }

    @Override
    protected StudyRecordRepository createModel() {
        return new StudyRecordRepository();
    }

    @SuppressLint("CheckResult")
    public void fetchLearnRecordText(Map<String,String> body) {
        // saveStudyRecord answers with a string, which is shown as a notice; failures go to
        // showRecordSaveError with the message and code only.
        addDisposable(model.saveStudyRecord(body).subscribeWith(new CommonSubscriber<String>() {
            @Override
            protected void onSuccess(String data) {
                view.showRecordNotice(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showRecordSaveError(msg, code);
            }
        }));
    }



    @SuppressLint("CheckResult")
    public void loadLearnRecord(Map<String,String> body) {
        // Load failures use showRecordError, separate from the save path's showRecordSaveError, so
        // the view can tell the two apart.
        addDisposable( model.getStudyRecord(body).subscribeWith(new CommonSubscriber<LearnRecordRsBean.VBean>() {
            @Override
            protected void onSuccess(LearnRecordRsBean.VBean data) {
                view.showLearnRecord(data);
            }

            @Override
            protected void onFail(String msg, int code, boolean isNetWorkError) {
                view.showRecordError(msg, code);
            }
        }));
    }

}
