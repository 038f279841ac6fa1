/*
 * Shows a store's category tree as an animated expandable list that slides in and out vertically,
 * with optional purchased, bookmarks and discount groups pinned above the real categories. The
 * constructor copies the categories and labels, and setUp builds the header and child lists and
 * attaches the adapter. Only after that can show, hide, the click handlers and setOtherCategories
 * run, since they read listDataHeader and listAdapter. Clicks on pinned groups and on children of
 * real categories are reported to the OnSelectCategoriesFromTree listener, which then gets setTop.
 * setOtherCategories rebuilds the lists in place and hands them to the existing adapter.
 */
package it.rallenex.rallenex.views.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.OnSelectCategoriesFromTree;
import it.rallenex.rallenex.models.GroupCategory;
import it.rallenex.rallenex.models.rallenex.Category1;
import it.rallenex.rallenex.views.adapters.ExpandableListAdapter;
import it.rallenex.rallenex.views.widgets.exapndiblelistviews.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllCategoriesView extends AnimatedExpandableListView implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Tracks whether the view is slid into place; hide only animates when this is true, and show
     * sets it back.
     */
    private boolean opened = true;
    private AccelerateInterpolator sAccelerator = new AccelerateInterpolator();
    private DecelerateInterpolator sDecellerator = new DecelerateInterpolator();
    public String purchasedLabel, bookMarkLabel, discountLabel;


    /**
     * Real categories keep indices 0 to n-1 in their original order, and prepareListData appends
     * one empty Category1 per pinned group at the end, so a list position must be shifted by the
     * pinned count before it can index this list.
     */
    private ArrayList<Category1> categoriesTree;
    private OnSelectCategoriesFromTree listener;

    private Context mContext;
    private ExpandableListAdapter listAdapter;

    private ArrayList<GroupCategory> listDataHeader;


    /**
     * Maps each header object to its child labels; pinned groups map to empty lists, so they have
     * no children to show.
     */
    private HashMap<GroupCategory, List<String>> listDataChild;

    private boolean bPurchased, bBookMarks, bDiscount;

    /**
     * Lets the anonymous listeners call this view's collapse and expand methods; it is set in
     * setUp.
     */
    private AllCategoriesView allCategoriesView;

    public AllCategoriesView(Context context) {
        super(context);
    }

    public AllCategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllCategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor loads the three pinned-group labels and the category copy, and setUp
     * relies on the values set here.
     */
    public AllCategoriesView(Context context, ArrayList<Category1> categories1s) {
        super(context);

        mContext = context;
        purchasedLabel = this.getContext().getString(R.string.allcategories_purchased_label);
        bookMarkLabel = this.getContext().getString(R.string.allcategories_mybookmarks_label);
        discountLabel = this.getContext().getString(R.string.allcategories_discount_label);


        categoriesTree = new ArrayList<>();

        // A null list is treated as empty, which gives a list with only the pinned groups.
        if (categories1s != null)
            categoriesTree.addAll(categories1s);


        setBackgroundColor(Color.WHITE);

        setOnGroupClickListener(this);
        setSmoothScrollbarEnabled(true);

    }


    /**
     * The flags are stored before prepareListData because it reads them to decide which pinned
     * groups to insert.
     */
    public void setUp(OnSelectCategoriesFromTree listener, boolean bPurchased, boolean bDiscount, boolean bBookMarks) {
        setTag("allCategoriesView");

        this.bPurchased = bPurchased;
        this.bDiscount = bDiscount;
        this.bBookMarks = bBookMarks;


        // preparing list data
        prepareListData();

        setSelector(android.R.color.transparent);


        setGroupIndicator(getResources().getDrawable(R.drawable.hide));


        listAdapter = new ExpandableListAdapter(mContext, listDataHeader, listDataChild);

        // setting list adapter
        setAdapter(listAdapter);


        this.listener = listener;
        this.allCategoriesView = this;

        // keeps only one group expanded at a time
        setOnGroupExpandListener(new OnGroupExpandListener() {

            // Remembers the last expanded group and starts at -1, meaning none; the range check
            // below keeps that value away from listDataHeader.get.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {

                // Expanding a different group collapses the previous one and clears its selected
                // highlight, refreshing the adapter only if the flag actually changed. Example:
                // group 2 is open and group 5 is expanded, so group 2 collapses and previousGroup
                // becomes 5.
                if (groupPosition != previousGroup) {
                    allCategoriesView.collapseGroup(previousGroup);
                    if (previousGroup >= 0 && previousGroup < listDataHeader.size()) {
                        if (listDataHeader.get(previousGroup).selected) {
                            listDataHeader.get(previousGroup).selected = false;
                            ((ExpandableListAdapter) listAdapter).notifyDataSetChanged();
                        }
                    }
                }
                previousGroup = groupPosition;
            }
        });

        setOnGroupClickListener(this);
        setOnChildClickListener(this);

    }

    /**
     * Resets every group to collapsed and unselected and scrolls to the top before animating
     * translationY back to 0 with deceleration, so the menu reopens in its initial state. It sets
     * opened even when the view was already open.
     */
    public void show(int duration) {
        S24Application.get().setAnalyticName("MENU CATEGORIE APERTO");
        for (int i = 0; i < listDataHeader.size(); i++) {
            listDataHeader.get(i).selected = false;
            collapseGroup(i);
        }
        setScrollY(0);
        ((ExpandableListAdapter) listAdapter).notifyDataSetChanged();
        opened = true;
        ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0));

        scaleObjectAnimator.setDuration(duration);
        scaleObjectAnimator.setInterpolator(sDecellerator);
        AnimatorSet grow = new AnimatorSet();
        grow.playSequentially(scaleObjectAnimator);
        grow.start();
    }

    /**
     * Slides the view up by a fixed offset with acceleration; calls made while it is already
     * closed do nothing.
     */
    public void hide(int duration) {
        if (opened) {
            opened = false;


            ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -2300.0f));
            scaleObjectAnimator.setDuration(duration);
            scaleObjectAnimator.setInterpolator(sAccelerator);
            AnimatorSet shrink = new AnimatorSet();
            shrink.playSequentially(scaleObjectAnimator);
            shrink.start();
            // A zero-duration hide skips setting the analytics screen name.
            if (duration > 0)
                S24Application.get().setAnalyticName("NEGOZIO: TUTTE LE CATEGORIE");
        }
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Both collections are rebuilt from scratch, so references to the old ones held elsewhere
        // are not updated; this is why setOtherCategories passes the new ones to the adapter.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        // Each real category gets one header labelled with its name, whose children are the names
        // of its branch entries in order.
        for (int i = 0; i < categoriesTree.size(); i++) {
            GroupCategory groupCategory = new GroupCategory();
            groupCategory.label = categoriesTree.get(i).name;
            listDataHeader.add(groupCategory);
            List<String> top250 = new ArrayList<>();
            for (int x = 0; x < categoriesTree.get(i).branch.size(); x++) {
                top250.add(categoriesTree.get(i).branch.get(x).name);
            }

            listDataChild.put(listDataHeader.get(i), top250); // Header, Child data
        }


        // Each pinned group is inserted at index 0, so a group added later ends up above an
        // earlier one: with all three flags the order is purchased, bookmarks, discount, then the
        // real categories.
        if (bDiscount) {
            GroupCategory groupDiscount = new GroupCategory();
            groupDiscount.type = "discount";
            groupDiscount.label = discountLabel;
            listDataHeader.add(0, groupDiscount);
            // An empty placeholder category is appended at the end of categoriesTree, while its
            // header goes to the front of the list.
            Category1 category1 = new Category1();
            category1.branch = new ArrayList<>();
            categoriesTree.add(category1);
            List<String> horrorMovies2 = new ArrayList<>();

            listDataChild.put(listDataHeader.get(0), horrorMovies2); // Header, Child data
        }

        if (bBookMarks) {
            Category1 category12 = new Category1();
            category12.branch = new ArrayList<>();
            categoriesTree.add(category12);
            GroupCategory groupBookMarks = new GroupCategory();
            groupBookMarks.type = "bookmarks";
            groupBookMarks.label = bookMarkLabel;
            listDataHeader.add(0, groupBookMarks);
            List<String> nowShowingTest = new ArrayList<>();
            listDataChild.put(listDataHeader.get(0), nowShowingTest); // Header, Child data
        }

        if (bPurchased) {
            Category1 category1 = new Category1();
            category1.branch = new ArrayList<>();
            categoriesTree.add(category1);
            GroupCategory groupPurchased = new GroupCategory();
            groupPurchased.type = "acquisti";
            groupPurchased.label = purchasedLabel;
            listDataHeader.add(0, groupPurchased);
            List<String> soonToBePlaying = new ArrayList<>();
            listDataChild.put(listDataHeader.get(0), soonToBePlaying); // Header, Child data
        }

    }

    /**
     * Converts a list group position into a categoriesTree index by subtracting one for each
     * pinned group. Example: with purchased and bookmarks enabled, a click on group 3 gives index
     * 1, the second real category. The parent's id and name and the child's id and name then go to
     * the listener.
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        int position = i;

        // special groups are inserted at the top of the list
        if (bPurchased)
            position--;
        if (bDiscount)
            position--;
        if (bBookMarks)
            position--;

        String chosenCatId = categoriesTree.get(position).id;
        String categoryId = categoriesTree.get(position).branch.get(i1).id;
        String categoryName = categoriesTree.get(position).branch.get(i1).name;
        this.listener.onSelectCategories(chosenCatId, categoriesTree.get(position).name, categoryId, categoryName);
        this.listener.setTop();

        // Returning false leaves the default child click handling in place.
        return false;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }


    /**
     * Pinned groups are recognised by comparing the header text with the three labels, so the
     * match depends on the displayed text equalling a label exactly.
     */
    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

        TextView txt = (TextView) view.findViewById(R.id.lblListHeader);

        // Pinned groups send a fixed key and title with null child values, and they never expand.
        if (txt.getText().toString().equals(purchasedLabel)) {

            this.listener.onSelectCategories("acquisti", "Acquisti Precedenti", null, null);
            this.listener.setTop();

        } else if (txt.getText().toString().equals(bookMarkLabel)) {

            this.listener.onSelectCategories("preferiti", "I Miei Preferiti", null, null);
            this.listener.setTop();

        } else if (txt.getText().toString().equals(discountLabel)) {

            this.listener.onSelectCategories("risparmia", "Le Nostre Offerte", null, null);
            this.listener.setTop();

        } else {

            // A real group toggles its selected highlight, then either collapses with animation if
            // it is open, or scrolls to the top and expands with animation. The expand listener
            // then collapses whichever group was open before.
            listDataHeader.get(i).selected = !listDataHeader.get(i).selected;
            ((ExpandableListAdapter) listAdapter).notifyDataSetChanged();


            if (expandableListView.isGroupExpanded(i)) {
                allCategoriesView.collapseGroupWithAnimation(i);
            }
            else {
                allCategoriesView.smoothScrollToPositionFromTop(i,0);
                allCategoriesView.expandGroupWithAnimation(i);

            }
            // Returning true consumes the click, so the list's default expand does not run on top
            // of the animated one.
            return true;
        }

        return true;

    }

    /**
     * Replaces the real categories but updates only the discount and bookmarks flags; bPurchased
     * keeps the value from setUp. Groups are collapsed and unselected before prepareListData
     * rebuilds the lists, and the existing adapter receives the new collections instead of being
     * replaced.
     */
    public void setOtherCategories(ArrayList<Category1> categoriesTrees, boolean bDiscount, boolean bBookMarks) {

        categoriesTree.clear();
        if (categoriesTrees != null)
            categoriesTree.addAll(categoriesTrees);

        this.bDiscount = bDiscount;
        this.bBookMarks = bBookMarks;

        for (int i = 0; i < listDataHeader.size(); i++) {
            listDataHeader.get(i).selected = false;
            collapseGroup(i);
        }

        prepareListData();
        listAdapter.setNewCategories(listDataHeader, listDataChild);


    }
}
