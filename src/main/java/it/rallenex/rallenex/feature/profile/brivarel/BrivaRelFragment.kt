/*
 * Builds the birth date and gender screen from its layout by looking up each required view, then
 * wires key listeners, a radio listener, both buttons and three text watchers that push each typed
 * date part into the view model's mutable values. observeViewModel, called last in onViewCreated,
 * gets or creates the view model and writes its values back into the views for the view's
 * lifetime; setTextIfChanged stops that write-back from resetting a field that already shows the
 * value. Day and month entries longer than two digits move their extra digits into the next part
 * when that part is empty, and the year is cut to four digits. Each pause posts a BIRTH_DAY field
 * event and a false submit result to the view model.
 */
package it.rallenex.rallenex.feature.profile.brivarel

import brivarel.BrivaRelBaseFragment
import brivarel.BackspaceKeyListener
import brivarel.BirthDateBackspaceListener
import brivarel.GenderRadioListener
import brivarel.ActionFunction2
import brivarel.CheckableListAdapter
import androidx.lifecycle.Observer
import app.ui.callbacks.BrivaRelAskLaterAction
import app.ui.callbacks.BrivaRelConfirmAction
import app.view.binding.AgeBinding
import brivarel.FocusKeyListener
import app.navigation.RouteClassifier
import app.resource.Event
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.dynamictext.toAnnotatedText
import app.user.Gender
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import app.dynamictext.SearchHeaderUi
import app.dynamictext.viewLifecycleLiveData
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Fragment per l'inserimento di data di nascita e genere.
 */

class BrivaRelFragment : BrivaRelBaseFragment() {

    /**
     * Must be assigned before onViewCreated, which hands it to the toolbar setup; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHelper: RouteClassifier

    /**
     * Null until a host sets it or observeViewModel creates one; the text watchers and onPause
     * reach it through ?.apply, so they do nothing while it is null.
     */
    var viewModel: BrivaRelViewModel? = null

