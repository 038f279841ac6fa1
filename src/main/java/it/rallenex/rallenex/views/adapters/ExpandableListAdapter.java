/*
 * Feeds an AnimatedExpandableListView with GroupCategory headers, each with a list of child
 * strings looked up in a map keyed by that same GroupCategory object. Group rows are styled by the
 * category's type and selected flag. "acquisti", "bookmarks" and "discount" get a green label with
 * a leading icon. Any other type gets a trailing chevron, with its colour, background and font set
 * by selected. setNewCategories replaces both the header list and the map and refreshes the list,
 * and child and group ids are their positions.
 */
package it.rallenex.rallenex.views.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.GroupCategory;
import it.rallenex.rallenex.views.widgets.exapndiblelistviews.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
	private Context _context;
	private List<GroupCategory> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<GroupCategory, List<String>> _listDataChild;

	public ExpandableListAdapter(Context context, List<GroupCategory> listDataHeader, HashMap<GroupCategory, List<String>> listChildData) {
		_context = context;
		_listDataHeader = listDataHeader;
		_listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Each header must have an entry in the child map; a missing key makes get return null and
		// the following call throw a NullPointerException.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getRealChildView(int groupPosition, final int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {
		final String childText = (String) getChild(groupPosition, childPosition);

		// Rows are recycled through convertView, inflating list_item only when none is passed; it
		// is inflated without a parent, hence the suppressed InflateParams warning.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}

		TextView txtListChild = (TextView) convertView
			.findViewById(R.id.lblListItem);

		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// Uses the same map lookup as getChild, so the same key rule applies.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
	}

	@Override
	public GroupCategory getGroup(int groupPosition) {
		new ArrayList<String>();
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		// The title is wrapped in a SpannableString so a typeface span can cover its full length
		// below.
		final SpannableString headerTitle = new SpannableString(getGroup(groupPosition).label);

		if (convertView == null) {
			final LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}

		final TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
		// A white background is set first, so a recycled view previously styled as selected starts
		// plain.
		lblListHeader.setBackgroundResource(R.color.white);

		// The type is compared with equals on the field, so a null type throws here.
		if (getGroup(groupPosition).type.equals("acquisti")) {
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.green24));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.purchased, 0, 0, 0);
		} else if (getGroup(groupPosition).type.equals("bookmarks")) {
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.green24));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favorite, 0, 0, 0);
		} else if (getGroup(groupPosition).type.equals("discount")) {
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.green24));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.offers, 0, 0, 0);
		} else {
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.grey5));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_top, 0);
		}

		// Only ordinary categories change with selection. Selected ones get a green background,
		// white text, the chevron_bottom_cat drawable and the Asap bold font; unselected ones get
		// white, grey5, chevron_top and the regular font. The three special types keep the styling
		// set above.
		if (getGroup(groupPosition).selected && !getGroup(groupPosition).type.equals("bookmarks")
			&& !getGroup(groupPosition).type.equals("discount") && !getGroup(groupPosition).type.equals("acquisti")) {
			lblListHeader.setBackgroundResource(R.color.green24);
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.white));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_bottom_cat, 0);

			headerTitle.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(_context.getAssets(), "fonts/Asap-Bold.ttf"))
				, 0, headerTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		} else if (!getGroup(groupPosition).type.equals("bookmarks") && !getGroup(groupPosition).type.equals("discount")
			&& !getGroup(groupPosition).type.equals("acquisti")) {
			lblListHeader.setBackgroundResource(R.color.white);
			lblListHeader.setTextColor(_context.getResources().getColor(R.color.grey5));
			lblListHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_top, 0);

			headerTitle.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(_context.getAssets(), "fonts/Asap-Regular.ttf"))
				, 0, headerTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		lblListHeader.setText(headerTitle);

		return convertView;
	}

	/**
	 * Both structures are replaced together, so the map stays in step with the new headers used by
	 * getChild and getRealChildrenCount.
	 */
	public void setNewCategories(ArrayList<GroupCategory> _listDataHeader, HashMap<GroupCategory, List<String>> _listDataChild) {
		this._listDataHeader = _listDataHeader;
		this._listDataChild = _listDataChild;
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
