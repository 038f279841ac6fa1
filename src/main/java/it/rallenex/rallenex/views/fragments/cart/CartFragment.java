/*
 * Shows one store's shopping cart: the product list, a totals bar whose message, colour and
 * next-button state depend on the user's plan thresholds, and rows for brand promotions.
 * createInstance puts the cart and store into the arguments; onCreateView injects the views, and
 * setupViews reads the arguments back, runs calculateCart and wires the adapter. calculateCart
 * sums the per-product amounts, picks one totals state and writes the totals into Hawk under
 * totaleNoShip, totaleShip, totale and totalDisc. Clicks and reloads go through the OnCartChange
 * listener given to setListener, and resetCartProduct replaces the cart data and recomputes
 * everything.
 */
package it.rallenex.rallenex.views.fragments.cart;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.OnCartClickListener;
import it.rallenex.rallenex.interfaces.cart.OnCartChange;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.cart.CartData;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.adapters.CartAdapter;
import it.rallenex.rallenex.views.recyclerviews.DividerItemDecoration;

import java.util.List;

import org.parceler.Parcels;

/**
 * Receives both the adapter's item callbacks and the clicks on the next and recover buttons.
 */
public class CartFragment extends Fragment implements OnCartClickListener, View.OnClickListener {
  /**
   * These fields stay null until ButterKnife.inject runs in onCreateView.
   */
  @InjectView(R.id.rvCart) RecyclerView rvCart;
  @InjectView(R.id.tvEmpty) TextView tvEmpty;
  @InjectView(R.id.fmTotal) LinearLayout fmTotal;
  @InjectView(R.id.btNext_fromCart) Button btNext_fromCart;
  @InjectView(R.id.btRecupera) Button btRecupera;
  @InjectView(R.id.llCartEmpty) LinearLayout llCartEmpty;
  @InjectView(R.id.tvNoDeveliveryCost) TextView tvNoDeveliveryCost;
  @InjectView(R.id.tvTotalDiscounted) TextView tvTotalDiscounted;
  @InjectView(R.id.rlRowTotal) RelativeLayout rlRowTotal;
  @InjectView(R.id.surchargeContainer) LinearLayout surchargeContainer;
  @InjectView(R.id.surchargeLabel) TextView surchargeLabel;
  @InjectView(R.id.tvTotalSurcharge) TextView tvTotalSurcharge;
  @InjectView(R.id.brand_promotions_container) LinearLayout brandPromotionsContainer;
  @InjectView(R.id.rlInfoCart) LinearLayout rlInfoCart;
  @InjectView(R.id.ivShadow) ImageView ivShadow;

  private CartAdapter mAdapter;
  private OnCartChange listener;
  /**
   * Sum of each product's totalDiscount from the last calculateCart.
   */
  private double totalDisc;

  private boolean refreshCart; //allows to control if the cart has to reload again or not
  private Store store;
  /**
   * Sum of each product's totalPartial from the last calculateCart; it is also the value handed to
   * nextFromCart.
   */
  private double totaleCart;
  private CartData cartData;
  /**
   * Taken from store.percentage and passed to every createPartial call; it stays 0 when no store
   * was given.
   */
  private double percentageStore = 0;
  /**
   * The store's price plus the summed totalPlus of all products.
   */
  private double totalDeliveryCost;

  /**
   * The cart goes through Parceler while the store is stored directly as a Parcelable; setupViews
   * reads both back under the same keys.
   */
  public static CartFragment createInstance(CartData cartData, Store store) {
    CartFragment frag = new CartFragment();
    Bundle b = new Bundle();
    b.putParcelable("cartData", Parcels.wrap(cartData));
    b.putParcelable("store", store);
    frag.setArguments(b);

    return frag;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frag_cartlist, container, false);
    // Must come before setupViews, which uses the injected fields.
    ButterKnife.inject(this, view);

    setupViews();