    /**
     * Assigned only in onCreateView, with a private setter.
     */
    var binding: AgeBinding by viewLifecycleLiveData()
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_age_and_gender, container, false)
        // Id della vista mancante, usato nel messaggio di errore
        var missingId = R.id.birth_date_label
        // missingId is set before each lookup and the block is left on the first null, so the
        // exception below names that view; for example, a layout lacking gender_other ends with
        // missingId = R.id.gender_other.
        run {
            val introText = ViewBindings.findChildViewById<View>(rootView, R.id.birth_date_label) as TextView? ?: return@run
            missingId = R.id.birth_day_field
            val birthDayInput = ViewBindings.findChildViewById<View>(rootView, R.id.birth_day_field) as TextInputEditText? ?: return@run
            missingId = R.id.birth_day_layout
            val birthDayLayout = ViewBindings.findChildViewById<View>(rootView, R.id.birth_day_layout) as TextInputLayout? ?: return@run
            missingId = R.id.birth_month_field
            val birthMonthInput = ViewBindings.findChildViewById<View>(rootView, R.id.birth_month_field) as TextInputEditText? ?: return@run
            missingId = R.id.birth_month_layout
            val birthMonthLayout = ViewBindings.findChildViewById<View>(rootView, R.id.birth_month_layout) as TextInputLayout? ?: return@run
            missingId = R.id.birth_year_field
            val birthYearInput = ViewBindings.findChildViewById<View>(rootView, R.id.birth_year_field) as TextInputEditText? ?: return@run
            missingId = R.id.birth_year_layout
            val birthYearLayout = ViewBindings.findChildViewById<View>(rootView, R.id.birth_year_layout) as TextInputLayout? ?: return@run
            missingId = R.id.confirm
            val button = ViewBindings.findChildViewById<View>(rootView, R.id.confirm) as EverliButton? ?: return@run
            missingId = R.id.gender
            val genderGroup = ViewBindings.findChildViewById<View>(rootView, R.id.gender) as RadioGroup? ?: return@run
            missingId = R.id.gender_female
            val firstGenderButton = ViewBindings.findChildViewById<View>(rootView, R.id.gender_female) as MaterialRadioButton? ?: return@run
            missingId = R.id.gender_label
            val genderText = ViewBindings.findChildViewById<View>(rootView, R.id.gender_label) as TextView? ?: return@run
            missingId = R.id.gender_male
            val secondGenderButton = ViewBindings.findChildViewById<View>(rootView, R.id.gender_male) as MaterialRadioButton? ?: return@run
            missingId = R.id.gender_other
            val thirdGenderButton = ViewBindings.findChildViewById<View>(rootView, R.id.gender_other) as MaterialRadioButton? ?: return@run
            missingId = R.id.multiple_choice_layout
            val dropdownLayout = ViewBindings.findChildViewById<View>(rootView, R.id.multiple_choice_layout) as TextInputLayout? ?: return@run
            missingId = R.id.picker_field
            val dropdown = ViewBindings.findChildViewById<View>(rootView, R.id.picker_field) as AutoCompleteTextView? ?: return@run
            missingId = R.id.privacy_info
            val infoText = ViewBindings.findChildViewById<View>(rootView, R.id.privacy_info) as TextView? ?: return@run
            missingId = R.id.skip
            val secondaryButton = ViewBindings.findChildViewById<View>(rootView, R.id.skip) as EverliButton? ?: return@run
            missingId = R.id.toolbar_title
            val titleText = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_title) as TextView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar? ?: return@run
            // The root must be a LinearLayout or the cast throws ClassCastException; the argument
            // order must match AgeBinding's constructor, since many parameters share a type and a
            // swap would still compile.
            binding =
                AgeBinding(
                    rootView as LinearLayout,
                    introText,
                    birthDayInput,
                    birthDayLayout,
                    birthMonthInput,
                    birthMonthLayout,
                    birthYearInput,
                    birthYearLayout,
                    button,
                    genderGroup,
                    firstGenderButton,
                    genderText,
                    secondGenderButton,
                    thirdGenderButton,
                    dropdownLayout,
                    dropdown,
                    infoText,
                    secondaryButton,
                    titleText,
                    toolbar,
                )
            return binding.root
        }
        // Reached only after a failed lookup, since success returns from inside the block.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Skipped when viewModel is null; otherwise both values are wrapped in a new Event on
        // every pause.
        viewModel?.apply {
            mutableFieldError.setValue(Event(BrivaRelViewModel.DateField.BIRTH_DAY))
            mutableSubmitResult.setValue(Event(false))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val toolbar = binding.toolbar
        val navigationController = rootActivity?.navController
        SearchHeaderUi.setupToolbar(toolbar, navigationController, navigationHelper)


        // Each date part gets its own key listener built on this fragment; the month listener also
        // takes the number 1.
        binding.birthDayInput.setOnKeyListener(
            BackspaceKeyListener(
                this
            )
        )
        binding.birthMonthInput.setOnKeyListener(
            FocusKeyListener(
                this, 1
            )
        )
        binding.birthYearInput.setOnKeyListener(
            BirthDateBackspaceListener(
                this
            )
        )
        // Fires on user taps and also when the gender observer checks a button in code.
        binding.genderGroup.setOnCheckedChangeListener(
            GenderRadioListener(
                this
            )
        )
        // The confirm action is passed as the click action itself, while the skip button builds a
        // fresh BrivaRelAskLaterAction on each tap and invokes it.
        binding.button.setOnClickAction(
            BrivaRelConfirmAction(
                this
            )
        )
        binding.secondaryButton.setOnClickAction {
            BrivaRelAskLaterAction(
                this
            ).invoke()
        }
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        binding.birthDayInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.apply {
                    // Example: "123" stores day "12", moves "3" into the month only if the month
                    // is null or empty, and posts a BIRTH_MONTH event without calling resetForm;
                    // "12" stores "12", posts BIRTH_MONTH and calls resetForm; "1" stores "1" and
                    // only calls resetForm.
                    val day = s.toString()
                    // Oltre due cifre: l'eccedenza passa al mese, se ancora vuoto
                    if (day.length > 2) {
                        mutableDay.setValue(day.substring(0, 2))
                        if (month.value.isNullOrEmpty()) {
                            mutableMonth.setValue(day.substring(2))
                        }
                        mutableFieldError.setValue(Event(BrivaRelViewModel.DateField.BIRTH_MONTH))
                    } else {
                        mutableDay.setValue(day)
                        if (day.length >= 2) {
                            mutableFieldError.setValue(
                                Event(BrivaRelViewModel.DateField.BIRTH_MONTH)
                            )
                        }
                        resetForm()
                    }
                }
            }
        })
        binding.birthMonthInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.apply {
                    // Example: "0719" stores month "07", moves "19" into an empty year and posts
                    // BIRTH_YEAR; "07" stores "07", posts BIRTH_YEAR and calls resetForm. Inside
                    // apply this local hides the view model's month property.
                    val month = s.toString()
                    // Oltre due cifre: l'eccedenza passa all'anno, se ancora vuoto
                    if (month.length > 2) {
                        mutableMonth.setValue(month.substring(0, 2))
                        if (year.value.isNullOrEmpty()) {
                            mutableYear.setValue(month.substring(2))
                        }
                        mutableFieldError.setValue(Event(BrivaRelViewModel.DateField.BIRTH_YEAR))
                    } else {
                        mutableMonth.setValue(s.toString())
                        if (s.toString().length >= 2) {
                            mutableFieldError.setValue(
                                Event(BrivaRelViewModel.DateField.BIRTH_YEAR)
                            )
                        }
                        resetForm()
                    }
                }
            }
        })
        binding.birthYearInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel?.apply {
                    // Example: "19851" stores "1985" and posts BIRTH_YEAR without calling
                    // resetForm; "1985" or anything shorter is stored as typed and resetForm runs.
                    // This local hides the view model's year property inside apply.
                    val year = s.toString()
                    // L'anno viene troncato a quattro cifre
                    if (year.length > 4) {
                        mutableYear.setValue(year.substring(0, 4))
                        mutableFieldError.setValue(Event(BrivaRelViewModel.DateField.BIRTH_YEAR))
                    } else {
                        mutableYear.setValue(s.toString())
                        resetForm()
                    }
                }
            }
        })
        // Runs after every listener is set, and it may assign viewModel, so watchers that fire
        // later find it.
        observeViewModel()
    }

    /**
     * The constructor casts the function to FunctionReferenceImpl, so a plain lambda throws
     * ClassCastException here; equals and hashCode follow the wrapped reference, and equals
     * accepts any Observer that is also a FunctionAdapter.
     */
    class AgeObserver(function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {

        @JvmField
        val function: FunctionReferenceImpl = function as FunctionReferenceImpl

        override fun getFunctionDelegate(): Function<*> = function

        @Suppress("UNCHECKED_CAST")
        override fun onChanged(o: Any?) {
            (function as Function1<Any?, Any?>).invoke(o)
        }

        override fun equals(obj: Any?) =
            obj is Observer<*> && obj is FunctionAdapter && function == obj.getFunctionDelegate()

        override fun hashCode() = function.hashCode()
    }

    /**
     * The screen's view model - handed over by a host, or made here, since the route hosts the bare
     * fragment - and its observers for the view's lifetime: the form's texts, the date parts, the
     * gender, the confirm button, focus requests, the next link and a refused request's message.
     */
    private fun observeViewModel() {
        // ViewModelProvider scoped to this fragment returns the same instance on later calls for
        // the same class, and storing it in viewModel lets the watchers and onPause reach it.
        val vm = viewModel ?: ViewModelProvider(this)[BrivaRelViewModel::class.java].also { viewModel = it }
        // The view's lifecycle owner removes these observers when the view is destroyed, so a
        // recreated view registers fresh ones in its own onViewCreated.
        val owner = viewLifecycleOwner
        vm.form.observe(owner) { showForm(it) }
        // Each date part goes through setTextIfChanged, so a value the user just typed is not set
        // again.
        vm.day.observe(owner) { binding.birthDayInput.setTextIfChanged(it) }
        vm.month.observe(owner) { binding.birthMonthInput.setTextIfChanged(it) }
        vm.year.observe(owner) { binding.birthYearInput.setTextIfChanged(it) }
        // The radio ids are the ones GenderRadioListener reads: first female, second male, third
        // non-binary.
        vm.gender.observe(owner) { gender ->
            when (gender) {
                // Checking a button here triggers the group's change listener just as a tap would;
                // a null or any other gender leaves the current check as it is.
                Gender.FEMALE -> binding.firstGenderButton.isChecked = true
                Gender.MALE -> binding.secondGenderButton.isChecked = true
                Gender.NON_BINARY -> binding.thirdGenderButton.isChecked = true
                else -> Unit
            }
        }
        // The confirm button's enabled state follows every change of confirmEnabled.
        vm.confirmEnabled.observe(owner) { binding.button.isEnabled = it }
        // The focus request runs through a FocusFieldFunction bound to this fragment, which casts
        // its receiver back to BrivaRelFragment, reads the binding at that moment, focuses the
        // named date part and opens the keyboard.
        vm.focusBirth.observe(owner) { event ->
            event.handleContent({ field ->
                FocusFieldFunction(1, this, BrivaRelFragment::class.java, "focusBirthField", "focusBirthField(Lit/rallenex/rallenex/feature/profile/brivarel/BrivaRelViewModel\$DateField;)V", 0).invoke(field)
            })
        }
        // The interests picker: its options as a multiple-choice list (a tick updates the view
        // model's selection and the confirm button), opened by a tap, with the placeholder in the
        // field under the label (the layout's label draws where the field's own hint would); a form
        // without one hides it.
        vm.picker.observe(owner) { event ->
            event.handleContent({ picker ->
                binding.dropdownLayout.isVisible = picker != null
                // With a picker, the adapter is rebuilt from its options each time one arrives; a
                // null picker only hides the layout and leaves the previous adapter in place.
                picker?.let {
                    binding.dropdown.setAdapter(CheckableListAdapter(requireContext(), it.options, ActionFunction2(this, 0)::invoke))
                    // A tap on the field opens the list of options.
                    binding.dropdown.setOnClickListener { binding.dropdown.showDropDown() }
                    binding.dropdownLayout.isExpandedHintEnabled = false
                    binding.dropdownLayout.placeholderText = it.placeholder
                }
            })
        }
        // The link is handed to navigationHandler.navigateWithArgs.
        vm.nextLink.observe(owner) { event -> event.handleContent({ link -> navigationHandler.navigateWithArgs(link) }) }
        // A refused request's message (e.g. a birth date the server does not take), as the
        // compiled binder's observeMessages showed it.
        vm.status.observe(owner) { event -> event.handleContent({ error -> showMessage(error.error) }) }
    }

    /** The form's texts: title, birthday fields, gender options, interests hint and the two buttons. */
    private fun showForm(form: BrivaRelForm) {
        // Every text is taken from the form on each emission, so a new form replaces all labels at
        // once; the two button labels are converted with toAnnotatedText because the buttons take
        // annotated text.
        binding.titleText.text = form.title
        binding.introText.text = form.age
        binding.birthDayLayout.hint = form.fieldDay
        binding.birthMonthLayout.hint = form.fieldMonth
        binding.birthYearLayout.hint = form.fieldYear
        binding.genderText.text = form.gender
        binding.firstGenderButton.text = form.fieldFemale
        binding.secondGenderButton.text = form.fieldMale
        binding.thirdGenderButton.text = form.fieldNonBinary
        binding.dropdownLayout.hint = form.fieldPicker
        binding.button.text = form.buttonConfirm.toAnnotatedText()
        binding.secondaryButton.text = form.askLaterButton.toAnnotatedText()
    }

    /** Sets [text] unless the field already shows it, so the cursor stays put while typing. */
    private fun TextInputEditText.setTextIfChanged(text: String?) {
        // The comparison uses text.orEmpty(): a null value on an empty field sets nothing, a null
        // value on a field showing "12" calls setText(null) and clears it, and an equal value "12"
        // leaves the field and its cursor untouched.
        if (this.text?.toString() != text.orEmpty()) setText(text)
    }
}
