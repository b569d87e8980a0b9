/*
 * Fills a grid with the names of ScreeningState entries and can mark one position as selected. The
 * selected cell is set selected with white text and the other cells are cleared. Views are
 * recycled through a holder stored in each view's tag.
 */
package com.zenretix.lorvivo.ui.adapter.question;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenretix.lorvivo.R;
import com.zenretix.lorvivo.entity.question.ScreeningState;

import java.util.List;

public class ChpterTypeGridAdt extends BaseAdapter {
	private Context mcontext;
	private LayoutInflater inflater;
	/**
	 * -1 means no selection, which is the starting value.
	 */
	int setlectIndex = -1;
	List<ScreeningState> iniImgs;
	public ChpterTypeGridAdt(Context context, List<ScreeningState> iniImgs) {
		this.mcontext = context;
		inflater = LayoutInflater.from(context);
		this.iniImgs=iniImgs;
	}

	@Override
	public int getCount() {
		return iniImgs.size();
	}

	@Override
	public Object getItem(int position) {
		return iniImgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.chapter_selecttype_item, parent, false);
			holder.typoe_txt = (TextView) convertView.findViewById(R.id.typoe_txt);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

			// String concatenation turns a null name into the text "null" instead of throwing.
			holder.typoe_txt.setText(""+iniImgs.get(position).getTname());
			// With no selection the selected state and colour are left alone, so a recycled view
			// keeps the look it was last given.
			if (setlectIndex != -1) {
				if (position == setlectIndex) {
					holder.typoe_txt.setSelected(true);
					holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.white));
				} else {
					holder.typoe_txt.setSelected(false);
					holder.typoe_txt.setTextColor(mcontext.getResources().getColor(R.color.edu_prj_txt));
			}
		}
		return convertView;
	}

	public class ViewHolder {
		TextView typoe_txt;
	}

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for the grid to redraw with
	 * the new selection.
	 */
	public void setSelectIndex(int i) {
		setlectIndex = i;
	}
}
