/*
 * Declares how code drives an address form: reading each field's current value, setting values and
 * hints, showing per-field error text, and hiding, disabling or showing single fields, plus labels
 * for the elevator choice and the save button. Text travels as CharSequence both ways, the floor
 * as FloorValue and the elevator as a nullable Boolean, while error messages are Strings.
 */
package app.address2;

import androidx.compose.ui.text.AnnotatedString;
import it.rallenex.rallenex.data.model.address.FloorValue;

import java.util.List;

/**
 * View contract for the address form.
 */
public interface AddressFormView {
  // --- getters (read form inputs) -----------------------------------------
  CharSequence getRecipientCode();

  CharSequence getFirstName();

  CharSequence getLastName();

  CharSequence getCompanyName();

  CharSequence getPhonePrefix();

  CharSequence getPhoneNumber();

  CharSequence getPostalCode();

  CharSequence getProvince();

  CharSequence getCity();

  CharSequence getAddress();

  CharSequence getStreetNumber();

  CharSequence getAddressNotes();

  /**
   * The floor is read as a FloorValue object, not as text, the same type given to setFloorValues.
   */
  FloorValue getFloor();

  /**
   * Boxed Boolean: null is a possible result besides true and false, so unboxing it without a
   * check can throw NullPointerException.
   */
  Boolean getElevator();

  CharSequence getVatPrefix();

  CharSequence getVat();

  // --- setters -------------------------------------------------------------
  void setRecipientCodeHint(CharSequence hint);
  void setRecipientCode(CharSequence recipientCode);

  void setFirstNameHint(CharSequence hint);
  void setFirstName(CharSequence firstName);

  void setLastNameHint(CharSequence hint);
  void setLastName(CharSequence lastName);

  void setCompanyNameHint(CharSequence hint);
  void setCompanyName(CharSequence companyName);

  /**
   * Phone prefix and VAT prefix each have a value setter but no hint or error setter.
   */
  void setPhonePrefix(CharSequence phonePrefix);

  void setPhoneNumberHint(CharSequence hint);
  void setPhoneNumber(CharSequence phoneNumber);

  void setPostalCodeHint(CharSequence hint);
  void setPostalCode(CharSequence postalCode);

  void setProvinceHint(CharSequence hint);
  void setProvince(CharSequence province);

  void setCityHint(CharSequence hint);
  void setCity(CharSequence city);

  void setAddressHint(CharSequence hint);
  void setAddress(CharSequence address);

  void setStreetNumberHint(CharSequence hint);
  void setStreetNumber(CharSequence streetNumber);

  void setAddressNotesHint(CharSequence hint);
  void setAddressNotes(CharSequence addressNotes);

  void setFloorHint(CharSequence hint);
  void setFloor(FloorValue floor);
  void setFloorValues(List<FloorValue> values);

  /**
   * The elevator has four text setters, for info, field, yes and no text, besides setElevator for
   * its value.
   */
  void setElevatorInfo(CharSequence info);

  void setElevatorField(CharSequence field);

  void setElevator(Boolean elevator);

  void setVatHint(CharSequence hint);
  void setVat(CharSequence vat);
  void setVatPrefix(CharSequence vatPrefix);

  /**
   * Unlike the other setters, the save label is a Compose AnnotatedString, so it can carry span
   * styles.
   */
  void setSaveButtonLabel(AnnotatedString label);

  void setElevatorYes(CharSequence yes);

  void setElevatorNo(CharSequence no);

  // --- error display -------------------------------------------------------
  void setFirstNameError(String error);
  /**
   * Twelve fields have error setters; recipient code, phone prefix, address notes and VAT prefix
   * have none.
   */
  void setLastNameError(String error);
  void setCompanyNameError(String error);
  void setPostalCodeError(String error);
  void setProvinceError(String error);
  void setCityError(String error);
  void setAddressError(String error);
  void setStreetNumberError(String error);
  void setFloorError(String error);
  void setElevatorError(String error);

  void setVatError(String error);
  void setPhoneNumberError(String error);

  /**
   * Clears the error of every field.
   */
  void clearErrors();

  void close();

  // --- visibility and enabled state of the form fields ----------------------
  void disableAddress();
  /**
   * Twelve fields can be disabled and the same twelve hidden; company name and recipient code can
   * only be shown, while elevator and VAT can be both hidden and shown.
   */
  void disableAddressNotes();
  void disableCity();
  void disableElevator();
  void disableFirstName();
  void disableFloor();
  void disableLastName();
  void disablePhoneNumber();
  void disablePostalCode();
  void disableProvince();
  void disableStreetNumber();
  void disableVat();
  void hideAddress();
  void hideAddressNotes();
  void hideCity();
  void hideElevator();
  void hideFirstName();
  void hideFloor();
  void hideLastName();
  void hidePhoneNumber();
  void hidePostalCode();
  void hideProvince();
  void hideStreetNumber();
  void hideVat();
  void showCompanyName();
  void showDisclaimer(String disclaimer);
  void showElevator();
  void showRecipientCode();
  void showTitle(String title);
  void showVat();
}
