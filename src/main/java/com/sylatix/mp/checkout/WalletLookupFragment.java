/*
 * Collects a cardholder's name, card number, expiry, CVC, country and postal code, checks them as
 * the user types, and submits them as a card lookup. The fields' checks live in one shared
 * `validations` list that a `FormValidator` reads. Picking a country swaps the postal-code check,
 * and a detected card brand swaps the CVC and brand checks. The continue button is enabled only
 * when that validator passes and a real country is chosen. A click builds a `LookupRequest` from
 * `getViewModel` and hands it to the repository with the presenter's callback. `navigateToNext`
 * stores the merged registration data back in the activity intent and replaces this screen with
 * `WalletRegisterFragment`.
 */
package com.sylatix.mp.checkout;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mp.checkout.merchant.R;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletLookupFragment extends BaseMvpFragment<LookupData> implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, TextView.OnEditorActionListener, LookupView<LookupData>, CardNumberTextWatcher.CardBrandListener {

  private static final String TAG = "WalletLookupFragment";

  TextInputEditText firstNameInput;
  TextInputEditText lastNameInput;
  TextInputEditText cardNumberInput;
  TextInputEditText expiryInput;
  TextInputEditText cvcInput;
  TextInputEditText zipInput;
  Spinner countrySpinner;

  private TextInputLayout firstNameLayout;
  private TextInputLayout lastNameLayout;
  private TextInputLayout cardNumberLayout;
  private TextInputLayout expiryLayout;
  private TextInputLayout cvcLayout;
  private TextInputLayout zipLayout;

  Button continueButton;
  private TextView titleView;
  private TextView subtitleView;

  /**
   * Read from the activity intent in onViewCreated; its registrationId and email go into every
   * view model, and navigateToNext uses it as the base for the updated registration data.
   */
  private MexRegistrationInfo registrationInfo;

  /**
   * Constructed with this fragment as its view; onClick reaches into the presenter's view and
   * repository fields directly rather than through a presenter method.
   */
  private LookupPresenter presenter = new LookupPresenter(this, new LookupRepository(new JsonSerializer()));

  /**
   * Kept so updateCardNumberFormatter can detach the current watcher before attaching its
   * replacement; otherwise the old watcher would stay attached next to the new one.
   */
  private TextWatcher cardNumberFormatWatcher;
  /**
   * Kept for the same reason as cardNumberFormatWatcher, by updateCvcFormatter.
   */
  private TextWatcher cvcFormatWatcher;

  /**
   * Set by onViewCreated and getCardBrandName. The country listener reads it again so a cvc
   * formatter rebuilt after a zip visibility change keeps the brand's length.
   */
  int cvcMaxLength;

  /**
   * Shares the `validations` list; each method that swaps an entry also reassigns
   * `fieldValidations` so the validator sees the current list.
   */
  private FormValidator validator;
  /**
   * Wrapped in an ArrayList in onViewCreated because a bare Arrays.asList list is fixed-size and
   * the later remove/add calls would throw UnsupportedOperationException. It starts with five
   * entries: first name, last name, expiry, zip and card number.
   */
  private List<FieldValidation> validations;
  /**
   * Keyed by country display name in the device's default locale, exactly as shown in the spinner;
   * the placeholder entry is not a key, so looking it up yields null.
   */
  Map<String, CountryInfo> countryMap;
  private FieldValidation cardNumberValidation;
  /**
   * Starts null, like cvcValidation; the first getCardBrandName call removes null, which matches
   * nothing and leaves the list unchanged, then adds the real entry.
   */
  private FieldValidation cardBrandValidation;
  private FieldValidation cvcValidation;
  /**
   * Replaced with a country-specific regex, or dropped from the list, by applyPostalCodeLayout.
   */
  private FieldValidation zipValidation;
  /**
   * Assigned in onCreateView so every later lifecycle method and listener can use it.
   */
  LocalizedStrings stringProvider;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    stringProvider = LocalizedStrings.getInstance();
    View fragRoot = inflater.inflate(R.layout.fragment_wallet_lookup, container, false);
    return fragRoot;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    TextView countryLabel;
    // BEGIN get registration info
    registrationInfo = getActivity().getIntent().getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
    // BEGIN get references to views
    titleView = (TextView) view.findViewById(R.id.title);
    subtitleView = (TextView) view.findViewById(R.id.subtitle);
    countryLabel = (TextView) view.findViewById(R.id.country);
    // lookup text input edittext and placeholder fields
    firstNameInput = (TextInputEditText) view.findViewById(R.id.editText_first_name);
    lastNameInput = (TextInputEditText) view.findViewById(R.id.editText_last_name);
    cardNumberInput = (TextInputEditText) view.findViewById(R.id.editText_card_number);
    expiryInput = (TextInputEditText) view.findViewById(R.id.editText_expiry);
    cvcInput = (TextInputEditText) view.findViewById(R.id.editText_cvc);
    zipInput = (TextInputEditText) view.findViewById(R.id.editText_zip);
    countrySpinner = (Spinner) view.findViewById(R.id.spinner_country);
    // lookup text input layouts
    firstNameLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_firstName);
    lastNameLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_lastName);
    cardNumberLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_cardNumber);
    expiryLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_expiry);
    cvcLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_cvc);
    zipLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_zip);

    continueButton = (Button) view.findViewById(R.id.button_continue);
    // A Spinner is not focusable in touch mode by default; this lets requestFocus from
    // onEditorAction land on it and lets its focus listener fire.
    countrySpinner.setFocusable(true);
    countrySpinner.setFocusableInTouchMode(true);
    // END get references to views

    // BEGIN set font
    Typeface robotoTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
    FontUtil.applyTypeface(firstNameInput, robotoTypeface);
    FontUtil.applyTypeface(lastNameInput, robotoTypeface);
    FontUtil.applyTypeface(cardNumberInput, robotoTypeface);
    FontUtil.applyTypeface(expiryInput, robotoTypeface);
    FontUtil.applyTypeface(cvcInput, robotoTypeface);
    FontUtil.applyTypeface(zipInput, robotoTypeface);

    firstNameLayout.setTypeface(robotoTypeface);
    lastNameLayout.setTypeface(robotoTypeface);
    cardNumberLayout.setTypeface(robotoTypeface);
    expiryLayout.setTypeface(robotoTypeface);
    cvcLayout.setTypeface(robotoTypeface);
    zipLayout.setTypeface(robotoTypeface);
    // END set font

    // BEGIN populate views with localized strings
    titleView.setText(stringProvider.getString(R.string.textTitle_enterCardDetails));
    subtitleView.setText(stringProvider.getString(R.string.textSubtitle_enterCardDetails));
    countryLabel.setText(stringProvider.getString(R.string.textHint_country));
    cardNumberLayout.setHintAnimationEnabled(false);


    LinkSpanHelper.setHint(firstNameLayout, stringProvider.getString(R.string.textHint_firstName));
    LinkSpanHelper.setHint(lastNameLayout, stringProvider.getString(R.string.textHint_lastName));
    LinkSpanHelper.setHint(cardNumberLayout, stringProvider.getString(R.string.textHint_cardNumber));
    LinkSpanHelper.setHint(expiryLayout, stringProvider.getString(R.string.textHint_expiry));
    LinkSpanHelper.setHint(cvcLayout, stringProvider.getString(R.string.textHint_cvv));
    LinkSpanHelper.setHint(zipLayout, stringProvider.getString(R.string.textHint_zip));


    // Sets the title and subtitle again and also gives the continue button its text.
    setTitles(R.string.textTitle_enterCardDetails, R.string.textSubtitle_enterCardDetails, R.string.textHint_button_continue);
    // END populate views with localized strings

    // BEGIN add in formatting and input validation to fields
    firstNameInput.addTextChangedListener(this);
    lastNameInput.addTextChangedListener(this);

    CardBrandDetector cardBrandDetector = new CardBrandDetector(new AssetProvider(getActivity().getApplicationContext()));
    // Reports the detected brand back through getCardBrandName, which rebuilds the card-number and
    // CVC formatters and the CVC and brand checks.
    TextWatcher cardNumberTextWatcher = new CardNumberTextWatcher(cardNumberInput, cardBrandDetector, WalletLookupFragment.this);
    cardNumberInput.addTextChangedListener(cardNumberTextWatcher);
    // BEGIN card number formatter
    int cardNumberMaxLength = getResources().getInteger(R.integer.cardnumber_default_length);
    cardNumberFormatWatcher = ExpiryFormatWatcher.createWatcher(countrySpinner, cardNumberMaxLength, true);
    cardNumberInput.addTextChangedListener(cardNumberFormatWatcher);

    // BEGIN expiry formatter
    final ExpiryTextWatcher expiryTextWatcher = new ExpiryTextWatcher(expiryInput);
    expiryInput.addTextChangedListener(expiryTextWatcher);

    // Added after the card-number watchers, so this fragment's callback runs after theirs on each
    // edit, since a TextView calls its watchers in the order they were added.
    cardNumberInput.addTextChangedListener(this);
    expiryInput.addTextChangedListener(this);
    int expiryMaxLength = getResources().getInteger(R.integer.length_expiry_max);
    TextWatcher expiryFormatWatcher = ExpiryFormatWatcher.createWatcher(cvcInput, expiryMaxLength, false);
    expiryInput.addTextChangedListener(expiryFormatWatcher);

    // BEGIN default cvc formatter
    cvcInput.addTextChangedListener(this);
    int cvcDefaultLength = getResources().getInteger(R.integer.cvc_max_length);
    // Starting value; getCardBrandName overwrites it per brand.
    cvcMaxLength = cvcDefaultLength;
    cvcFormatWatcher = ExpiryFormatWatcher.createWatcher(zipInput, cvcDefaultLength, false);
    cvcInput.addTextChangedListener(cvcFormatWatcher);

    // BEGIN zip input watcher
    zipInput.addTextChangedListener(this);
    // END add in formatting and input validation to fields

    //create validators
    int nameMaxLength = getResources().getInteger(R.integer.length_name_max);
    String cardNumberRegex = stringProvider.getString(R.string.regex_cardNumber);
    Map<ValidationRule, String> firstNameValidationRules = new HashMap<>();
    // Name cannot be blank
    firstNameValidationRules.put(new LengthRule(1, nameMaxLength), stringProvider.getString(R.string.errorText_firstName_length));
    FieldValidation firstNameValidation = new FieldValidation(firstNameLayout, firstNameValidationRules);

    Map<ValidationRule, String> lastNameValidationRules = new HashMap<>();
    lastNameValidationRules.put(new LengthRule(1, nameMaxLength), stringProvider.getString(R.string.errorText_lastName_length));
    FieldValidation lastNameValidation = new FieldValidation(lastNameLayout, lastNameValidationRules);

    Map<ValidationRule, String> expiryValidationRules = new HashMap<>();
    expiryValidationRules.put(new ExpiryRule(), stringProvider.getString(R.string.errorText_expiry));
    FieldValidation expiryValidation = new FieldValidation(expiryLayout, expiryValidationRules);

    Map<ValidationRule, String> zipValidationRules = new HashMap<>();
    // This starting zip check never survives a country choice: applyPostalCodeLayout either
    // replaces it with the country's regex or removes it.
    zipValidationRules.put(new RegexRule(""), stringProvider.getString(R.string.errorText_zip));
    zipValidation = new FieldValidation(zipLayout, zipValidationRules);

    Map<ValidationRule, String> cardNumberValidationRules = new HashMap<>();
    cardNumberValidationRules.put(new RegexRule(cardNumberRegex), stringProvider.getString(R.string.errorText_cardNumber));
    cardNumberValidationRules.put(new CardNumberLuhnRule(cardNumberInput.getText().toString()), stringProvider.getString(R.string.errorText_cardNumber));
    cardNumberValidation = new FieldValidation(cardNumberLayout, cardNumberValidationRules);

    // Brand and CVC checks are not here yet; they join the list on the first getCardBrandName
    // call.
    validations = new ArrayList<>(Arrays.asList(
      firstNameValidation,
      lastNameValidation,
      expiryValidation,
      zipValidation,
      cardNumberValidation)
    );
    validator = new FormValidator(validations);

    //set view focuses
    firstNameInput.setOnFocusChangeListener(WalletLookupFragment.this);
    lastNameInput.setOnFocusChangeListener(WalletLookupFragment.this);
    cardNumberInput.setOnFocusChangeListener(WalletLookupFragment.this);
    countrySpinner.setOnFocusChangeListener(WalletLookupFragment.this);
    expiryInput.setOnFocusChangeListener(WalletLookupFragment.this);
    cvcInput.setOnFocusChangeListener(WalletLookupFragment.this);
    zipInput.setOnFocusChangeListener(WalletLookupFragment.this);

    // Only these two fields route keyboard actions to onEditorAction.
    cardNumberInput.setOnEditorActionListener(WalletLookupFragment.this);
    zipInput.setOnEditorActionListener(WalletLookupFragment.this);

    // BEGIN init continue button
    continueButton.setOnClickListener(WalletLookupFragment.this);
    // Stays disabled until afterTextChanged, onFocusChange or applyPostalCodeLayout finds the form
    // valid.
    continueButton.setEnabled(false);
    // END init continue button

    // BEGIN init scan card icon
    cardNumberInput.setOnTouchListener(this);

    // buildCountryList also fills countryMap, which the selection listener below needs.
    final CountrySpinnerAdapter countryAdapter = new CountrySpinnerAdapter
            (getContext(), R.layout.custom_spinner_country, buildCountryList(), stringProvider);

    countrySpinner.setAdapter(countryAdapter);
    // Position 0 is the placeholder, so the form starts with no country chosen.
    countrySpinner.setSelection(0);
    countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // The selected view can be null, for instance before the spinner has laid out its item.
        if (view != null) {
          TextView selectedTextView = (TextView) view;
          selectedTextView.setTextColor(Color.GRAY);
        }
        // Choosing the placeholder disables the button and marks the spinner with the country
        // error.
        if (position == 0) {
          continueButton.setEnabled(false);
          showCountryError();
        } else {
          // After a real choice the flow continues at expiry with the keyboard shown.
          expiryInput.requestFocus(View.FOCUS_DOWN);
          KeyboardUtils.showKeyboard(expiryInput);
          countrySpinner.setSelection(position);

          // update postal code layout rules based on country selection
          String selectedCountry = countryAdapter.getItem(position);
          // A null entry leaves the zip layout and checks as they were.
          if (countryMap.get(selectedCountry) != null) {
            if (countryMap.get(selectedCountry).postalCodeInfo.isPostalCodeRequired()) {
              // Weights 0.5 and 1.0 show the zip field beside the CVC; 1.0 and 0.0 give the CVC
              // the whole row while zip is hidden.
              applyPostalCodeLayout(0.5f, 1.0f, true, countryMap.get(selectedCountry));
            } else {
              applyPostalCodeLayout(1.0f, 0.0f, false, null);
            }
          }
        }

        // update the cvc formatter with the current cvc length
        updateCvcFormatter(cvcMaxLength);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    countryAdapter.notifyDataSetChanged();

    // watch layout changes of the zip field
    zipInput.getViewTreeObserver().addOnGlobalLayoutListener(new FormLayoutListener(view, validator));

    // send screen view after initial setup
    AnalyticsTracker.getInstance().trackScreenView();

    // Called only after every view, watcher and listener above is wired.
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Precondition: selectedCountry is non-null when isPostalCodeRequired is true, since its
   * countryCode picks the regex. Expiry always gets weight 1; for example, required gives expiry
   * 1, CVC 0.5, zip 1.0, while not required gives expiry 1, CVC 1.0, zip 0 and hides zip.
   */
  final void applyPostalCodeLayout(float cvcWeight, float zipWeight, boolean isPostalCodeRequired, CountryInfo selectedCountry) {
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expiryLayout.getLayoutParams();
    layoutParams.weight = 1f;
    layoutParams = (LinearLayout.LayoutParams) cvcLayout.getLayoutParams();
    layoutParams.weight = cvcWeight;
    layoutParams = (LinearLayout.LayoutParams) zipLayout.getLayoutParams();
    layoutParams.weight = zipWeight;
    if (isPostalCodeRequired) {

      Map<ValidationRule, String> zipValidationRules = new HashMap<>();
      zipValidationRules.put(new RegexRule(PostalCodeRules.getRegex(selectedCountry.countryCode)), stringProvider.getString(R.string.errorText_zip));
      // Remove before re-adding so switching between two countries that need a postal code never
      // leaves two zip checks in the list.
      validations.remove(zipValidation);
      zipValidation = new FieldValidation(zipLayout, zipValidationRules);
      validations.add(zipValidation);
      validator.fieldValidations = validations;
      zipLayout.setVisibility(View.VISIBLE);
      // NEXT moves the keyboard on from CVC to the visible zip field; DONE below ends input at
      // CVC.
      cvcInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    } else {
      zipLayout.setVisibility(View.GONE);
      // Clearing the text makes getViewModel send a null postal code for countries without one.
      zipInput.getText().clear();
      // The zip check stays out of the list until a country that needs a postal code is chosen
      // again.
      validations.remove(zipValidation);
      validator.fieldValidations = validations;
      cvcInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }
    // This path runs only after a real country was picked, so only the validator result decides
    // the button here.
    continueButton.setEnabled(validator.validate(true));
  }

  /**
   * No arguments bundle; the fragment reads its input from the activity intent.
   */
  public static WalletLookupFragment newInstance() {
    WalletLookupFragment mpLookupFragment = new WalletLookupFragment();
    return mpLookupFragment;
  }

  @Override
  public LookupData getViewModel() {
    // split expiry date (MM/yy) into month and year
    String temp[] = (expiryInput.getText().toString()).split("/");
    List<String> expiryList = Arrays.asList(temp);
    new StringBuilder("merchantAppInstanceId in getViewModel = ").append(AppConfig.getInstance().walletInfo.merchantAppInstanceId);

    LookupData.LookupDataBuilder lookupDataBuilder = new LookupData.LookupDataBuilder();
    lookupDataBuilder.firstName = firstNameInput.getText().toString();
    lookupDataBuilder.lastName = lastNameInput.getText().toString();
    lookupDataBuilder.cardNumber = cardNumberInput.getText().toString();
    // Requires a real country; the placeholder has no map entry and this would throw a
    // NullPointerException.
    lookupDataBuilder.countryCode = countryMap.get(countrySpinner.getSelectedItem()).countryCode;
    lookupDataBuilder.expiryMonth = expiryList.get(0);
    lookupDataBuilder.expiryYear = "20" + expiryList.get(1);
    lookupDataBuilder.cvc = cvcInput.getText().toString();
    // An empty zip field becomes null, not an empty string.
    lookupDataBuilder.postalCode = TextUtils.isEmpty(zipInput.getText().toString()) ? null : zipInput.getText().toString();
    lookupDataBuilder.registrationId = registrationInfo.registrationId;
    lookupDataBuilder.email = registrationInfo.email;
    lookupDataBuilder.merchantAppInstanceId = AppConfig.getInstance().walletInfo.merchantAppInstanceId;
    lookupDataBuilder.requestSource = "101";
    return lookupDataBuilder.build();
  }

  @Override
  public void onClick(View view) {
    // Drives the lookup itself: shows progress through the presenter's view, builds CardDetails
    // from the view model, and passes a LookupRequest to the repository. The outcome is handled by
    // the presenter's LookupCallback.
    LookupPresenter presenter = this.presenter;
    AnalyticsTracker.getInstance().trackContinueClick();
    presenter.view.showProgress();
    LookupDataSource repository = presenter.repository;
    LookupData viewModel = presenter.view.getViewModel();
    CardDetails cardDetails = new CardDetails(viewModel.cardNumber, viewModel.expiryMonth, viewModel.expiryYear, viewModel.cvc, viewModel.postalCode, viewModel.countryCode, null);
    repository.lookup(new LookupRequest(cardDetails, viewModel.registrationId, viewModel.referenceId, viewModel.requestSource), presenter.new LookupCallback());
  }

  @Override
  public void showProgress() {
    // Shows the dialog on this fragment's FragmentManager; hideProgress dismisses it without one.
    ProgressDialogFragment.show(getFragmentManager());
  }

  @Override
  public void hideProgress() {
    ProgressDialogFragment.dismiss();
  }

  @Override
  public void showError(String message) {
    showErrorDialog(message);
  }

  @Override
  public void navigateToNext(LookupData lookupData) {
    // Seeded with the current registration data, then overwritten with the lookup's address, card
    // and contact fields. The local variable below shadows the field, which itself stays
    // unchanged; the merged copy goes into the intent.
    MexRegistrationInfo.MexRegistrationInfoBuilder mexRegistrationInfoBuilder = new MexRegistrationInfo.MexRegistrationInfoBuilder(registrationInfo);
    mexRegistrationInfoBuilder.addressLine1 = lookupData.addressLine1;
    mexRegistrationInfoBuilder.addressLine2 = lookupData.addressLine2;
    mexRegistrationInfoBuilder.city = lookupData.city;
    mexRegistrationInfoBuilder.stateCode = lookupData.stateCode;
    mexRegistrationInfoBuilder.region = lookupData.region;
    mexRegistrationInfoBuilder.firstName = lookupData.firstName;
    mexRegistrationInfoBuilder.lastName = lookupData.lastName;
    mexRegistrationInfoBuilder.cardNumber = lookupData.cardNumber;
    mexRegistrationInfoBuilder.expiryMonth = lookupData.expiryMonth;
    mexRegistrationInfoBuilder.expiryYear = lookupData.expiryYear;
    mexRegistrationInfoBuilder.cvc = lookupData.cvc;
    mexRegistrationInfoBuilder.postalCode = lookupData.postalCode;
    mexRegistrationInfoBuilder.requestSource = lookupData.requestSource;
    mexRegistrationInfoBuilder.countryCode = lookupData.countryCode;
    mexRegistrationInfoBuilder.email = lookupData.email;
    mexRegistrationInfoBuilder.phone = lookupData.phone;
    mexRegistrationInfoBuilder.countryCode = lookupData.countryCode;
    MexRegistrationInfo registrationInfo = mexRegistrationInfoBuilder.build();

    getActivity().getIntent().putExtra("REGISTRATION_BUNDLE_EXTRA", registrationInfo);
    // replace with registration fragment
    WalletRegisterFragment registerFragment = WalletRegisterFragment.newInstance();
    // Added to the back stack, so pressing back returns to this form.
    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction()
      .replace(R.id.content, registerFragment)
      .addToBackStack(null);
    commitTransaction(fragmentTransaction);
  }

  /**
   * Both no-ops are required by TextWatcher; only afterTextChanged does work.
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The placeholder is detected by comparing the selected item with its text, so any real
    // country passes the first test.
    continueButton.setEnabled(!countrySpinner.getSelectedItem().equals(stringProvider.getString(R.string.spinner_default_text)) && validator.validate(false));
  }

  // BEGIN on focus changed code to handle errors when focus is lost
  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // Hides the keyboard once the spinner holds focus, since it takes no typed input.
    if ((view.getId() == R.id.country || view.getId() == R.id.spinner_country) && view.hasFocus()) {
      KeyboardUtils.hideKeyboard(view);
    }

    // True while the placeholder is selected, that is, while no country is chosen.
    boolean noCountry = countrySpinner.getSelectedItem().equals(stringProvider.getString(R.string.spinner_default_text));
    // Losing focus revalidates; gaining focus on expiry with no country flags the country, which
    // comes before expiry in the form's flow.
    if (!hasFocus) {
      boolean valid = validator.validate(true);
      continueButton.setEnabled(valid && !noCountry);
    } else if (view.getId() == R.id.editText_expiry && noCountry) {
      showCountryError();
    }
  }
  // END on focus changed

  @Override
  public boolean onEditorAction(TextView textView, int imeOptions, KeyEvent keyEvent) {
    // NEXT moves to the spinner explicitly because it is not a text field the keyboard can advance
    // into.
    if (imeOptions == EditorInfo.IME_ACTION_NEXT) {
      KeyboardUtils.hideKeyboard(textView);
      countrySpinner.requestFocus();
    }
    if (imeOptions == EditorInfo.IME_ACTION_DONE) {
      validator.validate(true);
    }
    // Returning false lets the TextView run its default handling for the action as well.
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set on each resume because the window belongs to the activity and another screen may have
    // changed the mode.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(stringProvider.getString(R.string.title_enter_card));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismisses any progress dialog still showing so it does not outlive this fragment.
    hideProgress();
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    // Only ACTION_UP counts, so a tap triggers at most one launch instead of one per touch event.
    final int focus = MotionEvent.ACTION_UP;
    if (motionEvent.getAction() == focus) {
      // index 2 is the right compound drawable (the scan card icon)
      if (motionEvent.getX() >= (cardNumberInput.getWidth() - cardNumberInput.getCompoundDrawables()[2].getBounds().width())) {
        Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);

        scanIntent.putExtra("io.card.payment.suppressManual", true);
        scanIntent.putExtra("io.card.payment.suppressConfirmation", true);
        scanIntent.putExtra("io.card.payment.keepApplicationTheme", true);
        scanIntent.putExtra("io.card.payment.scanExpiry", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.guideColor", ContextCompat.getColor(getContext(), R.color.switchPrimary));
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCardholderName", true);
        scanIntent.putExtra("io.card.payment.languageOrLocale", AppConfig.getInstance().walletInfo.localeProvider.getLocale().toString());

        // scan
        AnalyticsTracker.getInstance().trackScanStart();
        getActivity().startActivityForResult(scanIntent, 101);
        AnalyticsTracker.getInstance().trackScanEnd();
        // Consuming the touch keeps the field from also handling it; any other touch returns false
        // for normal handling.
        return true;
      }
    }
    return false;
  }

  public void setScannedCardIntent(Intent scanIntent) {

    // Does nothing unless the intent carries a scan result.
    if (scanIntent != null && scanIntent.hasExtra("io.card.payment.scanResult")) {
      CreditCard scanResult = scanIntent.getParcelableExtra("io.card.payment.scanResult");
      // Clearing and then setting the text runs the card-number watchers on the scanned number, so
      // brand detection and formatting apply as if it had been typed.
      cardNumberInput.getText().clear();
      cardNumberInput.setText(scanResult.cardNumber);

      // The expiry field is filled only when the scan reports a valid date; otherwise the typed
      // value stays.
      if (scanResult.isExpiryValid()) {
        expiryInput.getText().clear();
        expiryInput.setText(getActivity().getString(R.string.card_expiration_date, scanResult.expiryMonth, scanResult.expiryYear));
      }
      String cardholderName;
      if (scanResult.cardholderName != null) {
        cardholderName = scanResult.cardholderName;
      }
    }
  }

  final void showErrorDialog(String message) {
    // Each call builds and shows a new dialog with the shared title and the given message.
    ErrorDialog.ErrorDialogBuilder errorDialogBuilder = new ErrorDialog.ErrorDialogBuilder(getContext(), "mexErrorDialog");
    errorDialogBuilder.title = stringProvider.getString(R.string.error_dialog_title);
    errorDialogBuilder.message = message;
    errorDialogBuilder.listener = new ErrorDialogListener();
    errorDialogBuilder.build().show();
  }

  @Override
  public void getCardBrandName(CardBrandInfo cardBrandInfo) {
    String brand = null;
    String regex = null;
    Map<ValidationRule, String> cardNumberValidationRules = new HashMap<>();
    Map<ValidationRule, String> cvcValidationRules = new HashMap<>();
    List<Integer> validLengths = null;
    // The resource default, kept when no brand or no brand lengths are known.
    int cardNumberMaxLength = getResources().getInteger(R.integer.cardnumber_default_length);
    if (cardBrandInfo == null) {
      regex = stringProvider.getString(R.string.regex_cardNumber);
      cvcValidationRules.put(new RegexRule(getString(R.string.regex_cvv)), stringProvider.getString(R.string.errorText_cvv));
      cvcMaxLength = getResources().getInteger(R.integer.cvc_max_length);
    } else {
      // brand and regex stay null when no brand is known and are passed as such to CardBrandRule.
      brand = cardBrandInfo.brandName;
      regex = cardBrandInfo.regex;
      validLengths = cardBrandInfo.cardLengths;
      // Without lengths no CardNumberRule is added and the default maximum stays.
      if (validLengths != null && !validLengths.isEmpty()) {
        cardNumberValidationRules.put(new CardNumberRule(validLengths), stringProvider.getString(R.string.errorText_cardNumber));
      }

      int min_cvc_length = cardBrandInfo.cvcLength;
      int max_cvc_length = cardBrandInfo.cvcLength;
      cvcMaxLength = cardBrandInfo.cvcLength;
      cvcValidationRules.put(new LengthRule(min_cvc_length, max_cvc_length), stringProvider.getString(R.string.errorText_cvv));
      if (validLengths != null && !validLengths.isEmpty()) {
        cardNumberMaxLength = Collections.max(validLengths);
      }
    }

    updateCardNumberFormatter(cardNumberMaxLength);
    updateCvcFormatter(cvcMaxLength);
    Intent intent = getActivity().getIntent();
    // The "paymentMethod" intent flag decides which allowed network list the brand is checked
    // against.
    if (intent.getBooleanExtra("paymentMethod", false)) {
      cardNumberValidationRules.put(new CardBrandRule(brand, regex, AppConfig.getInstance().walletInfo.paymentMethodNetworks.getAllowedNetworkTypes()), stringProvider.getString(R.string.errorText_card_brand_not_supported));
    } else {
      cardNumberValidationRules.put(new CardBrandRule(brand, regex, AppConfig.getInstance().walletInfo.cardNetworks.getAllowedNetworkTypes()), stringProvider.getString(R.string.errorText_card_brand_not_supported));
    }
    // Old CVC and brand entries are removed before their replacements are added, so each appears
    // once.
    validations.remove(cvcValidation);
    cvcValidation = new FieldValidation(cvcLayout, cvcValidationRules);
    validations.add(cvcValidation);

    validations.remove(cardBrandValidation);
    cardBrandValidation = new FieldValidation(cardNumberLayout, cardNumberValidationRules);
    validations.add(cardBrandValidation);
    validator.fieldValidations = validations;
  }

  private void updateCardNumberFormatter(int maxLength) {
    // Detach first so only one card-number format watcher is ever attached.
    cardNumberInput.removeTextChangedListener(cardNumberFormatWatcher);
    cardNumberFormatWatcher = ExpiryFormatWatcher.createWatcher(countrySpinner, maxLength, true);
    cardNumberInput.addTextChangedListener(cardNumberFormatWatcher);
  }

  private List<String> buildCountryList() {
    List<String> countries = new ArrayList<>();
    // Rebuilt on every call, so it always matches the list returned.
    countryMap = new HashMap<>();
    int i = 0;
    for (CountryInfo countryInfo : AppConfig.getInstance().walletInfo.countries) {
      Locale locale = new Locale("", countryInfo.countryCode);
      // The index i always equals the list size, so this appends.
      countries.add(i++, locale.getDisplayCountry());
      // Two codes with the same display name would keep one map entry but two list rows.
      countryMap.put(locale.getDisplayCountry(), countryInfo);
    }
    // Sorted before the placeholder is inserted so it stays first. For example, codes "DE" and
    // "FR" in an English locale become [placeholder, "France", "Germany"]; an empty country list
    // yields only the placeholder.
    Collections.sort(countries);
    countries.add(0, stringProvider.getString(R.string.spinner_default_text));
    return countries;
  }

  final void setTitles(int titleResId, int subtitleResId, int buttonResId) {
    titleView.setText(stringProvider.getString(titleResId));
    subtitleView.setText(stringProvider.getString(subtitleResId));
    continueButton.setText(stringProvider.getString(buttonResId));
  }

  final void updateCvcFormatter(int maxLength) {
    cvcInput.removeTextChangedListener(cvcFormatWatcher);
    // The flag is true whenever zip is not visible, so it must run after applyPostalCodeLayout has
    // changed the zip visibility.
    cvcFormatWatcher = ExpiryFormatWatcher.createWatcher(zipInput, maxLength, zipLayout.getVisibility() == View.VISIBLE ? false : true);
    cvcInput.addTextChangedListener(cvcFormatWatcher);
  }

  final void showCountryError() {
    // The selected item view can be null before the spinner has laid it out, in which case no
    // error is shown; onItemSelected turns the text grey again on the next choice.
    TextView view = (TextView) countrySpinner.getSelectedView();
    if (view != null) {
      view.setError(stringProvider.getString(R.string.errorText_country));
      view.setTextColor(Color.RED);
    }
  }

}
