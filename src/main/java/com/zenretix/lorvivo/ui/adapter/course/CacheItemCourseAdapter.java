/*
 * A ListView adapter over cached-video records, with one row per VideoCacheT. Each row has four
 * hidden sections, and the record's numeric section type picks the one section to reveal and
 * title. Tapping a row opens PersonalCacheSectionAct with the course id, section type and that
 * title. Row views are recycled through a ViewHolder stored in each view's tag.
 */
package com.zenretix.lorvivo.ui.adapter.course;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.db.table.VideoCacheT;
import com.zenretix.lorvivo.ui.activity.personal.PersonalCacheSectionAct;

import java.util.List;

public class CacheItemCourseAdapter extends BaseAdapter {
    /**
     * The adapter reads this list directly on every call and copies nothing, so changing the list
     * without notifying the adapter puts the count and the rows out of step.
     */
    List<VideoCacheT> videoCacheTs;
    private LayoutInflater inflater;
    private Activity mcontext;

    public CacheItemCourseAdapter(Activity context, List<VideoCacheT> videoCacheTs) {
        this.mcontext = context;
        this.videoCacheTs = videoCacheTs;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Throws a NullPointerException if the constructor was given a null list.
     */
    public int getCount() {
        return videoCacheTs.size();
    }

    public Object getItem(int position) {
        return videoCacheTs.get(position);
    }

    /**
     * Uses the position as the id, so ids don't stay with a record when the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses the row, hides all four sections, then shows only the section that matches
     * the record's type.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VideoCacheT videoCacheT = videoCacheTs.get(position);
        ViewHolder holder;

        // On the first inflation the child views are looked up once and cached in the holder, so
        // later binds avoid findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_cacheitem_course, parent, false);
            holder.course_mychilend_txt = (TextView) convertView.findViewById(R.id.item_course_mychilend_txt);
            holder.course_mychilend_cctxt = (TextView) convertView.findViewById(R.id.item_course_mychilend_cctxt);
            holder.course_mychilend_yttxt = (TextView) convertView.findViewById(R.id.item_course_mychilend_yttxt);
            holder.course_mychilend_zbtxt = (TextView) convertView.findViewById(R.id.item_course_mychilend_zbtxt);

            holder.item_course_mychilend_view = convertView.findViewById(R.id.item_course_mychilend_view);
            holder.course_mychilend_ccview = convertView.findViewById(R.id.item_course_mychilend_ccview);
            holder.course_mychilend_ytview = convertView.findViewById(R.id.item_course_mychilend_ytview);
            holder.course_mychilend_zbview = convertView.findViewById(R.id.item_course_mychilend_zbview);

            holder.item_course_mychilend_view.setVisibility(View.GONE);
            holder.course_mychilend_ccview.setVisibility(View.GONE);
            holder.course_mychilend_ytview.setVisibility(View.GONE);
            holder.course_mychilend_zbview.setVisibility(View.GONE);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled view may still show another record's section, so every section is hidden
            // again before this record's one is revealed.
            holder.item_course_mychilend_view.setVisibility(View.GONE);
            holder.course_mychilend_ccview.setVisibility(View.GONE);
            holder.course_mychilend_ytview.setVisibility(View.GONE);
            holder.course_mychilend_zbview.setVisibility(View.GONE);
        }
        // When the section type is null, the row stays fully hidden and this bind sets no click
        // listener.
        if (videoCacheT.getSection_type() != null) {
            String tittlename = "";
            // parseInt throws NumberFormatException for non-numeric text. A number outside 1 to 4
            // leaves every section hidden and the title empty. For example, type "2" with course
            // name X shows "《X》冲刺视频" in the cc section.
            switch (Integer.parseInt(videoCacheT.getSection_type())) {

                case 1:
                    tittlename = "《" + videoCacheT.getCourse_name() + "》" + "精讲视频";
                    holder.item_course_mychilend_view.setVisibility(View.VISIBLE);
                    holder.course_mychilend_txt.setText(tittlename);
                    break;
                case 2:
                    tittlename = "《" + videoCacheT.getCourse_name() + "》" + "冲刺视频";
                    holder.course_mychilend_ccview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_cctxt.setText(tittlename);
                    break;
                case 3:
                    tittlename = "《" + videoCacheT.getCourse_name() + "》" + "押题视频";
                    holder.course_mychilend_ytview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_yttxt.setText(tittlename);
                    break;
                case 4:
                    tittlename = "《" + videoCacheT.getCourse_name() + "》" + "直播回顾";
                    holder.course_mychilend_zbview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_zbtxt.setText(tittlename);
                    break;
            }
            // A new listener is made on each bind, so it holds this record and this title rather
            // than the values of an earlier bind.
            convertView.setOnClickListener(new MyItemcourseOnclick(videoCacheT, tittlename));
        }
        return convertView;
    }

    /**
     * Keeps the record and the title that was built for its row, so the click handler does not
     * need to look up the position again.
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        VideoCacheT videoCacheT;
        String titlename;

        public MyItemcourseOnclick(VideoCacheT videoCacheT, String titlename) {
            this.videoCacheT = videoCacheT;
            this.titlename = titlename;
        }

        /**
         * course_id is sent as a String made with String.valueOf, and section_type is sent as the
         * record's raw string.
         */
        @Override
        public void onClick(View v) {
            //打开Activity
            mcontext.startActivity(new Intent(mcontext, PersonalCacheSectionAct.class).putExtra("course_id", String.valueOf(videoCacheT.getCourse_id())).putExtra("section_type", videoCacheT.getSection_type()).putExtra("title_name", titlename));
        }
    }

    /**
     * Holds four text and container pairs: the plain pair is for type 1, cc for type 2, yt for
     * type 3 and zb for type 4.
     */
    public class ViewHolder {
        TextView course_mychilend_cctxt;
        TextView course_mychilend_zbtxt;
        TextView course_mychilend_txt;
        TextView course_mychilend_yttxt;
        View item_course_mychilend_view;
        View course_mychilend_ccview;
        View course_mychilend_ytview;
        View course_mychilend_zbview;
    }
}
