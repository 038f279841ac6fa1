/*
 * Common base for view holders that bind a Widget subtype, adding nothing to BaseViewHolder.
 */
package app.ui.composables;

import android.view.View;

import app.ui2.BaseViewHolder;

import it.rallenex.rallenex.data.model.Widget;

public abstract class BaseItemViewHolder<T extends Widget> extends BaseViewHolder<T> {

  public BaseItemViewHolder(View itemView) {
    super(itemView);
  }
}
