/*
 * Collects name, gender, birth date, city and province, checks them locally, and asks a remote
 * service to compute a fiscal code that is handed back to the calling screen. setupViews wires the
 * button and the province field's keyboard action to calculate, pre-fills the names from intent
 * extras and builds the Retrofit service kept in so, which calculate needs. calculate clears old
 * errors, flags every bad field at once, then builds the birthday through a strict calendar and
 * sends the request. Success returns the code as the "cf" extra with RESULT_OK and closes the
 * screen; failure shows one of two alerts.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.InterceptingOkClient;
import it.rallenex.rallenex.comm.MyOkHttpClient;
import it.rallenex.rallenex.comm.S24Header;
import it.rallenex.rallenex.comm.S24Interfaces;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.user.FiscalCode;
import it.rallenex.rallenex.models.user.FiscalCodeResponse;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CalculateCFActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

	/**
	 * Kept only to create so; the adapter is not used after that.
	 */
	private RestAdapter restAdapter;
	private S24Interfaces so;

	@InjectView(R.id.toolbar) Toolbar toolbar;

	@InjectView(R.id.first_name_layout) TextInputLayout firstNameLayout;
	@InjectView(R.id.first_name) EditText firstNameView;
	@InjectView(R.id.last_name_layout) TextInputLayout lastNameLayout;
	@InjectView(R.id.last_name) EditText lastNameView;
	@InjectView(R.id.gender) RadioGroup genderGroup;
	@InjectView(R.id.gender_male) AppCompatRadioButton genderMaleRadio;
	@InjectView(R.id.gender_female) AppCompatRadioButton genderFemaleRadio;
	@InjectView(R.id.birth_day_layout) TextInputLayout birthDayLayout;
	@InjectView(R.id.birth_day) EditText birthDayView;
	@InjectView(R.id.birth_month_layout) TextInputLayout birthMonthLayout;
	@InjectView(R.id.birth_month) EditText birthMonthView;
	@InjectView(R.id.birth_year_layout) TextInputLayout birthYearLayout;
	@InjectView(R.id.birth_year) EditText birthYearView;
	@InjectView(R.id.city_layout) TextInputLayout cityLayout;
	@InjectView(R.id.city) EditText cityView;
	@InjectView(R.id.province_layout) TextInputLayout provinceLayout;
	@InjectView(R.id.province) EditText provinceView;

	@InjectView(R.id.calculate) Button calculateButton;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_calculate_cf;
	}

	@Override
	protected void setupViews() {
		initToolbar();

		calculateButton.setOnClickListener(this);

		// Only the GO action submits, so the province field acts as the last input of the form.
		provinceView.setOnEditorActionListener(this);

		Intent intent = getIntent();
		// A missing extra gives null, which setText shows as an empty field.
		firstNameView.setText(intent.getStringExtra("first_name"));
		lastNameView.setText(intent.getStringExtra("last_name"));

		S24Application.get().setAnalyticName("CALCOLO CODICE FISCALE");

		// Requests go through S24Header, which intercepts each request, and an intercepting OkHttp
		// client, with Retrofit logging switched off.
		restAdapter = new RestAdapter.Builder().setEndpoint("https://www.shop-api.example/")
				.setRequestInterceptor(new S24Header())
				.setClient(new InterceptingOkClient(new MyOkHttpClient()))
				.setLogLevel(RestAdapter.LogLevel.NONE)
				.build();
		so = restAdapter.create(S24Interfaces.class);

	}

	/**
	 * Uses the injected toolbar, so it must run after injection; getSupportActionBar returns the
	 * toolbar just installed.
	 */
	private void initToolbar() {
		setSupportActionBar(toolbar);
		toolbar.setBackgroundResource(R.color.green24);
		ActionBar bar = getSupportActionBar();
		bar.setHomeAsUpIndicator(R.drawable.ic_up);
		bar.setDisplayHomeAsUpEnabled(true);

		((TextView) toolbar.findViewById(R.id.tvTitleAllCategories)).setText(R.string.calculate_cf);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow closes without calling setResult, so the caller receives the default
		// cancelled result.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.calculate) {
			calculate();
		}
	}

	@Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

		if (actionId == EditorInfo.IME_ACTION_GO) {
			calculate();
			return true;
		}

		// Returning false leaves any other editor action to the default handling.
		return false;
	}

	private void calculate() {
		String firstName = getText(firstNameView);
		String lastName = getText(lastNameView);
		// getCheckedRadioButtonId returns -1 when nothing is checked, which maps to null and is
		// caught below; any checked id other than the male button maps to "F".
		String gender = genderGroup.getCheckedRadioButtonId() < 0 ? null
				: genderGroup.getCheckedRadioButtonId() == R.id.gender_male ? "M" : "F";
		String birthDay = getText(birthDayView);
		String birthMonth = getText(birthMonthView);
		String birthYear = getText(birthYearView);
		String city = getText(cityView);
		String province = getText(provinceView);

		// Earlier errors are cleared first, and the checks below do not stop at the first failure,
		// so each attempt shows every bad field together.
		firstNameLayout.setError(null);
		lastNameLayout.setError(null);
		genderMaleRadio.setTextColor(Color.BLACK);
		genderFemaleRadio.setTextColor(Color.BLACK);
		birthDayLayout.setError(null);
		birthMonthLayout.setError(null);
		birthYearLayout.setError(null);
		cityLayout.setError(null);
		provinceLayout.setError(null);
		boolean error = false;

		if (StringUtils.isEmpty(firstName)) {
			firstNameLayout.setError("Inserisci il nome");
			error = true;
		}
		if (StringUtils.isEmpty(lastName)) {
			lastNameLayout.setError("Inserisci il cognome");
			error = true;
		}
		if (StringUtils.isEmpty(gender)) {
			genderMaleRadio.setTextColor(getResources().getColor(R.color.red));
			genderFemaleRadio.setTextColor(getResources().getColor(R.color.red));
			error = true;
		}
		if (StringUtils.isEmpty(birthDay)) {
			birthDayLayout.setError("Inserisci il giorno");
			error = true;
		} else if (Integer.parseInt(birthDay) > 31) {
			birthDayLayout.setError("Inserisci un giorno valido");
			error = true;
		}
		if (StringUtils.isEmpty(birthMonth)) {
			birthMonthLayout.setError("Inserisci il mese");
			error = true;
		} else if (Integer.parseInt(birthMonth) > 12) {
			birthMonthLayout.setError("Inserisci un mese valido");
			error = true;
		}
		// The year must lie between 1900 and the current year minus 16.
		Calendar calendar = Calendar.getInstance();
		if (StringUtils.isEmpty(birthYear)) {
			birthYearLayout.setError("Inserisci l'anno");
			error = true;
		} else if (Integer.parseInt(birthYear) < 1900
				|| Integer.parseInt(birthYear) > calendar.get(Calendar.YEAR) - 16) {
			birthYearLayout.setError("Inserisci un anno valido");
			error = true;
		}
		if (StringUtils.isEmpty(city)) {
			cityLayout.setError("Inserisci la città");
			error = true;
		}
		if (StringUtils.isEmpty(province)) {
			provinceLayout.setError("Inserisci la provincia");
			error = true;
		}

		if (error) {
			showAlertMessage("Attenzione", "Verifica di aver compilato correttamente tutti i campi e riprova.");
		} else {
			// Date pattern sent to the service; the Italian locale fixes the digits and calendar
			// used.
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALY);
			// Calendar months count from zero, so the user's month 3 becomes 2, which is March.
			Calendar cal = new GregorianCalendar(Integer.parseInt(birthYear),
					Integer.parseInt(birthMonth) - 1, Integer.parseInt(birthDay));
			// Strict mode is enabled after construction; it takes effect when the time is
			// computed, so month 2 with day 31 is rejected instead of rolling forward into March.
			cal.setLenient(false);

			// A non-lenient calendar throws here for dates that don't exist
			Date date;
			try {
				date = new Date(cal.getTimeInMillis());
			} catch (Exception e) {
				showAlertMessage("Attenzione", "Verifica di aver compilato correttamente la data e riprova.");
				return;
			}

			FiscalCode fiscalCode = new FiscalCode();
			fiscalCode.first_name = firstName;
			fiscalCode.last_name = lastName;
			fiscalCode.gender = gender;
			// Day 5, month 3, year 1990 gives "1990-03-05".
			fiscalCode.birthday = inputFormat.format(date);
			fiscalCode.city = city;
			fiscalCode.province = province;

			// The call is asynchronous; calculate returns at once and the result arrives in one of
			// the two callbacks.
			so.calculateCF(fiscalCode, new Callback<FiscalCodeResponse>() {
				@Override
				public void success(FiscalCodeResponse fiscalCodeResponse, Response response) {
					Intent result = new Intent();
					// The computed code from the response's string field travels back under the
					// "cf" key.
					result.putExtra("cf", fiscalCodeResponse.string);
					setResult(RESULT_OK, result);
					finish();
				}

				@Override
				public void failure(RetrofitError error) {
					// An error message that mentions city_id means the service rejected the place,
					// so the user is pointed to city or province; any other failure gets the
					// general alert.
					if (new S24Error(error).message.contains("city_id")) {
						showAlertMessage("Città o provincia non valida",
								"Per favore ricontrolla i dati per calcolare il tuo codice fiscale. Grazie.");
					} else {
						showAlertMessage("Richiesta non riuscita",
								"Purtroppo la richiesta non è andata a buon fine.");
					}
				}
			});
		}
	}

	/**
	 * Trimming turns whitespace-only input into an empty string before the emptiness checks in
	 * calculate.
	 */
	private String getText(EditText field) {
		return field.getText().toString().trim();
	}
}
