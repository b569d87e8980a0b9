/*
 * Binds up to ten answer options, lettered A to J, from a QuestionLib onto option views that
 * already exist in a container, and returns a map from each shown letter to its checkbox.
 * checkQustion looks the views up in the given container and keeps them in static fields. Because
 * of that, checkTextSize acts on the views from the most recent checkQustion call and does nothing
 * before the first one. getQuestionCommonBunlde packs a question, its saved state and paging
 * values into a Bundle under fixed string keys.
 */
package com.zenretix.lorvivo.util;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.entity.question.SaveProblem;
import com.zenretix.lorvivo.widget.textview.CheckXRichText;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class QuestionUtils {
        /**
         * These static references are overwritten on every checkQustion call, so only the views of
         * the last bound question are reachable, and they stay referenced after that call returns.
         */
        private static CheckXRichText check_a,check_b,check_c,check_d,check_e,check_f,check_g,check_h,check_i,check_j;
        private static LinearLayout check_ll_a,check_ll_b,check_ll_c,check_ll_d,check_ll_e,check_ll_f,check_ll_g,check_ll_h,check_ll_i,check_ll_j;
        private  static TextView  tv_a,tv_b,tv_c,tv_d,tv_e,tv_f,tv_g,tv_h,tv_i,tv_j;
    /**
     *
     * @param checkCallback
     * @param ispager 是否是试卷
     * @param pagerOnClicked
     */
    public static Map<String,CheckBox> checkQustion(boolean maxSelect,
                                                    View cheperview,QuestionLib questionLib,
                                                    CheckXRichText.CheckCallback checkCallback, boolean ispager,View view,
                                                    View.OnClickListener pagerOnClicked,View.OnClickListener zuotiOnClicked){
        // With maxSelect the map is a HashMap, whose iteration order is unspecified. Otherwise it
        // is a TreeMap ordered by String.compareTo, so keys always iterate alphabetically, for
        // example A, B, C for a three-option question. Either way the map holds only options that
        // have text.
        Map<String,CheckBox> maps;
        if(maxSelect) {
             maps = new HashMap<>();
        }else{
            maps = new TreeMap<>(new Comparator<String>() {
                 @Override
                 public int compare(String arg1, String arg2) {
                     return arg1.compareTo(arg2);
                 }
             });
        }
        // The check_ and check_ll_ views are dereferenced below without null checks, so those ids
        // must resolve inside cheperview or the call fails with a NullPointerException.
        check_a = (CheckXRichText) cheperview.findViewById(R.id.check_a);
        check_b = (CheckXRichText)cheperview.findViewById(R.id.check_b);
        check_c = (CheckXRichText)cheperview.findViewById(R.id.check_c);
        check_d = (CheckXRichText)cheperview.findViewById(R.id.check_d);
        check_e = (CheckXRichText)cheperview.findViewById(R.id.check_e);
        check_f = (CheckXRichText)cheperview.findViewById(R.id.check_f);
        check_g = (CheckXRichText)cheperview.findViewById(R.id.check_g);
        check_h = (CheckXRichText)cheperview.findViewById(R.id.check_h);
        check_i = (CheckXRichText)cheperview.findViewById(R.id.check_i);
        check_j = (CheckXRichText)cheperview.findViewById(R.id.check_j);
        check_ll_a = (LinearLayout) cheperview.findViewById(R.id.check_ll_a);
        check_ll_b = (LinearLayout) cheperview.findViewById(R.id.check_ll_b);
        check_ll_c = (LinearLayout) cheperview.findViewById(R.id.check_ll_c);
        check_ll_d = (LinearLayout) cheperview.findViewById(R.id.check_ll_d);
        check_ll_e = (LinearLayout) cheperview.findViewById(R.id.check_ll_e);
        check_ll_f = (LinearLayout) cheperview.findViewById(R.id.check_ll_f);
        check_ll_g = (LinearLayout) cheperview.findViewById(R.id.check_ll_g);
        check_ll_h = (LinearLayout) cheperview.findViewById(R.id.check_ll_h);
        check_ll_i = (LinearLayout) cheperview.findViewById(R.id.check_ll_i);
        check_ll_j = (LinearLayout) cheperview.findViewById(R.id.check_ll_j);
        tv_a = (TextView) cheperview.findViewById(R.id.tv_a);
        tv_b = (TextView) cheperview.findViewById(R.id.tv_b);
        tv_c = (TextView) cheperview.findViewById(R.id.tv_c);
        tv_d = (TextView) cheperview.findViewById(R.id.tv_d);
        tv_e = (TextView) cheperview.findViewById(R.id.tv_e);
        tv_f = (TextView) cheperview.findViewById(R.id.tv_f);
        tv_g = (TextView) cheperview.findViewById(R.id.tv_g);
        tv_h = (TextView) cheperview.findViewById(R.id.tv_h);
        tv_i = (TextView) cheperview.findViewById(R.id.tv_i);
        tv_j = (TextView) cheperview.findViewById(R.id.tv_j);
        // An option is shown only when its text is non-null and non-empty. Its letter is added to
        // the map, its text and the shared checkCallback are set, it gets 25 pixels of left and
        // right padding, and its row is made visible. No view is ever hidden here, so rows for
        // absent options keep whatever visibility the layout or an earlier call gave them.
        if(questionLib.getA()!= null&&!questionLib.getA().isEmpty()){
            maps.put("A", check_a);
            check_a.callback(checkCallback).text(""+questionLib.getA());
            check_a.setPadding(25,0,25,0);
            check_ll_a.setVisibility(View.VISIBLE);
        }
        if(questionLib.getB()!= null&&!questionLib.getB().isEmpty()){
            maps.put("B", check_b);
            // From B onward the checkbox itself is also made visible, not just its row; for A only
            // the row's visibility is set.
            check_b.setVisibility(View.VISIBLE);
            check_b.callback(checkCallback).text(""+questionLib.getB());
            check_b.setPadding(25,0,25,0);
            check_ll_b.setVisibility(View.VISIBLE);
        }
        // When the question type id is 3, options C to J are skipped even if they have text. For
        // example, a type 3 question with A through D filled returns a map holding only A and B.
        if(questionLib.getC()!= null&&!questionLib.getC().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_c.setVisibility(View.VISIBLE);
            maps.put("C", check_c);
            check_c.callback(checkCallback).text(""+questionLib.getC());
            check_c.setPadding(25,0,25,0);
            check_ll_c.setVisibility(View.VISIBLE);
        }
        if(questionLib.getD()!= null&&!questionLib.getD().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_d.setVisibility(View.VISIBLE);
            maps.put("D", check_d);
            check_d.callback(checkCallback).text(""+questionLib.getD());
            check_d.setPadding(25,0,25,0);
            check_ll_d.setVisibility(View.VISIBLE);
        }
        if(questionLib.getE()!= null&&!questionLib.getE().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_e.setVisibility(View.VISIBLE);
            maps.put("E", check_e);
            check_e.callback(checkCallback).text(""+questionLib.getE());
            check_e.setPadding(25,0,25,0);
            check_ll_e.setVisibility(View.VISIBLE);
        }
        if(questionLib.getF()!= null&&!questionLib.getF().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_f.setVisibility(View.VISIBLE);
            maps.put("F", check_f);
            check_f.callback(checkCallback).text(""+questionLib.getF());
            check_f.setPadding(25,0,25,0);
            check_ll_f.setVisibility(View.VISIBLE);
        }
        if(questionLib.getG()!= null&&!questionLib.getG().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_g.setVisibility(View.VISIBLE);
            maps.put("G", check_g);
            check_g.callback(checkCallback).text(""+questionLib.getG());
            check_g.setPadding(25,0,25,0);
            check_ll_g.setVisibility(View.VISIBLE);
        }
        if(questionLib.getH()!= null&&!questionLib.getH().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_h.setVisibility(View.VISIBLE);
            maps.put("H", check_h);
            check_h.callback(checkCallback).text(""+questionLib.getH());
            check_h.setPadding(25,0,25,0);
            check_ll_h.setVisibility(View.VISIBLE);
        }
        if(questionLib.getI()!= null&&!questionLib.getI().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_i.setVisibility(View.VISIBLE);
            maps.put("I", check_i);
            check_i.callback(checkCallback).text(""+questionLib.getI());
            check_i.setPadding(25,0,25,0);
            check_ll_i.setVisibility(View.VISIBLE);
        }
        if(questionLib.getJ()!= null&&!questionLib.getJ().isEmpty()&&questionLib.getQuestionTypeId() != 3){
            check_j.setVisibility(View.VISIBLE);
            maps.put("J", check_j);
            check_j.callback(checkCallback).text(""+questionLib.getJ());
            check_j.setPadding(25,0,25,0);
            check_ll_j.setVisibility(View.VISIBLE);
        }



        // Click listeners are attached only when view is non-null; view serves only as this
        // switch. All ten checkboxes get the listener, whether or not their option was shown.
        if(view!=null) {
            // ispager selects pagerOnClicked; otherwise zuotiOnClicked is used, and the unused
            // listener is ignored.
            if (ispager) {
                //试卷
                check_a.setOnClickListener(pagerOnClicked);
                check_b.setOnClickListener(pagerOnClicked);
                check_c.setOnClickListener(pagerOnClicked);
                check_d.setOnClickListener(pagerOnClicked);
                check_e.setOnClickListener(pagerOnClicked);
                check_f.setOnClickListener(pagerOnClicked);
                check_g.setOnClickListener(pagerOnClicked);
                check_h.setOnClickListener(pagerOnClicked);
                check_i.setOnClickListener(pagerOnClicked);
                check_j.setOnClickListener(pagerOnClicked);
            } else {
                //做题
                check_a.setOnClickListener(zuotiOnClicked);
                check_b.setOnClickListener(zuotiOnClicked);
                check_c.setOnClickListener(zuotiOnClicked);
                check_d.setOnClickListener(zuotiOnClicked);
                check_e.setOnClickListener(zuotiOnClicked);
                check_f.setOnClickListener(zuotiOnClicked);
                check_g.setOnClickListener(zuotiOnClicked);
                check_h.setOnClickListener(zuotiOnClicked);
                check_i.setOnClickListener(zuotiOnClicked);
                check_j.setOnClickListener(zuotiOnClicked);
            }
        }
        return maps;
    }

    /**
     * 设置字体大小
     * @param size
     */
    public static void checkTextSize(int size){
        // The size is applied in sp units and only to options A through E. A view that is still
        // null because checkQustion has not run yet is skipped.
        if(check_a!=null) check_a.setTextSize(COMPLEX_UNIT_SP,size);
        if(check_b!=null) check_b.setTextSize(COMPLEX_UNIT_SP,size);
        if(check_c!=null) check_c.setTextSize(COMPLEX_UNIT_SP,size);
        if(check_d!=null) check_d.setTextSize(COMPLEX_UNIT_SP,size);
        if(check_e!=null) check_e.setTextSize(COMPLEX_UNIT_SP,size);
    }
    /**
     * 生成指令对象（打包数据）
     * @param mQuestionLib
     * @param mSaveProblem
     * @param ispager
     * @return
     */
    public  static Bundle getQuestionCommonBunlde(QuestionLib mQuestionLib,
                                                  SaveProblem mSaveProblem,
                                                  boolean ispager,int indexPage,int pageSize){
        // Receivers must read back the five fixed keys with the same names and types. QuestionLib
        // and SaveProblem are stored as Serializable values.
        Bundle bundle = new Bundle();
            bundle.putSerializable("QuestionLib", mQuestionLib);
            bundle.putSerializable("SaveProblem", mSaveProblem);
            bundle.putBoolean("IsPager", ispager);
        bundle.putInt("indexPage",indexPage);
        bundle.putInt("pageSize",pageSize);
        return bundle;
    }
}
