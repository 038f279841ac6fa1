/*
 * Shows the products of an order that can no longer be supplied and lets the user confirm the
 * edit. The static getIntent packs the product list and the order into extras, and setupViews
 * unpacks them for the presenter, which either shows the list or closes the screen. The OK button
 * in the list footer reaches onConfirmButtonClicked and the presenter sends the edit request. On
 * success, confirmOrderEditing reopens the order's store, while the presenter's loading and error
 * callbacks drive the progress indicator and the alert.
 */
package it.rallenex.rallenex.feature.editorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.InjectView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.EditOrderConfirmation;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity che mostra i prodotti non disponibili durante la modifica di un ordine e permette
 * all'utente di confermare l'operazione di modifica.
 */
public class UnavailableProductsActivity extends BaseActivity implements UnavailableProductsView,
		ConfirmClickListener
{

	/**
	 * Key usata per la lista dei prodotti non disponibili nell'intent.
	 */
	public static final String UNAVAILABLE_PRODUCTS = "unavailable_products";
	private static final String ORDER = "order";

	/**
	 * Package-visible so the view injector in the same package can assign these fields directly.
	 */
	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.tvTitleAllCategories)
	TextView toolbarTitleView;
	@InjectView(R.id.recyclerView)
	RecyclerView recyclerView;

	private LinearLayoutManager layoutManager;
	private UnavailableProductsAdapter adapter;
	private UnavailableProductsPresenter presenter;

	/**
	 * Extras are added only when present: a null or empty list is left out, so setupViews reads
	 * null and the presenter closes the screen.
	 */
	public static Intent getIntent(Activity activity, Order order, List<Product> unavailableProducts)
	{
		Intent intent = new Intent(activity, UnavailableProductsActivity.class);

		if (unavailableProducts != null && unavailableProducts.size() > 0)
		{
			// Copies the list into an ArrayList, the type it is later read back as with
			// getParcelableArrayList.
			intent.putExtra(UNAVAILABLE_PRODUCTS, new ArrayList<>(unavailableProducts));
		}

		if (order != null)
		{
			intent.putExtra(ORDER, order);
		}
		return intent;
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_unavailable_products;
	}

	@Override
	protected void setupViews()
	{
		toolbarTitleView.setText(R.string.edit_order);

		setSupportActionBar(toolbar);
		ActionBar ab = getSupportActionBar();
		if (ab != null)
		{
			ab.setHomeAsUpIndicator(R.drawable.ic_up);
			ab.setDisplayHomeAsUpEnabled(true);
		}

		presenter = new UnavailableProductsActivityPresenter(this);

		Bundle bundle = getIntent().getExtras();

		// Missing extras become null, and the presenter treats a null list the same as an empty
		// one.
		List<Product> unavailableProduct = bundle != null && bundle.containsKey(UNAVAILABLE_PRODUCTS) ? bundle.getParcelableArrayList(UNAVAILABLE_PRODUCTS) : null;
		Order order = bundle != null && bundle.containsKey(ORDER) ? bundle.getParcelable(ORDER) : null;

		presenter.viewCreated(unavailableProduct, order);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				presenter.backClicked();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showUnavailableProducts(List<Product> unavailableProducts)
	{
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new UnavailableProductsAdapter(this, unavailableProducts);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void close()
	{
		finish();
	}

	@Override
	public void confirmOrderEditing(EditOrderConfirmation confirm, Order order)
	{
		// Opens the store screen for the store and location of the order handed back by the
		// presenter.
		S24Application.forceStoreAndOpen(this,
				S24StoreActivity.class,
				order.store,
				order.location,
				true);
	}

	@Override
	public void showNetworkError(S24EditOrderError error)
	{
		//TODO Testi da gestire i12n
		String errorMessage;
		// Chooses between two fixed messages depending on whether the error is a network error.
		if (error.isNetworkError())
		{
			errorMessage = "Problemi di connessione al server";
		}
		else
		{
			errorMessage = "Impossibile caricare i dati dal server.";
		}

		showAlertMessage(errorMessage);
	}

	@Override
	public void showLoading()
	{
		setProgress();
	}

	@Override
	public void hideLoading()
	{
		deleteProgress();
	}

	@Override
	public void onConfirmButtonClicked()
	{
		presenter.okClicked();
	}
}
