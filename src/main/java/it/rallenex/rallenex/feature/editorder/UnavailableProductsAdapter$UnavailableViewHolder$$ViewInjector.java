/*
 * Fills the product row holder's image, quantity, name and description views by finding each
 * required view by id in the row and casting it to the field's type. Reset sets all four fields
 * back to null, so the holder no longer references the row's views. The quoted strings name the
 * field in the error reported when a view is missing.
 */
package it.rallenex.rallenex.feature.editorder;

import android.view.View;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class UnavailableProductsAdapter$UnavailableViewHolder$$ViewInjector<T extends UnavailableProductsAdapter.UnavailableViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivProdImage, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.ivProdImage, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.productCount, "field 'productCount'");
    target.productCount = finder.castView(view, R.id.productCount, "field 'productCount'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'productName'");
    target.productName = finder.castView(view, R.id.tvName, "field 'productName'");
    view = finder.findRequiredView(source, R.id.tvShort, "field 'productDescription'");
    target.productDescription = finder.castView(view, R.id.tvShort, "field 'productDescription'");
  }

  @Override public void reset(T target) {
    target.productImage = null;
    target.productCount = null;
    target.productName = null;
    target.productDescription = null;
  }
}
