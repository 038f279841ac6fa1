/*
 * Handles a pick in the address form's floor dropdown by reading the item at the clicked position
 * from the field's adapter. When both that item and the form's onFloorSelected callback are
 * non-null, the item is passed to the callback. The item is then stored as a tag on the field
 * under R.id.floor_data_id.
 */
package app.address2;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.data.model.address.FloorValue;
import it.rallenex.rallenex.feature.address.form.AddressFormWidget;

import kotlin.jvm.functions.Function1;

/** Lambda synthesized to delegate SAM conversion to another class/instance. */
public final class FloorItemClickListener implements AdapterView.OnItemClickListener {

  public final AddressFormWidget addressForm;

  public FloorItemClickListener(AddressFormWidget addressForm) {
    this.addressForm = addressForm;
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    AddressFormWidget this$addressForm = addressForm;
    Object o = this$addressForm.floorField.getAdapter().getItem(position);
    FloorValue floorValue = (FloorValue) o;
    if (floorValue != null) {
      Function1 onFloorSelected = this$addressForm.onFloorSelected;
      if (onFloorSelected != null) {
        onFloorSelected.invoke(floorValue);
      }
    }
    // The tag is set even when the item is null or no callback is registered, so it follows every
    // pick.
    MaterialAutoCompleteTextView floorField = this$addressForm.floorField;
    Object o2 = floorField.getAdapter().getItem(position);
    floorField.setTag(R.id.floor_data_id, o2);
  }
}
