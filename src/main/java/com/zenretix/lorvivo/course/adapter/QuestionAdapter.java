/*
 * Shows a quiz as a list of question rows. The layout comes from the question type id: 1 is single
 * choice, 2 and 4 are multi choice, 3 is true/false and 5 is title only. Taps are written into the
 * shared answers map, keyed by question id. The single and multi choice binders restore picks from
 * that map on rebind. After setLookAnswer(true), every row is redrawn read-only: correct options
 * are checked and the user's wrong picks are marked with setSelected. Outside callers read the
 * collected picks through getAnswers.
 */
package com.zenretix.lorvivo.course.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.QuestionLib;
import com.zenretix.lorvivo.ui.dialog.ImagePopup;
import com.zenretix.lorvivo.util.common.StringUtils;
import com.zenretix.lorvivo.widget.textview.CheckXRichText;
import com.zenretix.lorvivo.widget.textview.XRichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.nostra13.universalimageloader.core.ImageLoader;

public class QuestionAdapter extends BaseMultiItemQuickAdapter<QuestionLib, BaseViewHolder> {
    /**
     * Passed to ImagePopup when an image tap opens a preview.
     */
    private Activity activity;
    /**
     * Keys are the question id turned into text, so id 42 becomes "42". Values are "A" to "D" for
     * single choice, "A" or "B" for true/false, and comma-joined letters such as "A, C" for multi
     * choice.
     */
    private Map<String, String> answers;
    /**
     * The shared ImageLoader singleton. Its disk cache is checked for a local file when a title
     * image is tapped.
     */
    private ImageLoader imageCache = ImageLoader.getInstance();
    /**
     * False while the user is answering. When true, each choice binder disables its options and
     * shows the correct answer against the stored pick.
     */
    private boolean showAnswer = false;


    public QuestionAdapter(List<QuestionLib> data, Activity activity) {
        super(data);
        this.activity = activity;
        addItemType(1, R.layout.item_video_course_qa_single);
        addItemType(2, R.layout.item_video_course_qa_multi);
        addItemType(3, R.layout.item_video_course_qa_judge);
        addItemType(4, R.layout.item_video_course_qa_multi);
        addItemType(5, R.layout.item_video_course_qa_answer);
        answers = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionLib item) {
        // Keeps this holder from being recycled for another position. This stops the listeners and
        // check states set for one question from being handed to a different question.
        helper.setIsRecyclable(false);
        // Any type id outside 1 to 5 falls back to the single-choice binder. Types 2 and 4 share
        // bindMultiChoice and differ only in the label it shows.
        switch (item.getQuestionType().getId()) {
            case 1:
                bindSingleChoice(helper, item);
                break;
            case 2:
                bindMultiChoice(helper, item);
                break;
            case 3:
                bindJudge(helper, item);
                break;
            case 4:
                bindMultiChoice(helper, item);
                break;
            case 5:
                bindTitleOnly(helper, item);
                break;
            default:
                bindSingleChoice(helper, item);
                break;
        }
    }

    private void bindTitleOnly(BaseViewHolder helper, QuestionLib item) {
        TextView view = helper.getView(R.id.tv_qa_type);
        TextView tvTitle = helper.getView(R.id.tv_qa_title);
        TextView bt_line = helper.getView(R.id.bt_line);
        XRichText real_title = helper.getView(R.id.xrt_qa_real_title);
        LinearLayout ll_answer_contair =  helper.getView(R.id.ll_answer_contair);
        // The question number is the layout position plus one. For example, position 0 with score
        // 5 renders as "1丶title" followed by a small "(5分)".
        int tit = helper.getLayoutPosition()+1;
        String titd = tit + "";
        real_title.callback(richTextCallback).text(" <font color=\"#666666\">" + titd + "丶" + item.getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>(" + item.getScore()+"分)" + "</small></font>");

        // The bottom line shows only on the row whose position equals getData().size() - 1; every other
        // row hides it.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            bt_line.setVisibility(View.VISIBLE);
        } else {
            bt_line.setVisibility(View.GONE);
        }

    }