    // The stored payment entry is cleared each time the view is created.
    Hawk.remove("payment");
    // Makes the first onResume after view creation ask the listener to load the cart.
    refreshCart = true;
    return view;
  }

  @Override public void onResume() {
    super.onResume();
    // When refreshCart is false, one resume is skipped and the flag goes back to true, so
    // setRefreshCart(false) suppresses a single reload only.
    if (refreshCart && listener != null) {
      listener.loadCart();
    } else {
      refreshCart = true;
    }
  }

  /**
   * Created to init some views after onCreateView execution. Doesn't force to @Override it if we
   * want to do in onCreateView method.
   */
  protected void setupViews() {
    S24Application.get().setAnalyticName("CARRELLO");
    // Without arguments, no view is set up and neither button gets a click listener.
    if (getArguments() != null) {
      cartData = Parcels.unwrap(getArguments().getParcelable("cartData"));
      store = getArguments().getParcelable("store");
      if(store != null) {
        percentageStore = store.percentage;
      }

      // A non-empty cart gets its totals computed before the adapter is built on the same
      // CartData.
      if (cartData != null && cartData.cart.products.size() > 0) {
        llCartEmpty.setVisibility(View.GONE);
        calculateCart();
        mAdapter = new CartAdapter(cartData, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvCart.setLayoutManager(mLayoutManager);
        rvCart.setAdapter(mAdapter);
        //add separator
        rvCart.addItemDecoration(new DividerItemDecoration(getActivity(),
            LinearLayoutManager.VERTICAL));
        btNext_fromCart.setOnClickListener(this);
      }else{
        btNext_fromCart.setVisibility(View.GONE);
        llCartEmpty.setVisibility(View.VISIBLE);
        ivShadow.setVisibility(View.GONE);
        fmTotal.setVisibility(View.GONE);
      }
      if (store != null) {
        // When the brand is non-empty the message names brand and store together: brand "coop"
        // with name "roma" passes "coop roma" to capitalizeCity.
        String brandOrStore =
            StringUtils.noEmpty(store.brand) ? StringUtils.capitalizeCity(store.brand + " " + store.name)
                : StringUtils.capitalizeCity(store.name);
        tvEmpty.setText("Il tuo carrello per " + brandOrStore + " è vuoto");
      }
      // The recover button is wired whether or not the cart has products.
      btRecupera.setOnClickListener(this);
    }
  }

  public void setRefreshCart(boolean refreshCart) {
    this.refreshCart = refreshCart;
  }

  /**
   * Recomputes all totals from cartData and updates the totals bar; it needs cartData to be set.
   */
  private void calculateCart() {
    // getActivity and getString below need an attached fragment.
    if(!isAdded()){ // nothing to update while detached
      return;
    }
    Profile.Plan plan = ProfileManager.getUserPlan();

    // Every plan value falls back to 0 when there is no plan and is clamped at 0 when negative, so
    // a null plan makes every threshold test below fail and the bar is hidden.
    double minimum = plan == null ? 0d : plan.minimum;
    minimum = minimum <= 0d ? 0d : minimum;
    double upperThreshold = plan == null ? 0d : plan.upper_threshold;
    upperThreshold = upperThreshold <= 0d ? 0d : upperThreshold;
    double lowerThreshold = plan == null ? 0d : plan.lower_threshold;
    lowerThreshold = lowerThreshold <= 0d ? 0d : lowerThreshold;
    double surcharge = plan == null ? 0d : plan.surcharge;
    surcharge = surcharge <= 0d ? 0d : surcharge;

    totaleCart = 0;
    totalDisc = 0;
    int count = cartData.cart.products.size();
    if (count > 0) {
      double totalPlus = 0;
      for (int i = 0; i < count; i++) {
        Product tmp = cartData.cart.products.get(i);
        // createPartial is called with the store percentage before totalPartial, totalDiscount and
        // totalPlus are read.
        tmp.createPartial(percentageStore);
        totaleCart += tmp.totalPartial;
        totalDisc += tmp.totalDiscount;
        totalPlus += tmp.totalPlus;
      }


      // The minimum is checked first, so the lower-threshold state appears only once the minimum
      // is reached. With minimum 20, lowerThreshold 30, surcharge 2 and upperThreshold 50: a total
      // of 15 shows the minimum state, 25 shows the surcharge state with delta 5, 40 shows the
      // upper-threshold state and 60 hides the bar.
      if (totaleCart < minimum) {
        setTotalMinimum(minimum);
      } else {
        if (lowerThreshold > 0d && surcharge > 0d && totaleCart < lowerThreshold) {
          // The surcharge is truncated to an int here, so 2.5 is passed as 2.
          setTotalLowerThreshold(lowerThreshold, lowerThreshold - totaleCart, (int) surcharge);
        } else if (upperThreshold > 0d && totaleCart < upperThreshold) {
          setTotalUpperThreshold(upperThreshold);
        } else {
          // No threshold applies, so the bar is hidden and the user can go on.
          rlRowTotal.setVisibility(View.GONE);
          surchargeContainer.setVisibility(View.GONE);
          fmTotal.setVisibility(View.GONE);
          btNext_fromCart.setEnabled(true);
        }
      }

      // Delivery is free only when an upper threshold exists and is reached: with upperThreshold
      // 50, a total of 60 stores 0 under totaleShip.
      boolean freeDelivery = upperThreshold > 0d && totaleCart >= upperThreshold;

      totalDeliveryCost = store.price + totalPlus;

      Hawk.put("totaleNoShip", totaleCart);
      Hawk.put("totaleShip", freeDelivery ? 0d : totalDeliveryCost);
      tvTotalDiscounted.setText(MathUtils.priceFormat(totaleCart) + " €");
      Hawk.put("totale", totaleCart);
      if (!MathUtils.equals(totalDisc, 0d)) {
        // totalDisc holds the formatted total before discount, adding the absolute discount back:
        // a total of 18 with a discount of -2 stores priceFormat(20).
        Hawk.put("totalDisc", MathUtils.priceFormat(totaleCart + Math.abs(totalDisc)));
        Hawk.put("totale", totaleCart);
      }
    } else {
      fmTotal.setVisibility(View.GONE);
    }
  }

  /**
   * Used for the surcharge state: the minimum parameter receives the lower threshold, and delta is
   * how much is missing to reach it. The label truncates the threshold to an int, so 30.5 shows as
   * 30. Next stays enabled.
   */
  private void setTotalLowerThreshold(double minimum, double delta, int surcharge) {
    rlRowTotal.setVisibility(View.VISIBLE);
    fmTotal.setVisibility(View.VISIBLE);
    rlRowTotal.setBackgroundResource(R.color.green24_bg);
    tvNoDeveliveryCost.setText(ResourceUtils.getMessage(getActivity(),
        R.string.cart_lower_threshold, MathUtils.priceFormat(delta), surcharge));
    tvNoDeveliveryCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.green24));
    btNext_fromCart.setEnabled(true);
    surchargeContainer.setVisibility(View.VISIBLE);
    surchargeLabel.setText(getString(R.string.surcharge, (int) minimum));
    tvTotalSurcharge.setText(getString(R.string.price_positive, MathUtils.priceFormat(surcharge)));
  }

  /**
   * The minimum parameter here is the upper threshold; the bar is green with no surcharge row and
   * next stays enabled.
   */
  private void setTotalUpperThreshold(double minimum) {
    rlRowTotal.setVisibility(View.VISIBLE);
    surchargeContainer.setVisibility(View.GONE);
    fmTotal.setVisibility(View.VISIBLE);
    rlRowTotal.setBackgroundResource(R.color.green24_bg);
    tvNoDeveliveryCost.setText(ResourceUtils.getMessage(getActivity(),
        R.string.cart_upper_threshold, MathUtils.priceFormat(minimum)));
    tvNoDeveliveryCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.green24));
    btNext_fromCart.setEnabled(true);
  }

  /**
   * The only state that disables the next button; the bar turns red with white text.
   */
  private void setTotalMinimum(double minimum) {
    rlRowTotal.setVisibility(View.VISIBLE);
    surchargeContainer.setVisibility(View.GONE);
    fmTotal.setVisibility(View.VISIBLE);
    rlRowTotal.setBackgroundResource(R.color.red2);
    tvNoDeveliveryCost.setText(
        ResourceUtils.getMessage(getActivity(), R.string.cart_minimum, MathUtils.priceFormat(minimum)));
    tvNoDeveliveryCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    btNext_fromCart.setEnabled(false);
  }

  @Override public void onClick(View v) { //control when click on items
    // Routes by view id; nextFromCart receives the total from the last calculateCart.
    switch (v.getId()) {
      case R.id.btRecupera:
        listener.getLastCart();
        break;
      case R.id.btNext_fromCart:
        listener.nextFromCart(totaleCart);
        break;
    }
  }

  @Override public void onItemClick(int position) {
    // The adapter's item at the clicked position is passed on for editing.
    listener.editProduct(mAdapter.getItem(position));
  }

  @Override public void onCancelEditOrderClick() {
    listener.cancelEditOrder();
  }

  public void setListener(OnCartChange mListener) {
    this.listener = mListener;
  }

  /**
   * Replaces the cart data and recomputes totals before the list is refreshed.
   */
  public void resetCartProduct(CartData cartData) {
    this.cartData = cartData;
    calculateCart();
    // The adapter is still null when setupViews found no products, so it is built here with its
    // layout manager and divider.
    if (mAdapter == null) {
      mAdapter = new CartAdapter(cartData, this);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
      rvCart.setLayoutManager(mLayoutManager);
      rvCart.addItemDecoration(
          new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
      rvCart.setAdapter(mAdapter);
    } else {
      mAdapter.setCartData(cartData);
      mAdapter.notifyDataSetChanged();
    }

    // An empty cart hides the list, next button, shadow and totals and shows the empty panel;
    // otherwise these are shown again and next gets its click listener.
    if (cartData.cart.products.size() <= 0) {
      llCartEmpty.setVisibility(View.VISIBLE);
      btNext_fromCart.setVisibility(View.GONE);
      ivShadow.setVisibility(View.GONE);
      btRecupera.setOnClickListener(this);
      rvCart.setVisibility(View.GONE);
      fmTotal.setVisibility(View.GONE);
    } else {
      ivShadow.setVisibility(View.VISIBLE);
      rvCart.setVisibility(View.VISIBLE);
      llCartEmpty.setVisibility(View.GONE);
      btNext_fromCart.setVisibility(View.VISIBLE);
      fmTotal.setVisibility(View.VISIBLE);
      btNext_fromCart.setOnClickListener(this);
    }
  }

  public void updateBrandPromotions(List<BrandPromotionDiscount> brandPromotionsList) {
    // Old rows are removed first, so each call replaces the list, and a null list leaves the
    // container empty.
    brandPromotionsContainer.removeAllViews();
    if (brandPromotionsList == null) return;

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    for (BrandPromotionDiscount pd : brandPromotionsList) {
      // Each row is inflated with attachToRoot false and then added, so it takes its layout
      // parameters from the container.
      View promoView = inflater.inflate(R.layout.item_cart_promo, brandPromotionsContainer, false);
      TextView promoName = (TextView) promoView.findViewById(R.id.name);
      TextView promoValue = (TextView) promoView.findViewById(R.id.value);
      promoName.setText(pd.name);
      // The discount is negated so it shows as a deduction: an amount of 1.5 is formatted as -1.5.
      promoValue.setText(MathUtils.priceFormat(-pd.discount_amount, true, true));
      brandPromotionsContainer.addView(promoView);
    }
  }
}
