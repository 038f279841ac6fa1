/*
 * Implements AddressFormView as a FrameLayout that inflates its XML layout once and binds every
 * child view in init, so a caller can push values, hints, errors, visibility and enabled flags in
 * and read the entered values back out. Most fields pair a TextInputLayout, which owns the hint,
 * error, visibility and enabled state, with an inner EditText that owns the text. The phone field
 * is a Compose BasicTextField hosted in a ComposeView, driven by five mutableStateOf holders. Its
 * setters write those holders and the composition redraws. The floor pick is kept as a view tag,
 * the elevator answer as the checked radio button, and the three callback properties let the host
 * react to Done/save, close and floor picks.
 */
package it.rallenex.rallenex.feature.address.form

import app.address2.AddressFormView
import adapter.SimpleItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import app.dynamictext.toAnnotatedText
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.address.FloorValue
import app.helpers.EmptyValues.EMPTY as EmptyAnnotatedString
import app.search.BasicTextField
import app.ui.theme.LocalTypography
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * The view fields are assigned only in init, so no setter or getter may run before construction
 * finishes.
 */
class AddressFormWidget(
  context: Context,
  attributes: AttributeSet?
) : FrameLayout(context, attributes), AddressFormView {

  /**
   * Both the phone keyboard's Done action and the save button click call this; while it is null,
   * both do nothing.
   */
  var onBackPressed: (() -> Unit)? = null
  /**
   * Only close() invokes this.
   */
  var onClose: (() -> Unit)? = null
  /**
   * Fired after a dropdown pick that resolves to a FloorValue; setFloor has already stored it, so
   * getFloor inside the callback returns the same value.
   */
  var onFloorSelected: ((FloorValue) -> Unit)? = null

  /**
   * Null means no prefix: the composable then gets the empty annotated string as its label, while
   * getPhonePrefix still returns null.
   */
  private val phoneFieldPrefix = mutableStateOf<AnnotatedString?>(null)

  /**
   * The phone text lives only here, not in a view; onValueChange writes each edit back, so
   * getPhoneNumber sees what the user typed.
   */
  private val phoneFieldText = mutableStateOf<String?>(null)

  /**
   * Shown as the composable's placeholder and returned as-is by getPhoneNumberHint.
   */
  private val phoneFieldHint = mutableStateOf(EmptyAnnotatedString)
  /**
   * Passed to the composable as leadingIcon only when non-empty; otherwise null is passed.
   */
  private val phoneFieldError = mutableStateOf(EmptyAnnotatedString)

  /**
   * Only disablePhoneNumber changes this, and nothing sets it back to true.
   */
  private val phoneFieldEnabled = mutableStateOf(true)

  private val titleView: TextView
  private val disclaimerView: TextView
  private val firstNameLayout: TextInputLayout
  private val firstNameField: EditText
  private val lastNameLayout: TextInputLayout
  private val lastNameField: EditText
  private val companyNameLayout: TextInputLayout
  private val companyNameField: EditText
  private val vatLayout: TextInputLayout
  private val vatField: EditText
  private val recipientCodeLayout: TextInputLayout
  private val recipientCodeField: EditText
  private val addressLayout: TextInputLayout
  private val addressField: EditText
  private val streetNumberLayout: TextInputLayout
  private val streetNumberField: EditText
  private val addressNotesLayout: TextInputLayout
  private val addressNotesField: EditText
  private val containerView: View
  private val floorLayout: TextInputLayout
  private val floorField: MaterialAutoCompleteTextView
  private val elevatorSection: LinearLayout
  private val elevatorErrorContainer: LinearLayout
  private val elevatorLabel: TextView
  private val elevatorInfoIcon: ImageView
  private val elevatorErrorText: TextView
  private val elevatorErrorIcon: ImageView
  private val elevatorGroup: RadioGroup
  private val elevatorYesButton: RadioButton
  private val elevatorNoButton: RadioButton
  private val postalCodeLayout: TextInputLayout
  private val postalCodeField: EditText
  private val cityLayout: TextInputLayout
  private val cityField: EditText
  private val provinceLayout: TextInputLayout
  private val provinceField: EditText
  private val phoneComposeView: ComposeView
  private val saveButton: EverliButton

  /**
   * The layout must be inflated into this before the lookups below, otherwise findViewById cannot
   * find the children.
   */
  init {
    inflate(getContext(), R.layout.address_form_widget_address2, this)
    titleView = findViewById(R.id.address_form_title)
    disclaimerView = findViewById(R.id.address_form_disclaimer)
    firstNameLayout = findViewById(R.id.address_form_first_name_layout)
    firstNameField = findViewById(R.id.address_form_first_name_field)
    lastNameLayout = findViewById(R.id.address_form_last_name_layout)
    lastNameField = findViewById(R.id.address_form_last_name_field)
    companyNameLayout = findViewById(R.id.address_form_company_name_layout)
    companyNameField = findViewById(R.id.address_form_company_name_field)
    vatLayout = findViewById(R.id.address_form_vat_layout)
    vatField = findViewById(R.id.address_form_vat_field)
    recipientCodeLayout = findViewById(R.id.address_form_recipient_code_layout)
    recipientCodeField = findViewById(R.id.address_form_recipient_code_field)
    addressLayout = findViewById(R.id.address_form_address_layout)
    addressField = findViewById(R.id.address_form_address_field)
    streetNumberLayout = findViewById(R.id.address_form_street_number_layout)
    streetNumberField = findViewById(R.id.address_form_street_number_field)
    addressNotesLayout = findViewById(R.id.address_form_notes_layout)
    addressNotesField = findViewById(R.id.address_form_notes_field)
    containerView = findViewById(R.id.address_form_floor_container)
    floorLayout = findViewById(R.id.address_form_floor_layout)
    floorField = findViewById(R.id.address_form_floor_field)
    elevatorSection = findViewById(R.id.address_form_elevator_section)
    elevatorErrorContainer = findViewById(R.id.address_form_elevator_error_container)
    elevatorLabel = findViewById(R.id.address_form_elevator_label)
    elevatorInfoIcon = findViewById(R.id.address_form_elevator_info_icon)
    elevatorErrorText = findViewById(R.id.address_form_elevator_error_text)
    elevatorErrorIcon = findViewById(R.id.address_form_elevator_error_icon)
    elevatorGroup = findViewById(R.id.address_form_elevator_group)
    elevatorYesButton = findViewById(R.id.address_form_elevator_yes)
    elevatorNoButton = findViewById(R.id.address_form_elevator_no)
    postalCodeLayout = findViewById(R.id.address_form_postal_layout)
    postalCodeField = findViewById(R.id.address_form_postal_field)
    cityLayout = findViewById(R.id.address_form_city_layout)
    cityField = findViewById(R.id.address_form_city_field)
    provinceLayout = findViewById(R.id.address_form_province_layout)
    provinceField = findViewById(R.id.address_form_province_field)
    phoneComposeView = findViewById(R.id.address_form_phone_field)
    saveButton = findViewById(R.id.address_form_save_button)
    phoneComposeView.apply {
      // Keeps the composition across detach and reattach, and disposes it when the view tree's
      // lifecycle owner is destroyed.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // The lambda reads each state holder's value, so any setter that writes one of them
        // triggers recomposition with the new text, label, placeholder, error or enabled flag.
        BasicTextField(
          text = this@AddressFormWidget.phoneFieldText.value,
          onValueChange = { value ->
            this@AddressFormWidget.phoneFieldText.value = value
          },
          keyboardActions = KeyboardActions(onDone = { onBackPressed?.invoke() }),
          label = this@AddressFormWidget.phoneFieldPrefix.value ?: EmptyAnnotatedString,
          placeholder = this@AddressFormWidget.phoneFieldHint.value,
          leadingIcon = this@AddressFormWidget.phoneFieldError.value.takeIf { it.isNotEmpty() },
          enabled = this@AddressFormWidget.phoneFieldEnabled.value,
          textStyle = LocalTypography.current.body.regular,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
          singleLine = true
        )
      }
    }
    floorField.apply {
      // The safe cast yields null for an item that is not a FloorValue; setFloor then clears both
      // tag and text, and the callback is skipped.
      setOnItemClickListener { parent, _, position, _ ->
        val floor = parent.getItemAtPosition(position) as? FloorValue
        setFloor(floor)
        floor?.let { onFloorSelected?.invoke(it) }
      }
    }
    saveButton.apply {
      // Saving reads and checks no field here; it only forwards to onBackPressed.
      setOnClickAction { onBackPressed?.invoke() }
    }
  }

  override fun disableFloor() {
    // Disables the floor container and the dropdown layout inside it.
    containerView.setEnabled(false)
    floorLayout.setEnabled(false)
  }

  /**
   * Passes an empty string to every error setter, phone and elevator included; for the elevator
   * this also drops the extra top padding and background, and hides the error text and icon.
   */
  override fun clearErrors() {
    setFirstNameError("")
    setLastNameError("")
    setCompanyNameError("")
    setVatError("")
    setRecipientCodeError("")
    setAddressError("")
    setStreetNumberError("")
    setPostalCodeError("")
    setCityError("")
    setProvinceError("")
    setFloorError("")
    setPhoneNumberError("")
    setElevatorError("")
  }

  override fun disableProvince() {
    provinceLayout.setEnabled(false)
  }

  /**
   * Hide methods change visibility only, so getters still return any text the hidden field holds.
   */
  override fun hideCity() {
    cityLayout.setVisibility(GONE)
  }

  override fun disableAddressNotes() {
    addressNotesLayout.setEnabled(false)
  }

  /**
   * Clearing the check makes getElevator return null while the section is hidden; showElevator
   * does not bring the old answer back.
   */
  override fun hideElevator() {
    elevatorSection.setVisibility(GONE)
    elevatorGroup.clearCheck()
  }

  /**
   * Only the composable is disabled; the hosting ComposeView keeps its own enabled flag.
   */
  override fun disablePhoneNumber() {
    phoneFieldEnabled.value = false
  }

  /**
   * phoneFieldText is untouched, so getPhoneNumber still returns an earlier value after hiding.
   */
  override fun hidePhoneNumber() {
    phoneComposeView.setVisibility(GONE)
  }

  override fun close() {
    onClose?.invoke()
  }

  override fun disableVat() {
    vatLayout.setEnabled(false)
  }

  override fun disableFirstName() {
    firstNameLayout.setEnabled(false)
  }

  override fun hideStreetNumber() {
    streetNumberLayout.setVisibility(GONE)
  }

  /**
   * Shows the view on every call; nothing in this class hides it again. showTitle does the same
   * for the title.
   */
  override fun showDisclaimer(disclaimer: String) {
    disclaimerView.apply {
      setVisibility(VISIBLE)
      setText(disclaimer)
    }
  }

  /**
   * Value getters read the inner field, while the Hint getters read the layout and fall back to ""
   * when it has no hint.
   */
  override fun getAddress(): CharSequence? = addressField.getText()

  fun getAddressHint(): CharSequence = addressLayout.getHint() ?: ""

  override fun getAddressNotes(): CharSequence? = addressNotesField.getText()

  fun getAddressNotesHint(): CharSequence = addressNotesLayout.getHint() ?: ""

  override fun getCity(): CharSequence? = cityField.getText()

  fun getCityHint(): CharSequence = cityLayout.getHint() ?: ""

  override fun getCompanyName(): CharSequence? = companyNameField.getText()

  fun getCompanyNameHint(): CharSequence = companyNameLayout.getHint() ?: ""

  /**
   * No checked button gives an id that matches neither case, so the result is null, meaning
   * unanswered.
   */
  override fun getElevator(): Boolean? {
    return when (elevatorGroup.checkedRadioButtonId) {
      R.id.address_form_elevator_yes -> true
      R.id.address_form_elevator_no -> false
      else -> null
    }
  }

  fun getElevatorField(): CharSequence = elevatorLabel.getText()

  /**
   * HIDDEN deprecation keeps Kotlin callers from resolving this, so setElevatorInfo has no
   * readable counterpart; a call that still reaches it throws.
   */
  @Deprecated("Write-only", level = DeprecationLevel.HIDDEN)
  fun getElevatorInfo(): CharSequence = throw UnsupportedOperationException()

  fun getElevatorNo(): CharSequence = elevatorNoButton.getText()

  fun getElevatorYes(): CharSequence = elevatorYesButton.getText()

  override fun getFirstName(): CharSequence? = firstNameField.getText()

  fun getFirstNameHint(): CharSequence = firstNameLayout.getHint() ?: ""

  /**
   * The floor comes from the tag that setFloor writes, not from the shown text; a missing tag or a
   * tag of another type gives null.
   */
  override fun getFloor(): FloorValue? = floorField.getTag(R.id.address_form_floor_tag) as? FloorValue

  fun getFloorHint(): CharSequence = floorLayout.getHint() ?: ""

  @Deprecated("Write-only", level = DeprecationLevel.HIDDEN)
  fun getFloorValues(): List<FloorValue> = throw UnsupportedOperationException()

  override fun getLastName(): CharSequence? = lastNameField.getText()

  fun getLastNameHint(): CharSequence = lastNameLayout.getHint() ?: ""

  /**
   * Phone getters read the Compose state holders, not a view.
   */
  override fun getPhoneNumber(): CharSequence? = phoneFieldText.value

  fun getPhoneNumberHint(): CharSequence = phoneFieldHint.value

  override fun getPhonePrefix(): CharSequence? = phoneFieldPrefix.value

  override fun getPostalCode(): CharSequence? = postalCodeField.getText()

  fun getPostalCodeHint(): CharSequence = postalCodeLayout.getHint() ?: ""

  override fun getProvince(): CharSequence? = provinceField.getText()

  fun getProvinceHint(): CharSequence = provinceLayout.getHint() ?: ""

  override fun getRecipientCode(): CharSequence? = recipientCodeField.getText()

  fun getRecipientCodeHint(): CharSequence = recipientCodeLayout.getHint() ?: ""

  /**
   * A null button text is reported as the empty annotated string, mirroring setSaveButtonLabel,
   * which accepts null.
   */
  fun getSaveButtonLabel(): AnnotatedString = saveButton.text ?: EmptyAnnotatedString

  override fun getStreetNumber(): CharSequence? = streetNumberField.getText()

  fun getStreetNumberHint(): CharSequence = streetNumberLayout.getHint() ?: ""

  override fun getVat(): CharSequence? = vatField.getText()

  fun getVatHint(): CharSequence = vatLayout.getHint() ?: ""

  /**
   * The prefix lives on the layout, so it is read there even when the VAT field is hidden.
   */
  override fun getVatPrefix(): CharSequence? = vatLayout.getPrefixText()

  override fun hideLastName() {
    lastNameLayout.setVisibility(GONE)
  }

  override fun hideAddressNotes() {
    addressNotesLayout.setVisibility(GONE)
  }

  override fun hideVat() {
    vatLayout.setVisibility(GONE)
  }

  override fun hideFloor() {
    containerView.setVisibility(GONE)
  }

  override fun showTitle(title: String) {
    titleView.apply {
      setVisibility(VISIBLE)
      setText(title)
    }
  }

  override fun disableStreetNumber() {
    // Unlike most disable methods, this disables the inner field, not its layout; disableAddress
    // does the same.
    streetNumberField.setEnabled(false)
  }

  override fun showElevator() {
    elevatorSection.setVisibility(VISIBLE)
  }

  override fun disablePostalCode() {
    postalCodeLayout.setEnabled(false)
  }

  override fun hideAddress() {
    addressLayout.setVisibility(GONE)
  }

  override fun disableElevator() {
    // Disabling a RadioGroup does not disable its child buttons, so each button is disabled as
    // well.
    elevatorGroup.setEnabled(false)
    elevatorYesButton.setEnabled(false)
    elevatorNoButton.setEnabled(false)
  }

  override fun disableLastName() {
    lastNameLayout.setEnabled(false)
  }

  override fun disableCity() {
    cityLayout.setEnabled(false)
    // the street number field now hands focus to the first name field
    streetNumberField.nextFocusDownId = R.id.address_form_first_name_field
  }

  override fun setAddress(value: CharSequence?) {
    addressField.setText(value)
  }

  override fun setAddressError(error: String) {
    addressLayout.setError(error)
  }

  override fun setAddressHint(value: CharSequence) {
    addressLayout.setHint(value)
  }

  override fun setAddressNotes(value: CharSequence?) {
    addressNotesField.setText(value)
  }

  override fun setAddressNotesHint(value: CharSequence) {
    addressNotesLayout.setHint(value)
  }

  override fun setCity(value: CharSequence?) {
    cityField.setText(value)
  }

  override fun setCityError(error: String) {
    cityLayout.setError(error)
  }

  override fun setCityHint(value: CharSequence) {
    cityLayout.setHint(value)
  }

  override fun setCompanyName(value: CharSequence?) {
    companyNameField.setText(value)
  }

  override fun setCompanyNameError(error: String) {
    companyNameLayout.setError(error)
  }

  override fun setCompanyNameHint(value: CharSequence) {
    companyNameLayout.setHint(value)
  }

  /**
   * Null leaves the current choice as it is; only hideElevator clears it.
   */
  override fun setElevator(value: Boolean?) {
    when (value) {
      true -> elevatorGroup.check(R.id.address_form_elevator_yes)
      false -> elevatorGroup.check(R.id.address_form_elevator_no)
      else -> Unit
    }
  }

  override fun setElevatorError(error: String) {
    // An empty string means no error; every other string turns the error styling on.
    val hasError = error.length > 0

    with(elevatorErrorContainer) {
      // Left, right and bottom padding are kept. Only the top becomes the error dimension with an
      // error, and 0 without one, whatever the layout first set.
      val left = paddingLeft
      val right = paddingRight
      val bottom = paddingBottom

      setPadding(
        left,
        when {
          // The when yields the pixel size or null, and the elvis turns the no-error case into a
          // top padding of 0.
          hasError -> this@AddressFormWidget.resources.getDimensionPixelSize(R.dimen.address_form_elevator_error_padding_top)
          else -> null
        } ?: 0,
        right,
        bottom
      )

      // The drawable is loaded with the current theme on every call, even when it ends up unused.
      val errorBackground = ResourcesCompat.getDrawable(
        this@AddressFormWidget.resources,
        R.drawable.address_form_elevator_error_field,
        this@AddressFormWidget.context.theme
      )
      // Without an error the background is removed entirely, not restored to a previous drawable.
      background = when {
        hasError -> errorBackground
        else -> null
      }
    }
    with(elevatorErrorText) {
      visibility = when {
        hasError -> VISIBLE
        else -> GONE
      }
      // The text is written even when the view is hidden, so an empty error leaves it blank.
      text = error
    }
    with(elevatorErrorIcon) {
      visibility = when {
        hasError -> VISIBLE
        else -> GONE
      }
    }
  }

  override fun setElevatorField(value: CharSequence) {
    elevatorLabel.setText(value)
  }

  /**
   * Null hides the icon and drops its listener. Otherwise the icon shows, and a tap opens a dialog
   * with this value and an OK button that only dismisses it. A later call replaces the captured
   * value.
   */
  override fun setElevatorInfo(value: CharSequence?) {
    with(elevatorInfoIcon) {
      when (value) {
        null -> {
          visibility = GONE
          setOnClickListener(null)
        }
        else -> {
          setOnClickListener {
            MaterialAlertDialogBuilder(this@AddressFormWidget.context)
              .setMessage(value)
              .setPositiveButton(android.R.string.ok, null)
              .show()
          }
          visibility = VISIBLE
        }
      }
    }
  }

  override fun setElevatorNo(value: CharSequence) {
    elevatorNoButton.setText(value)
  }

  override fun setElevatorYes(value: CharSequence) {
    elevatorYesButton.setText(value)
  }

  override fun setFirstName(value: CharSequence?) {
    firstNameField.setText(value)
  }

  override fun setFirstNameError(error: String) {
    firstNameLayout.setError(error)
  }

  override fun setFirstNameHint(value: CharSequence) {
    firstNameLayout.setHint(value)
  }

  /**
   * Tag and text change together so getFloor and the shown label agree; the false flag stops the
   * text change from filtering the dropdown list.
   */
  override fun setFloor(value: FloorValue?) {
    floorField.apply {
      setTag(R.id.address_form_floor_tag, value)
      setText(value?.label, false)
    }
  }

  override fun setFloorError(error: String) {
    floorLayout.setError(error)
  }

  override fun setFloorHint(value: CharSequence) {
    floorLayout.setHint(value)
  }

  /**
   * Replacing the adapter leaves the stored floor tag alone, so an earlier pick survives even if
   * the new list lacks it.
   */
  override fun setFloorValues(value: List<FloorValue>) {
    floorField.setAdapter(
      SimpleItemAdapter(
        context,
        R.layout.address_form_widget_floor_item_address2,
        value
      )
    )
  }

  override fun setLastName(value: CharSequence?) {
    lastNameField.setText(value)
  }

  override fun setLastNameError(error: String) {
    lastNameLayout.setError(error)
  }

  override fun setLastNameHint(value: CharSequence) {
    lastNameLayout.setHint(value)
  }

  override fun setPhoneNumber(value: CharSequence?) {
    // Stored as a String and read back as-is by getPhoneNumber; null stays null.
    phoneFieldText.value = value?.toString()
  }

  override fun setPhoneNumberError(error: String) {
    // The error is only shown when the converted text is non-empty, as checked in the composable.
    phoneFieldError.value = error.toAnnotatedText()
  }

  override fun setPhoneNumberHint(value: CharSequence) {
    phoneFieldHint.value = value.toString().toAnnotatedText()
  }

  override fun setPhonePrefix(value: CharSequence?) {
    // A null prefix stays null, so the composable falls back to the empty label.
    phoneFieldPrefix.value = value?.toString()?.toAnnotatedText()
  }

  override fun setPostalCode(value: CharSequence?) {
    postalCodeField.setText(value)
  }

  override fun setPostalCodeError(error: String) {
    postalCodeLayout.setError(error)
  }

  override fun setPostalCodeHint(value: CharSequence) {
    postalCodeLayout.setHint(value)
  }

  override fun setProvince(value: CharSequence?) {
    provinceField.setText(value)
  }

  override fun setProvinceError(error: String) {
    provinceLayout.setError(error)
  }

  override fun setProvinceHint(value: CharSequence) {
    provinceLayout.setHint(value)
  }

  override fun setRecipientCode(value: CharSequence?) {
    recipientCodeField.setText(value)
  }

  /**
   * Unlike the other error setters this overrides nothing, yet clearErrors still calls it.
   */
  fun setRecipientCodeError(error: String) {
    recipientCodeLayout.setError(error)
  }

  override fun setRecipientCodeHint(value: CharSequence) {
    recipientCodeLayout.setHint(value)
  }

  /**
   * Null is allowed; getSaveButtonLabel maps it back to the empty annotated string.
   */
  override fun setSaveButtonLabel(value: AnnotatedString?) {
    saveButton.text = value
  }

  override fun setStreetNumber(value: CharSequence?) {
    streetNumberField.setText(value)
  }

  override fun setStreetNumberError(error: String) {
    streetNumberLayout.setError(error)
  }

  override fun setStreetNumberHint(value: CharSequence) {
    streetNumberLayout.setHint(value)
  }

  override fun setVat(value: CharSequence?) {
    vatField.setText(value)
  }

  override fun setVatError(error: String) {
    vatLayout.setError(error)
  }

  /**
   * Unlike the other hint setters, this accepts null.
   */
  override fun setVatHint(value: CharSequence?) {
    vatLayout.setHint(value)
  }

  override fun setVatPrefix(value: CharSequence?) {
    vatLayout.setPrefixText(value)
  }

  override fun hideProvince() {
    provinceLayout.setVisibility(GONE)
  }

  override fun disableAddress() {
    addressField.setEnabled(false)
  }

  override fun hideFirstName() {
    firstNameLayout.setVisibility(GONE)
  }

  /**
   * The show methods for company name, recipient code and VAT only set visibility; there is no
   * hideCompanyName or hideRecipientCode here.
   */
  override fun showCompanyName() {
    companyNameLayout.setVisibility(VISIBLE)
  }

  override fun hidePostalCode() {
    postalCodeLayout.setVisibility(GONE)
  }

  /**
   * Showing the field does not change its text, hint or error.
   */
  override fun showRecipientCode() {
    recipientCodeLayout.setVisibility(VISIBLE)
  }

  /**
   * Reverses hideVat; the VAT prefix set earlier stays on the layout.
   */
  override fun showVat() {
    vatLayout.setVisibility(VISIBLE)
  }
}