    /**
     * A true/false row has two options, A and B. A tap checks one option, unchecks the other and
     * stores its letter. Each bind starts both options unchecked.
     */
    private void bindJudge(BaseViewHolder helper, QuestionLib item) {
        TextView view = helper.getView(R.id.tv_qa_type);
        TextView tvTitle = helper.getView(R.id.tv_qa_title);
        TextView bt_line = helper.getView(R.id.bt_line);
        XRichText real_title = helper.getView(R.id.xrt_qa_real_title);
        CheckXRichText check_a = helper.getView(R.id.check_a);
        CheckXRichText check_b = helper.getView(R.id.check_b);
        LinearLayout ll_answer_contair =  helper.getView(R.id.ll_answer_contair);
        // Both options are hidden first, so an option whose text is empty stays gone even if this
        // view showed text for an earlier bind.
        check_a.setVisibility(View.GONE);
        check_b.setVisibility(View.GONE);
        int tit = helper.getLayoutPosition() + 1;
        String titd = tit + "";
        real_title.callback(richTextCallback).text(" <font color=\"#666666\">" + titd + "丶" + item.getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>(" + item.getScore() + "分)" + "</small></font>");

        if (!StringUtils.isEmpty(item.getA())) {
            check_a.setChecked(false);
            check_a.callback(checkCallback).text(item.getA());
            check_a.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getB())) {
            check_b.setChecked(false);
            check_b.callback(checkCallback).text(item.getB());
            check_b.setVisibility(View.VISIBLE);
        }

        // The click handlers make A and B mutually exclusive by hand, and each tap overwrites the
        // stored pick for this question id.
        check_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(true);
                check_b.setChecked(false);
                answers.put(item.getId() + "", "A");
            }
        });
        check_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(false);
                check_b.setChecked(true);
                answers.put(item.getId() + "", "B");
            }
        });
        if (helper.getLayoutPosition() == getData().size() - 1) {
            bt_line.setVisibility(View.VISIBLE);
        } else {
            bt_line.setVisibility(View.GONE);
        }
        // In review mode both options are disabled and cleared, then only the correct answer and a
        // wrong pick are marked.
        if (showAnswer) {
            check_a.setEnabled(false);
            check_b.setEnabled(false);
            check_a.setChecked(false);
            check_b.setChecked(false);
            String s = answers.get(item.getId() + "");
            if (!StringUtils.isEmpty(s)) {
                switch (s) {
                    case "A":
                        // The stored answer is compared with the correct answer after upper-casing
                        // it. For example, pick "A" with correct answer "b" gives "B", which has
                        // no A. So A is selected as the wrong pick and B is checked as the correct
                        // one, with the other option taken as correct.
                        if (item.getObAnswer().toUpperCase().contains("A")) {
                            check_a.setChecked(true);
                        } else {
                            check_a.setSelected(true);
                            check_b.setChecked(true);
                        }
                        break;
                    case "B":
                        if (item.getObAnswer().toUpperCase().contains("B")) {
                            check_b.setChecked(true);
                        } else {
                            check_a.setChecked(true);
                            check_b.setSelected(true);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // With no stored pick, only the correct option is checked. A correct answer other
                // than A or B leaves both options unchecked.
                switch (item.getObAnswer().toUpperCase()) {
                    case "A":
                        check_a.setChecked(true);
                        break;
                    case "B":
                        check_b.setChecked(true);
                        break;
                    default:
                        break;
                }
            }

        }

    }

    /**
     * Binds up to five options, A to E, for type ids 2 and 4. Any number of options can be
     * checked, and the current set of letters is kept in answers.
     */
    private void bindMultiChoice(BaseViewHolder helper, QuestionLib item) {
        TextView view = helper.getView(R.id.tv_qa_type);
        TextView tvTitle = helper.getView(R.id.tv_qa_title);
        TextView bt_line = helper.getView(R.id.bt_line);
        XRichText real_title = helper.getView(R.id.xrt_qa_real_title);
        CheckXRichText check_a = helper.getView(R.id.check_a);
        CheckXRichText check_b = helper.getView(R.id.check_b);
        CheckXRichText check_c = helper.getView(R.id.check_c);
        CheckXRichText check_d = helper.getView(R.id.check_d);
        CheckXRichText check_e = helper.getView(R.id.check_e);
        // All five options are hidden first; only those with non-empty text are made visible again
        // below.
        check_a.setVisibility(View.GONE);
        check_b.setVisibility(View.GONE);
        check_c.setVisibility(View.GONE);
        check_d.setVisibility(View.GONE);
        check_e.setVisibility(View.GONE);

        LinearLayout ll_answer_contair =  helper.getView(R.id.ll_answer_contair);
        if (!StringUtils.isEmpty(item.getA())) {
            check_a.setChecked(false);
            check_a.callback(checkCallback).text(item.getA());
            check_a.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getB())) {
            check_b.setChecked(false);
            check_b.callback(checkCallback).text(item.getB());
            check_b.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getC())) {
            check_c.setChecked(false);
            check_c.callback(checkCallback).text(item.getC());
            check_c.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getD())) {
            check_d.setChecked(false);
            check_d.callback(checkCallback).text(item.getD());
            check_d.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getE())) {
            check_e.setChecked(false);
            check_e.callback(checkCallback).text(item.getE());
            check_e.setVisibility(View.VISIBLE);

        }
        // The label uses getQuestionTypeId: 2 shows "[多选题]" and every other id routed here shows
        // "[不定项]".
        if (item.getQuestionTypeId() == 2) {
            view.setText("[多选题]");
        } else {
            view.setText("[不定项]");
        }
        int tit = helper.getLayoutPosition() + 1;
        String titd = tit + "";
        // XRichText 处理内容
        real_title.callback(richTextCallback).text(" <font color=\"#666666\">" + titd + "丶" + item.getQuestionTitle() + "</font>" + "<font color=\"#8d8c94\"><small>(" + item.getScore() + "分)" + "</small></font>");

        // This Set lives only for the current bind. Each rebind starts it empty and refills it from
        // answers when the stored picks are checked again below.
        Set<String> set = new HashSet<String>();  //利用set集合的特性，完成选项去重
        // Each letter's listener adds or removes that letter and then rewrites the stored answer
        // from the whole set. The early return in review mode keeps the clearing and marking below
        // from changing the stored picks.
        check_a.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check_a.setChecked(isChecked);
            if (showAnswer) return;
            if (isChecked) {
                set.add("A");
            } else {
                set.remove("A");
            }
            // The set's toString is stripped of its brackets. For example, a set holding A and C
            // prints as "[A, C]" and is stored as "A, C", in the set's iteration order.
            answers.put(item.getId() + "", (set.toString().replace("[", "").replace("]", "")));
            Log.e("点击了多选a", answers.toString());
        });
        check_b.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check_b.setChecked(isChecked);
            if (showAnswer) return;
            if (isChecked) {
                set.add("B");
            } else {
                set.remove("B");
            }
            answers.put(item.getId() + "", (set.toString().replace("[", "").replace("]", "")));
            Log.e("点击了多选b", answers.toString());
        });
        check_c.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check_c.setChecked(isChecked);
            if (showAnswer) return;
            if (isChecked) {
                set.add("C");
            } else {
                set.remove("C");
            }
            answers.put(item.getId() + "", (set.toString().replace("[", "").replace("]", "")));
            Log.e("点击了多选c", answers.toString());
        });
        check_d.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check_d.setChecked(isChecked);
            if (showAnswer) return;
            if (isChecked) {
                set.add("D");
            } else {
                set.remove("D");
            }
            answers.put(item.getId() + "", (set.toString().replace("[", "").replace("]", "")));
            Log.e("点击了多选d", answers.toString());
        });
        check_e.setOnCheckedChangeListener((buttonView, isChecked) -> {
            check_e.setChecked(isChecked);
            if (showAnswer) return;
            if (isChecked) {
                set.add("E");
            } else {
                set.remove("E");
            }
            answers.put(item.getId() + "", (set.toString().replace("[", "").replace("]", "")));
            Log.e("点击了多选e", answers.toString());
        });
        // The listeners are attached before this restore, so each setChecked(true) here runs a
        // listener, which puts the letter back into the new set. If the restore ran first, the set
        // would stay empty, and the next tap would overwrite the stored answer with only the new
        // letter.
        String saved = answers.get(item.getId() + "");
        if (saved != null) {
            check_a.setChecked(saved.contains("A"));
            check_b.setChecked(saved.contains("B"));
            check_c.setChecked(saved.contains("C"));
            check_d.setChecked(saved.contains("D"));
            check_e.setChecked(saved.contains("E"));
        }


        if (helper.getLayoutPosition() == getData().size() - 1) {
            bt_line.setVisibility(View.VISIBLE);
        } else {
            bt_line.setVisibility(View.GONE);
        }
        // Review mode disables and clears all five options. The clearing does not touch answers,
        // because the listeners return early while showAnswer is true.
        if (showAnswer) {
            check_a.setEnabled(false);
            check_b.setEnabled(false);
            check_c.setEnabled(false);
            check_d.setEnabled(false);
            check_e.setEnabled(false);
            check_a.setChecked(false);
            check_b.setChecked(false);
            check_c.setChecked(false);
            check_d.setChecked(false);
            check_e.setChecked(false);
            String s = answers.get(item.getId() + "");
            // Each option is decided on its own: it is checked if the correct answer contains its
            // letter, or else selected if the user's pick does. For example, correct "ac" and pick
            // "A, B" check A and C and select B.
            if (!StringUtils.isEmpty(s)) {
                if (item.getObAnswer().toUpperCase().contains("A")) {
                    check_a.setChecked(true);
                } else {
                    if (s.contains("A")) {
                        check_a.setSelected(true);
                    }
                }
                if (item.getObAnswer().toUpperCase().contains("B")) {
                    check_b.setChecked(true);
                } else {
                    if (s.contains("B")) {
                        check_b.setSelected(true);
                    }
                }
                if (item.getObAnswer().toUpperCase().contains("C")) {
                    check_c.setChecked(true);
                } else {
                    if (s.contains("C")) {
                        check_c.setSelected(true);
                    }
                }
                if (item.getObAnswer().toUpperCase().contains("D")) {
                    check_d.setChecked(true);
                } else {
                    if (s.contains("D")) {
                        check_d.setSelected(true);
                    }
                }
                if (item.getObAnswer().toUpperCase().contains("E")) {
                    check_e.setChecked(true);
                } else {
                    if (s.contains("E")) {
                        check_e.setSelected(true);
                    }
                }

            } else {
                // With no stored pick, only the letters found in the upper-cased correct answer
                // are checked.
                if (item.getObAnswer().toUpperCase().contains("A")) {
                    check_a.setChecked(true);
                }
                if (item.getObAnswer().toUpperCase().contains("B")) {
                    check_b.setChecked(true);
                }
                if (item.getObAnswer().toUpperCase().contains("C")) {
                    check_c.setChecked(true);
                }
                if (item.getObAnswer().toUpperCase().contains("D")) {
                    check_d.setChecked(true);
                }
                if (item.getObAnswer().toUpperCase().contains("E")) {
                    check_e.setChecked(true);
                }
            }
        }
    }


    /**
     * Binds up to four options, A to D, for type id 1 and for any unknown type. Exactly one option
     * can be picked. The title and option texts are trimmed here, unlike in the other binders.
     */
    private void bindSingleChoice(BaseViewHolder helper, QuestionLib item) {

        TextView view = helper.getView(R.id.tv_qa_type);
        TextView tvTitle = helper.getView(R.id.tv_qa_title);
        TextView bt_line = helper.getView(R.id.bt_line);
        XRichText real_title = helper.getView(R.id.xrt_qa_real_title);
        CheckXRichText check_a = helper.getView(R.id.check_a);
        CheckXRichText check_b = helper.getView(R.id.check_b);
        CheckXRichText check_c = helper.getView(R.id.check_c);
        CheckXRichText check_d = helper.getView(R.id.check_d);


        check_a.setVisibility(View.GONE);
        check_b.setVisibility(View.GONE);
        check_c.setVisibility(View.GONE);
        check_d.setVisibility(View.GONE);
        LinearLayout ll_answer_contair =  helper.getView(R.id.ll_answer_contair);
        // The label is fixed, since every type routed here shows as single choice.
        view.setText("[单选题]");

        int tit = helper.getLayoutPosition() + 1;
        String titd = tit + "";
        // XRichText 处理内容
        real_title.callback(richTextCallback).text(" <font color=\"#666666\">" + titd + "丶" + item.getQuestionTitle().trim() + "</font>" + "<font color=\"#8d8c94\"><small>(" + item.getScore() + "分)" + "</small></font>");

        if (!StringUtils.isEmpty(item.getA())) {
            check_a.setChecked(false);
            check_a.callback(checkCallback).text(item.getA().trim());
            check_a.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getB())) {
            check_b.setChecked(false);
            check_b.callback(checkCallback).text(item.getB().trim());
            check_b.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getC())) {
            check_c.setChecked(false);
            check_c.callback(checkCallback).text(item.getC().trim());
            check_c.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(item.getD())) {
            check_d.setChecked(false);
            check_d.callback(checkCallback).text(item.getD().trim());
            check_d.setVisibility(View.VISIBLE);
        }
        // The stored pick is restored before the click handlers are attached, and those handlers
        // are click listeners, not check-change listeners, so restoring writes nothing back. A
        // missing pick leaves all four options unchecked.
        String picked = answers.get(item.getId() + "");
        check_a.setChecked("A".equals(picked));
        check_b.setChecked("B".equals(picked));
        check_c.setChecked("C".equals(picked));
        check_d.setChecked("D".equals(picked));

        // Each click checks its own option, unchecks the other three and stores its letter,
        // replacing any earlier pick for this question.
        check_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(true);
                check_b.setChecked(false);
                check_c.setChecked(false);
                check_d.setChecked(false);
                answers.put(item.getId() + "", "A");


            }
        });
        check_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(false);
                check_b.setChecked(true);
                check_c.setChecked(false);
                check_d.setChecked(false);
                answers.put(item.getId() + "", "B");
            }
        });
        check_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(false);
                check_b.setChecked(false);
                check_c.setChecked(true);
                check_d.setChecked(false);
                answers.put(item.getId() + "", "C");
            }
        });
        check_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_a.setChecked(false);
                check_b.setChecked(false);
                check_c.setChecked(false);
                check_d.setChecked(true);
                answers.put(item.getId() + "", "D");
            }
        });


        if (helper.getLayoutPosition() == getData().size() - 1) {
            bt_line.setVisibility(View.VISIBLE);
        } else {
            bt_line.setVisibility(View.GONE);
        }
        // Review mode disables and clears all four options, then marks the correct answer together
        // with the stored pick.
        if (showAnswer) {
            check_a.setEnabled(false);
            check_b.setEnabled(false);
            check_c.setEnabled(false);
            check_d.setEnabled(false);
            check_a.setChecked(false);
            check_b.setChecked(false);
            check_c.setChecked(false);
            check_d.setChecked(false);
            String s = answers.get(item.getId() + "");
            if (!StringUtils.isEmpty(s)) {
                // The outer switch checks the correct option. The inner switch selects the user's
                // pick only when it differs from the correct one. For example, correct "c" with
                // pick "A" checks C and selects A. A pick equal to the correct answer matches no
                // inner case, so nothing is selected.
                switch (item.getObAnswer().toUpperCase()) {
                    case "A":
                        check_a.setChecked(true);
                        switch (s) {
                            case "B":
                                check_b.setSelected(true);
                                break;
                            case "C":
                                check_c.setSelected(true);
                                break;
                            case "D":
                                check_d.setSelected(true);
                                break;
                            default:
                                break;

                        }
                        break;
                    case "B":
                        check_b.setChecked(true);
                        switch (s) {
                            case "A":
                                check_a.setSelected(true);
                                break;
                            case "C":
                                check_c.setSelected(true);
                                break;
                            case "D":
                                check_d.setSelected(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "C":
                        check_c.setChecked(true);
                        switch (s) {
                            case "A":
                                check_a.setSelected(true);
                                break;
                            case "B":
                                check_b.setSelected(true);
                                break;
                            case "D":
                                check_d.setSelected(true);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "D":
                        check_d.setChecked(true);
                        switch (s) {
                            case "A":
                                check_a.setSelected(true);
                                break;
                            case "B":
                                check_b.setSelected(true);
                                break;
                            case "C":
                                check_c.setSelected(true);
                                break;
                            default:
                                break;
                        }
                        break;

                    default:
                        break;
                }

            } else {
                // With no stored pick, only the correct option is checked. A correct answer other
                // than A to D leaves all four options unchecked.
                switch (item.getObAnswer().toUpperCase()) {
                    case "A":
                        check_a.setChecked(true);
                        break;
                    case "B":
                        check_b.setChecked(true);
                        break;
                    case "C":
                        check_c.setChecked(true);
                        break;
                    case "D":
                        check_d.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        }

    }
    /**
     * Returns the adapter's own map, not a copy. Later picks show up in it, and entries changed by
     * the caller are what the single and multi choice rows restore on their next bind.
     */
    public Map<String, String> getAnswers() {
        return answers;
    }

    /**
     * 设置是否查看了答案
     *
     * @param showAnswer true 点击了查看答案
     */
    public void setLookAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        // Rebinds every row so that each choice binder enters or leaves its review branch with the
        // new flag.
        notifyDataSetChanged();
    }


    /**
     * Attached to every question title. Title images are laid out left-aligned through onFix.
     */
    XRichText.Callback richTextCallback = new XRichText.Callback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> base64List = new ArrayList<>();
            // Looks up the tapped image's URL in the disk cache and uses the cached file's path
            // when one exists, or else the URL itself.
            File cached = imageCache.getDiskCache().get(urlList.get(position));
            base64List.add(cached != null ? cached.getPath() : urlList.get(position));
        }

        @Override
        public boolean onLinkClick(String url) {
            // 链接点击事件回调
            return false;
        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT); // 设置样式
        }
    };


    /**
     * Opens an ImagePopup for the tapped image only, passing a one-element list built from its
     * URL.
     */
    OnImageClickListener imageClickCallback = new OnImageClickListener() {
        @Override
        public void imageClicked(List<String> imageUrls, int position) {
            List<String> base64List = new ArrayList<>();
            base64List.add(imageUrls.get(position));
            new ImagePopup(activity, base64List);
        }
    };

    /**
     * Attached to every option text. Image taps on options do nothing, and option images are laid
     * out left-aligned like the titles.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public void onImageClick(List<String> urlList, int position) {
        }

        @Override
        public boolean onLinkClick(String url) {
            // 链接点击事件回调
            return false;
        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT); // 设置样式
        }
    };

}
