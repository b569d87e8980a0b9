/*
 * Lists cached course videos, one row per entry, labels each by its section type and opens the
 * cached-section screen for it on tap. getView reuses rows through a ViewHolder, hides all four
 * section blocks, then shows the one matching the type with a title built from the course name.
 * The click listener carries the entry and that title into the next screen's intent extras.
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

public class CacheItemCourseAdt extends BaseAdapter {
    private Activity mcontext;
    /**
     * Not copied; getCount and getView read the caller's list directly on each call.
     */
    List<VideoCacheT> videoCacheTs;
    private LayoutInflater inflater;


    public CacheItemCourseAdt(Activity mcontext, List<VideoCacheT> videoCacheTs) {
        this.mcontext = mcontext;
        this.videoCacheTs = videoCacheTs;
        inflater = LayoutInflater.from(mcontext);
    }

    @Override
    public int getCount() {
        return videoCacheTs.size();
    }

    @Override
    public Object getItem(int position) {
        return videoCacheTs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCacheT videoCache = videoCacheTs.get(position);
        ViewHolder holder;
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
            // All four blocks start hidden so that only the one picked below becomes visible.
            holder.item_course_mychilend_view.setVisibility(View.GONE);
            holder.course_mychilend_ccview.setVisibility(View.GONE);
            holder.course_mychilend_ytview.setVisibility(View.GONE);
            holder.course_mychilend_zbview.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // a recycled row may still show the section of its previous item
            holder.item_course_mychilend_view.setVisibility(View.GONE);
            holder.course_mychilend_ccview.setVisibility(View.GONE);
            holder.course_mychilend_ytview.setVisibility(View.GONE);
            holder.course_mychilend_zbview.setVisibility(View.GONE);
        }
        // A null type leaves every block hidden and sets no listener here, so the row keeps
        // whatever click listener it already had.
        if (videoCache.getSection_type() != null) {
            String titltname = "";
            // The type string must parse as an integer or parseInt throws NumberFormatException;
            // any value other than 1 to 4 matches no case, leaving the title empty and every block
            // hidden. Example: "2" shows the second block, titled with the course name inside 《》
            // followed by that type's label.
            switch (Integer.parseInt(videoCache.getSection_type())) {
                case 1:
                    titltname = "《" + videoCache.getCourse_name() + "》精讲视频";
                    holder.item_course_mychilend_view.setVisibility(View.VISIBLE);
                    holder.course_mychilend_txt.setText(titltname);
                    break;
                case 2:
                    titltname = "《" + videoCache.getCourse_name() + "》冲刺视频";
                    holder.course_mychilend_ccview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_cctxt.setText(titltname);
                    break;
                case 3:
                    titltname = "《" + videoCache.getCourse_name() + "》押题视频";
                    holder.course_mychilend_ytview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_yttxt.setText(titltname);
                    break;
                case 4:
                    titltname = "《" + videoCache.getCourse_name() + "》直播回顾";
                    holder.course_mychilend_zbview.setVisibility(View.VISIBLE);
                    holder.course_mychilend_zbtxt.setText(titltname);
                    break;
            }
            // Replaced on every bind so a tap opens the entry now shown, not one from an earlier
            // use of this row.
            convertView.setOnClickListener(new MyItemcourseOnclick(videoCache, titltname));
        }
        return convertView;

    }


    /**
     * Captures the entry and the title built for it at bind time.
     */
    class MyItemcourseOnclick implements View.OnClickListener {
        VideoCacheT videoCacheT;
        String titlename;

        public MyItemcourseOnclick(VideoCacheT videoCacheT, String titlename) {
            this.videoCacheT = videoCacheT;
            this.titlename = titlename;
        }

        @Override
        public void onClick(View v) {
            // course_id is sent as a string, section_type as stored, and title_name is empty when
            // the type matched no case.
            mcontext.startActivity(new Intent(mcontext, PersonalCacheSectionAct.class)
                    .putExtra("course_id", String.valueOf(videoCacheT.getCourse_id()))
                    .putExtra("section_type", videoCacheT.getSection_type())
                    .putExtra("title_name", titlename));

        }
    }

    /**
     * One per inflated row, stored as its tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        TextView course_mychilend_txt;
        TextView course_mychilend_cctxt;
        TextView course_mychilend_yttxt;
        TextView course_mychilend_zbtxt;
        View item_course_mychilend_view;
        View course_mychilend_ccview;
        View course_mychilend_ytview;
        View course_mychilend_zbview;

    }

}
