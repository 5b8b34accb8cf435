/*
 * Runs a registration form that collects account details (email, phone with country code,
 * password) and payment card details (names, optional national ID, card number, expiry, CVC,
 * postal code, card country), checks them as the user types, and passes submission to a
 * RegisterPresenter. onCreateView creates the presenter, and onViewCreated binds the views, fills
 * both country spinners and registers this class as text, focus, touch and editor listener. It
 * also builds the FieldValidation list that a FormValidator checks. Country selection and card
 * brand detection later swap entries in that shared list and reassign validator.validations.
 * Step-up results come back through onActivityResult under request code 901, which
 * navigateForStepUpAuthentication sets as the target request code.
 */
package com.sylatix.mp.checkout;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mc.utils.DeviceFingerprintInfoProviderImpl;
import com.sylatix.mp.checkout.merchant.R;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A {@link Fragment} to facilitate user registration and payment card submission.
 */

public final class RegisterNewAccountFragment extends MvpFragment implements TextWatcher,
        View.OnClickListener,
        View.OnFocusChangeListener,
        View.OnTouchListener,
        TextView.OnEditorActionListener, RegisterView, CardNumberTextWatcher.CardBrandListener {

    TextInputEditText cvcEditText;
    TextInputEditText zipEditText;
    private TextInputEditText cardNumberEditText;
    Spinner phoneCountrySpinner;

    private static final String TAG = "RegisterNewAccountFragment";
    LocalizedStrings strings;
    Spinner countrySpinner;
    private TextView termsTextView;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout nationalIdLayout;
    private TextInputLayout expiryLayout;
    private TextInputEditText firstNameEditText;
    private TextInputEditText lastNameEditText;
    private TextInputEditText nationalIdEditText;
    TextInputEditText expiryEditText;
    private TextInputLayout cardNumberLayout;
    private TextInputLayout cvcLayout;
    private TextInputLayout zipLayout;
    Button continueButton;
    EditText countryCodeEditText;
    private TextInputLayout emailLayout;
    private TextInputLayout phoneLayout;
    private TextInputLayout passwordLayout;
    private ImageView logoImageView;
    FormValidator validator;
    /**
     * Static, so it is shared by every instance and outlives a recreated fragment: onStop writes
     * the scroll offset and onResume restores it.
     */
    private static int savedScrollY;
    private ScrollView scrollView;
    EditText emailEditText;
    EditText phoneEditText;
    EditText passwordEditText;
    SwitchCompat expressCheckoutSwitch;
    private String transactionId;
    private String checkoutResourceUrl;
    private String pairingTransactionId;
    /**
     * Phone country names, filled by PostalCodeRules.loadPhoneCountries in the same order as
     * countryCodes; code elsewhere pairs the two lists by index and reads the phone spinner
     * position into this list.
     */
    List<String> countryNames;
    private boolean paymentAdded = false;
    /**
     * Maps each card country's display name to its CountryInfo; it is rebuilt by
     * buildCountryNames, and its keys must equal the card spinner's items because lookups use the
     * selected item text.
     */
    Map<String, CountryInfo> countryMap;
    /**
     * Set once the step-up failure dialog is shown; it stops onCountrySelected from moving focus
     * to expiry and makes onViewCreated hide the keyboard.
     */
    boolean stepUpFailedShown;
    /**
     * The same list instance that FormValidator holds; applyZipLayout, getCardBrandName and the
     * national ID setup add and remove entries here, then reassign validator.validations.
     */
    private List<FieldValidation> validations;
    /**
     * These three hold the current zip, CVC and card brand entries so they can be removed from
     * validations before replacements are added.
     */
    private FieldValidation zipValidation;
    private FieldValidation cvcValidation;
    private FieldValidation cardBrandValidation;
    List<String> countryCodes;
    private TextInputLayout countryCodeLayout;
    MexRegistrationInfo registrationInfo;
    /**
     * Its regexRule is replaced whenever the phone country changes, so phone validation always
     * follows the chosen country.
     */
    InputValidator phoneValidator;
    PhoneValidator phoneFormatter;
    /**
     * Both watchers are kept so the old instance can be removed before a new one with a different
     * length is attached.
     */
    private TextWatcher cardNumberWatcher;
    private TextWatcher cvcWatcher;
    /**
     * Created in onCreateView, once the fragment is attached, so getActivity() is available. The
     * contexts the repositories use come from the session's merchant config.
     */
    private RegisterPresenter presenter;
    /**
     * Starts at the resource default in onViewCreated and is overwritten by getCardBrandName with
     * the detected brand's CVC length.
     */
    int cvcMaxLength;

    /**
     * Plain factory; the fragment takes no arguments, and everything it needs is read later from
     * the activity intent and the session.
     */
    static RegisterNewAccountFragment newInstance() {
        RegisterNewAccountFragment result;
        result = new RegisterNewAccountFragment();
        return result;
    }

    /**
     * Builds a link span that replaces R.id.content with a TermsAndConditionFragment for the given
     * URL and adds the change to the back stack, so Back returns to the filled form.
     */
    private ClickableSpan createTermsSpan(final String url, final String termsLabel) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String title = strings.getString(R.string.privacy_policy_title);
                // The title defaults to the privacy policy title; only a label equal to the
                // localized terms text switches it, so the terms link gets the terms title and the
                // policy link keeps the default.
                if (termsLabel.equals(strings.getString(R.string.register_new_wallet_card_termsandcond_terms))) {
                    title = strings.getString(R.string.terms_and_condition_title);
                }
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content,
                        TermsAndConditionFragment.newInstance(url, title))
                        .addToBackStack(null)
                        .commit();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreateView can run again on the same instance when it returns from the back stack; the
        // check keeps the existing presenter and whatever state it holds.
        if (presenter == null) {
            presenter = new RegisterPresenter(this,
                    new JsonMapper(new JsonSerializer()),
                    new CardRepository(AppConfig.getInstance().session.merchantConfig.getContext()),
                    new ErrorMapper(ActivityUtil.from(getActivity())),
                    AppConfig.getInstance().session.checkoutRequest,
                    new DeviceInfoHelper(new DeviceFingerprintInfoProviderImpl(),
                            AppConfig.getInstance().session.merchantConfig.getContext()));
        }
        strings = LocalizedStrings.getInstance();
        // True when the activity was started to add a payment method; onClick reads it through
        // isPaymentAdded to skip fingerprint enrolment.
        paymentAdded = getActivity().getIntent()
                .getBooleanExtra("paymentMethod", false);

        return inflater.inflate(R.layout.fragment_register_new_account, container, false);
    }

    @Override
    public void onStop() {
        // Saved here rather than in onPause so the offset reflects the last visible state before
        // another fragment replaces this one.
        savedScrollY = scrollView.getScrollY();
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(getView());
    }

    public void setRegisterButtonClickable(boolean flag) {
        continueButton.setClickable(flag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resize mode shrinks the window when the keyboard opens, which lets the scroll view reach
        // fields under it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The host must be one of these two activity types; any other host makes the cast throw
        // ClassCastException.
        ActionBar supportActionBar = (getActivity() instanceof MexRecognizedActivity) ?
                ((MexRecognizedActivity) getActivity()).getSupportActionBar() :
                ((MexUnrecognizedActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(strings.getString(R.string.title_masterpass_registration));
        }
        // Zero means nothing to restore. Posting defers scrollTo until after layout, when the
        // content has a height to scroll into.
        if (savedScrollY != 0) {
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, savedScrollY);
                }
            });
        }
        AnalyticsTracker.getInstance().trackRegistrationScreenView();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        // Read without a null check and used all through this method, so the activity must be
        // started with this extra.
        registrationInfo = getActivity().getIntent().getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subTitle = (TextView) view.findViewById(R.id.subtitle);
        TextView accountTitle = (TextView) view.findViewById(R.id.account_tile_subtitle);
        TextView cardTitle = (TextView) view.findViewById(R.id.card_tile_subtitle);
        emailEditText = (EditText) view.findViewById(R.id.editText_email_address);
        phoneEditText = (EditText) view.findViewById(R.id.editText_phone_number);
        passwordEditText = (EditText) view.findViewById(R.id.editText_password);
        countryCodeLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_country_code);
        emailLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_emailAddress);
        phoneLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_phoneNumber);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_masterpassPassword);
        termsTextView = (TextView) view.findViewById(R.id.textview_tnc_and_pp_description);
        logoImageView = (ImageView) view.findViewById(R.id.logo_masterpass);
        expressCheckoutSwitch = (SwitchCompat) view.findViewById(R.id.express_checkout_switch);
        TextView expressTitle = (TextView) view.findViewById(R.id.express_checkout_title);
        TextView expressDescription = (TextView) view.findViewById(R.id.express_checkout_description);
        TextView registerNewAccountTermsTitle = (TextView) view.findViewById(R.id.register_new_account_terms_title);
        LinearLayout expressCheckoutLayout = (LinearLayout) view.findViewById(R.id.express_checkout_layout);
        phoneCountrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        countryCodeEditText = (EditText) view.findViewById(R.id.country_code);
        TextView countryLabel = (TextView) view.findViewById(R.id.country);

        firstNameEditText = (TextInputEditText) view.findViewById(R.id.editText_first_name);
        lastNameEditText = (TextInputEditText) view.findViewById(R.id.editText_last_name);
        nationalIdEditText = (TextInputEditText) view.findViewById(R.id.editText_national_id_number);
        cardNumberEditText = (TextInputEditText) view.findViewById(R.id.editText_card_number);
        expiryEditText = (TextInputEditText) view.findViewById(R.id.editText_expiry);
        cvcEditText = (TextInputEditText) view.findViewById(R.id.editText_cvc);
        zipEditText = (TextInputEditText) view.findViewById(R.id.editText_zip);
        countrySpinner = (Spinner) view.findViewById(R.id.spinner_country);
        nationalIdLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_national_id_number);
        firstNameLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_firstName);
        lastNameLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_lastName);
        cardNumberLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_cardNumber);
        expiryLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_expiry);
        cvcLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_cvc);
        zipLayout = (TextInputLayout
                ) view.findViewById(R.id.textInputLayout_zip);
        continueButton = (Button) view.findViewById(R.id.button_continue);
        scrollView = (ScrollView) view.findViewById(R.id.register_new_account_scrollview);
        final ImageButton infoBtn = (ImageButton) view.findViewById(R.id.infoBtn);
        // Fresh lists for each view creation, so a recreated view does not append a second copy of
        // the phone countries.
        countryNames = new LinkedList<>();
        countryCodes = new LinkedList<>();

        title.setText(strings.getString(R.string.register_new_wallet_title));
        subTitle.setText(strings.getString(R.string.register_new_wallet_text));

        accountTitle.setText(strings.getString(R.string.register_new_wallet_account_title).toUpperCase());
        cardTitle.setText(strings.getString(R.string.register_new_wallet_card_title).toUpperCase());

        countryLabel.setText(strings.getString(R.string.textHint_country));

        // One Roboto typeface from the app assets is shared by every input and its floating label.
        AssetManager assetManager = getResources().getAssets();
        Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf");

        FontUtil.applyTypeface(emailEditText, typeface);
        FontUtil.applyTypeface(phoneEditText, typeface);
        FontUtil.applyTypeface(passwordEditText, typeface);
        FontUtil.applyTypeface(countryCodeEditText, typeface);
        FontUtil.applyTypeface(firstNameEditText, typeface);
        FontUtil.applyTypeface(lastNameEditText, typeface);
        FontUtil.applyTypeface(nationalIdEditText, typeface);
        FontUtil.applyTypeface(cardNumberEditText, typeface);
        FontUtil.applyTypeface(expiryEditText, typeface);
        FontUtil.applyTypeface(cvcEditText, typeface);
        FontUtil.applyTypeface(zipEditText, typeface);

        firstNameLayout.setTypeface(typeface);
        countryCodeLayout.setTypeface(typeface);
        lastNameLayout.setTypeface(typeface);
        nationalIdLayout.setTypeface(typeface);
        cardNumberLayout.setTypeface(typeface);
        expiryLayout.setTypeface(typeface);
        cvcLayout.setTypeface(typeface);
        zipLayout.setTypeface(typeface);
        phoneLayout.setTypeface(typeface);
        emailLayout.setTypeface(typeface);
        passwordLayout.setTypeface(typeface);

        LinkSpanHelper.setHint(countryCodeLayout, strings.getString(R.string.phone_number));
        LinkSpanHelper.setHint(emailLayout, strings.getString(R.string.textHint_emailAddress));
        LinkSpanHelper.setHint(passwordLayout, strings.getString(R.string.masterpass_password));

        LinkSpanHelper.setHint(firstNameLayout, strings.getString(R.string.textHint_firstName));
        LinkSpanHelper.setHint(lastNameLayout, strings.getString(R.string.textHint_lastName));
        LinkSpanHelper.setHint(nationalIdLayout, strings.getString(R.string.textHint_nationalId));
        LinkSpanHelper.setHint(cardNumberLayout, strings.getString(R.string.textHint_cardNumber));
        LinkSpanHelper.setHint(expiryLayout, strings.getString(R.string.textHint_expiry));
        LinkSpanHelper.setHint(cvcLayout, strings.getString(R.string.textHint_cvv));
        LinkSpanHelper.setHint(zipLayout, strings.getString(R.string.textHint_zip));

        expressTitle.setText(strings.getString(R.string.express_checkout).toUpperCase());
        expressDescription.setText(strings.getString(R.string.register_new_wallet_card_express_checkout_text));
        termsTextView.setText(strings.getString(R.string.register_new_wallet_card_termsandcond_text));
        registerNewAccountTermsTitle.setText(strings.getString(R.string.terms_and_condition_title).toUpperCase());

        // The express checkout block is hidden when the merchant config disables it; otherwise the
        // switch starts in the state set by FeatureFlags.
        if (!AppConfig.getInstance().session.merchantConfig.isExpressCheckoutEnabled()) {
            expressCheckoutLayout.setVisibility(View.GONE);
        } else {
            expressCheckoutSwitch.setChecked(FeatureFlags.isExpressCheckoutDefaultOn());
        }

        continueButton.setText(strings.getString(R.string.text_register));
        continueButton.setOnClickListener(this);
        // Continue starts disabled until validation passes. The country code field is read-only
        // because its text comes from the phone country spinner.
        continueButton.setEnabled(false);
        countryCodeEditText.setEnabled(false);

        // First name gets focus and the keyboard so typing can start at once; onViewCreated hides
        // it again if a step-up failure was shown.
        firstNameEditText.requestFocus();
        KeyboardUtils.showKeyboard(firstNameEditText);

        // Shows an informational dialog about express checkout using the vanilla dialog style and
        // a plain done button.
        infoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MexDialog.ErrorDialogBuilder builder = new MexDialog.ErrorDialogBuilder(getContext(), "vanillaDialog");
                builder.title = strings.getString(R.string.express_checkout_title);
                builder.message = strings.getString(R.string.express_checkout_info);
                builder.positiveButtonText = strings.getString(R.string.button_done);
                builder.listener = new ErrorDialogListener();
                builder.build().show();
            }
        });

        //Disable keyboard pop-up from opening on Touch event
        phoneCountrySpinner.setOnTouchListener(this);
        countrySpinner.setOnTouchListener(this);

        // Fills countryNames and countryCodes in parallel and populates the phone spinner; the
        // setSelection and listener below depend on these lists being in the spinner's order.
        PostalCodeRules.loadPhoneCountries(getActivity(), countryNames, countryCodes, phoneCountrySpinner);

        // The phone country spinner has no placeholder entry. A registrationInfo.country missing
        // from countryNames leaves the selection and the country code below as they are.
        phoneCountrySpinner.setSelection(countryNames.indexOf(registrationInfo.country), false);

        // A phone country change puts its code in the code field, swaps the validator's regex and
        // the formatter's regex and national prefix for that country, and then revalidates the
        // whole form.
        phoneCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                       final long id) {
                if (view != null) {
                    ((TextView) view).setTextColor(Color.GRAY);
                }

                // Passing true sends onCountrySelected down the phone branch, which never treats
                // position 0 as a placeholder.
                onCountrySelected((ArrayAdapter) phoneCountrySpinner.getAdapter(), position, true);
                phoneValidator.regexRule =
                        new RegexRule(PostalCodeRules.getPhoneNumberRegex(countryNames.get(position)));
                phoneFormatter.updateRules(PostalCodeRules.getPhoneNumberRegex(countryNames.get(position)),
                        PostalCodeRules.getNationalPrefix(countryNames.get(position)));
                // Uses validate(true), the same argument as on focus loss, whereas per-keystroke
                // checks in afterTextChanged pass false.
                continueButton.setEnabled(validator.validate(true));
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // The contains check keeps indexOf from returning -1 and failing in countryCodes.get.
        if (countryNames.contains(registrationInfo.country)) {
            countryCodeEditText.setText(countryCodes.get(countryNames.indexOf(registrationInfo.country)));
        }

        // buildCountryNames also rebuilds countryMap, and its item 0 is the placeholder text, so
        // selecting 0 shows the prompt rather than a real country.
        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(getContext(),
                R.layout.custom_spinner_country, buildCountryNames(), strings);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setSelection(0, false);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                                       final long id) {
                if (view != null) {
                    ((TextView) view).setTextColor(Color.GRAY);
                }

                // Position 0 disables continue and marks the spinner in error. The CVC watcher is
                // then rebuilt because the country may have shown or hidden the zip field, which
                // changes its last argument.
                onCountrySelected((ArrayAdapter) countrySpinner.getAdapter(), position, false);
                updateCvcFormat(cvcMaxLength);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // The account fields share this class's focus and text callbacks, so leaving or editing
        // any of them refreshes the continue button.
        emailEditText.setOnFocusChangeListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnFocusChangeListener(this);
        emailEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);

        //Focus changes
        firstNameEditText.setOnFocusChangeListener(this);
        lastNameEditText.setOnFocusChangeListener(this);
        nationalIdEditText.setOnFocusChangeListener(this);
        cardNumberEditText.setOnFocusChangeListener(this);
        countrySpinner.setOnFocusChangeListener(this);
        expiryEditText.setOnFocusChangeListener(this);
        cvcEditText.setOnFocusChangeListener(this);
        zipEditText.setOnFocusChangeListener(this);

        //Text Watchers
        firstNameEditText.addTextChangedListener(this);
        lastNameEditText.addTextChangedListener(this);
        nationalIdEditText.addTextChangedListener(this);

        // Making the spinner focusable lets it enter the focus chain, so onFocusChange can hide
        // the keyboard when it is reached.
        countrySpinner.setFocusable(true);
        countrySpinner.setFocusableInTouchMode(true);

        // Three watchers run on the card number in the order added: brand detection, which calls
        // back into getCardBrandName; the length watcher that targets the card country spinner;
        // and this class's button refresh.
        cardNumberEditText.addTextChangedListener(new CardNumberTextWatcher(
                cardNumberEditText,
                new CardBrandDetector(new AssetProvider(getActivity().getApplicationContext())),
                this));
        // ExpiryFormatWatcher.create gets the next field in entry order and a length: card number
        // then country, expiry then CVC, CVC then zip.
        cardNumberWatcher = ExpiryFormatWatcher
                .create(countrySpinner, getResources().getInteger(R.integer.cardnumber_default_length), true);
        cardNumberEditText.addTextChangedListener(
                cardNumberWatcher);
        cardNumberEditText.addTextChangedListener(this);

        expiryEditText.addTextChangedListener(new ExpiryTextWatcher(expiryEditText));
        expiryEditText.addTextChangedListener(this);
        expiryEditText.addTextChangedListener(ExpiryFormatWatcher.create(
                cvcEditText, getResources().getInteger(R.integer.length_expiry_max), false));
        cvcEditText.addTextChangedListener(this);
        cvcMaxLength = getResources().getInteger(R.integer.cvc_max_length);
        // The flag is true while the zip field is not visible; updateCvcFormat recomputes the same
        // expression after the country changes that visibility.
        cvcWatcher = ExpiryFormatWatcher
                .create(zipEditText, cvcMaxLength, zipLayout.getVisibility() != View.VISIBLE);
        cvcEditText.addTextChangedListener(
                cvcWatcher);
        zipEditText.addTextChangedListener(this);

        //Touch Events
        cardNumberEditText.setOnTouchListener(this);

        // Both name fields share one maximum length, and their LengthRule minimum of 1 makes them
        // required.
        int firstLastNameMaxLength =
                getResources().getInteger(R.integer.length_name_max);

        String emailRegex = this.strings.getString(R.string.regex_email);
        String cardNumberRegex = this.strings.getString(R.string.regex_cardNumber);

        List<FieldValidation> moreValidations = new ArrayList<>(3);

        // The phone rules start from two sources: the validator uses registrationInfo.country, the
        // formatter uses FeatureFlags.getCountry(). The phone spinner listener replaces both once
        // it reports a selection.
        phoneValidator = new InputValidator(
                new RegexRule(emailRegex),
                new RegexRule(PostalCodeRules.getPhoneNumberRegex(registrationInfo.country)));
        phoneFormatter = new PhoneValidator(PostalCodeRules.getPhoneNumberRegex(FeatureFlags.getCountry()),
                PostalCodeRules.getNationalPrefix(FeatureFlags.getCountry()));

        Map<ValidationRule, String> firstNameRules = new HashMap<>();
        firstNameRules.put(new LengthRule(1, firstLastNameMaxLength),
                this.strings.getString(R.string.errorText_firstName_length));
        FieldValidation firstNameValidation = new FieldValidation(firstNameLayout, firstNameRules);

        Map<ValidationRule, String> lastNameRules = new HashMap<>();
        lastNameRules.put(new LengthRule(1, firstLastNameMaxLength),
                this.strings.getString(R.string.errorText_lastName_length));
        FieldValidation lastNameValidation = new FieldValidation(lastNameLayout, lastNameRules);

        Map<ValidationRule, String> phoneRules = new HashMap<>();
        // The phone field carries two rules, each with its own message. The code layout is also
        // passed in so both halves of the phone input share the field's result.
        phoneRules.put(phoneFormatter,
                this.strings.getString(R.string.errorText_phone_leading_zero));
        phoneRules.put(phoneValidator,
                this.strings.getString(R.string.errorText_invalid_international_phone_number));
        FieldValidation phoneValidation = new FieldValidation(phoneLayout, phoneRules, countryCodeLayout);

        Map<ValidationRule, String> emailRules = new HashMap<>();
        emailRules.put(new RegexRule(emailRegex),
                this.strings.getString(R.string.errorText_email));
        FieldValidation emailValidation = new FieldValidation(emailLayout, emailRules);

        Map<ValidationRule, String> passwordRules = new HashMap<>();
        // Localized pieces keyed by fixed names; PasswordPolicyRule receives them with the policy
        // from FeatureFlags to build its messages.
        Map<String, String> localizedWords = new HashMap<>();
        localizedWords.put("ERROR_MESSAGE_GENERIC",
                this.strings.getString(R.string.error_password_policy_generic_message));
        localizedWords.put("ERROR_MESSAGE_SPECIAL_CHARACTER",
                this.strings.getString(R.string.error_password_policy_symbols));
        localizedWords.put("ERROR_MESSAGE_ALPHA_NUMERIC",
                this.strings.getString(R.string.error_password_policy_letters_or_numbers));
        localizedWords.put("AND",
                this.strings.getString(R.string.error_password_policy_and));
        localizedWords.put("ERROR_MESSAGE_MAX_LENGTH",
                this.strings.getString(R.string.error_password_max_limit));
        localizedWords.put("ERROR_MESSAGE_MAX_REPEATED_CHARACTER",
                this.strings.getString(R.string.error_password_policy_repeating_char));
        localizedWords.put("ERROR_MESSAGE_MIN_LENGTH",
                this.strings.getString(R.string.error_password_min_limit));
        localizedWords.put("ERROR_MESSAGE_SPACE",
                this.strings.getString(R.string.error_password_policy_contain_space));

        passwordRules.put(new PasswordPolicyRule(FeatureFlags.getPasswordPolicy(),
                localizedWords), this.strings.getString(R.string.errorText_password));
        FieldValidation passwordValidation = new FieldValidation(passwordLayout, passwordRules);
        moreValidations.add(new FieldValidation(passwordLayout, passwordRules));

        Map<ValidationRule, String> expiryRules = new HashMap<>();
        expiryRules.put(new ExpiryRule(), this.strings.getString(R.string.errorText_expiry));
        FieldValidation expiryValidation = new FieldValidation(expiryLayout, expiryRules);

        Map<ValidationRule, String> zipRules = new HashMap<>();
        zipRules.put(new RegexRule(""), this.strings.getString(R.string.errorText_zip));
        zipValidation = new FieldValidation(zipLayout, zipRules);

        Map<ValidationRule, String> cardNumberRules = new HashMap<>();
        cardNumberRules.put(new RegexRule(cardNumberRegex),
                this.strings.getString(R.string.errorText_cardNumber));
        cardNumberRules.put(new CardNumberLuhnRule(cardNumberEditText.getText().toString()),
                this.strings.getString(R.string.errorText_cardNumber));
        FieldValidation cardNumberValidation = new FieldValidation(cardNumberLayout, cardNumberRules);

        // All fields checked by the FormValidator; the CVC and brand entries are added later by
        // getCardBrandName, and the zip entry changes with the country.
        validations = new ArrayList<>(Arrays.asList(firstNameValidation, lastNameValidation,
                phoneValidation, emailValidation, passwordValidation, expiryValidation, zipValidation,
                cardNumberValidation));

        moreValidations.addAll(validations);
        validations.addAll(moreValidations);

        validator = new FormValidator(validations);

        // The merchant logo is fetched through the presenter's loader with a presenter callback,
        // so the image arrives asynchronously.
        presenter.logoLoader.load(registrationInfo.merchantLogoUrl, presenter.new LogoCallback());

        // A known email is filled in, and when a country is also known the card country spinner is
        // reset to the placeholder at index 0.
        if (!TextUtils.isEmpty(registrationInfo.email)) {
            emailEditText.setText(registrationInfo.email);
            if (!TextUtils.isEmpty(registrationInfo.country)) {
                countrySpinner.setSelection(0);
            }
        }
        // A known phone number is filled in and checked against the regex of the country from the
        // registration info.
        if (!TextUtils.isEmpty(registrationInfo.phoneNumber)) {
            phoneEditText.setText(registrationInfo.phoneNumber);
            phoneValidator.regexRule =
                    new RegexRule(PostalCodeRules.getPhoneNumberRegex(registrationInfo.country));
        }

        // The first argument to focusOn is disabled. A lookup by phone locks the phone field and
        // the card country spinner and moves focus to email; any other non-null source locks email
        // and focuses phone.
        if (registrationInfo.lookupSource != null) {
            if ("phoneFromWalletLookUp".equalsIgnoreCase(registrationInfo.lookupSource)) {
                countrySpinner.setEnabled(false);
                focusOn(phoneEditText, phoneLayout, emailEditText);
            } else {
                focusOn(emailEditText, emailLayout, phoneEditText);
            }
        }

        // The localized template takes the terms label and policy label as format arguments. The
        // spans are then attached where each label's text occurs in the result, making only those
        // words clickable.
        String buildText = String.format(this.strings
                        .getString(R.string.register_new_wallet_card_termsandcond_text),
                this.strings.getString(R.string.register_new_wallet_card_termsandcond_terms),
                this.strings.getString(R.string.register_new_wallet_card_termsandcond_policy));

        SpannableString spannableString = new SpannableString(buildText);
        LinkSpanHelper.setClickableSpan(spannableString,
                this.strings.getString(R.string.register_new_wallet_card_termsandcond_terms),
                createTermsSpan(FeatureFlags.getTermsUrl(),
                        this.strings.getString(R.string.register_new_wallet_card_termsandcond_terms)));
        LinkSpanHelper.setColor(spannableString, this.strings.getString(R.string.register_new_wallet_card_termsandcond_terms),
                ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        LinkSpanHelper.setClickableSpan(spannableString,
                this.strings.getString(R.string.register_new_wallet_card_termsandcond_policy),
                createTermsSpan(FeatureFlags.getPrivacyPolicyUrl(),
                        this.strings.getString(R.string.register_new_wallet_card_termsandcond_policy)));
        LinkSpanHelper.setColor(spannableString,
                this.strings.getString(R.string.register_new_wallet_card_termsandcond_policy),
                ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        termsTextView.setText(spannableString);
        // LinkMovementMethod is what lets a TextView pass taps on ClickableSpans to their onClick.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The input type and transformation both mask the password; the editor action listener
        // validates the form when Done is pressed.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEditText.setOnEditorActionListener(this);

        passwordEditText.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(view, validator));

        // National ID fields exist only for some countries, chosen by FeatureFlags.getCountry().
        // When required, the field is shown, validated by the country's regex, put after last name
        // in focus order and formatted as the user types.
        NationalIdProperties nationalIdProperties = FeatureFlags.getNationalIdProperties(FeatureFlags.getCountry());
        if (nationalIdProperties != null) {
            if (nationalIdProperties.isNationalIDRequired()) {
                nationalIdLayout.setVisibility(View.VISIBLE);

                Map<ValidationRule, String> nationalIdRules = new HashMap<>();
                nationalIdRules.put(
                        new RegexRule(nationalIdProperties.getNationalIDRegex()),
                        this.strings.getString(R.string.errorText_national_id));
                FieldValidation nationalIdValidation = new FieldValidation(nationalIdLayout, nationalIdRules);
                validations.add(nationalIdValidation);
                // The same list instance is reassigned, in line with how the other validation
                // changes in this class update the validator.
                validator.validations = validations;

                lastNameEditText.setNextFocusForwardId(R.id.editText_national_id_number);
                nationalIdEditText.addTextChangedListener(
                        NationalIdUtils.createFormatter(nationalIdProperties.getNationalIDFormat(),
                                nationalIdEditText));
            }
        }

        RegisterPresenter.trackScreenShown();

        // Runs after the setup above. If a step-up failure was already shown, the keyboard opened
        // for first name is hidden again.
        super.onViewCreated(view, savedInstanceState);
        if (stepUpFailedShown) {
            KeyboardUtils.hideKeyboard(view);
        }
    }

    /**
     * Handles a selection in the phone country spinner (phoneCountry) or in the card country spinner.
     */
    private void onCountrySelected(ArrayAdapter adapter, int position, boolean phoneCountry) {
        // Example: card spinner position 0 is the placeholder, so continue is disabled and the
        // error shown; phone spinner position 0 falls through as a real country.
        if (position == 0 && !phoneCountry) {
            continueButton.setEnabled(false);
            showCountryError();
            return;
        }
        // The phone branch copies the adapter item at the chosen position into the read-only code
        // field and moves focus and keyboard to the phone number.
        String selection = (String) adapter.getItem(position);
        if (phoneCountry) {
            phoneCountrySpinner.setSelection(position);
            countryCodeEditText.setText(selection);
            phoneEditText.requestFocus(View.FOCUS_DOWN);
            KeyboardUtils.showKeyboard(phoneEditText);
            return;
        }
        // After a step-up failure the expiry field is not focused, so focus does not jump under
        // the error dialog.
        if (!stepUpFailedShown) {
            expiryEditText.requestFocus(View.FOCUS_DOWN);
        }
        countrySpinner.setSelection(position);

        // A name missing from countryMap leaves the layout unchanged. Otherwise a postal-code
        // country gives CVC half weight and shows zip, and any other country gives CVC full width
        // and hides zip.
        if (countryMap.get(selection) != null) {
            if (countryMap.get(selection).countryProperties.isPostalCodeRequired()) {
                applyZipLayout(0.5f, 1.0f, true, countryMap.get(selection));
                return;
            }
            applyZipLayout(1.0f, 0.0f, false, null);
        }
    }

    /**
     * The old watcher is removed first so only one length watcher stays on the field; example: a
     * brand with lengths up to 19 gives a watcher with length 19.
     */
    private void updateCardNumberFormat(int maxLength) {
        cardNumberEditText.removeTextChangedListener(cardNumberWatcher);
        cardNumberWatcher = ExpiryFormatWatcher.create(countrySpinner, maxLength, true);
        cardNumberEditText.addTextChangedListener(cardNumberWatcher);
    }

    /**
     * Locks the first field with its hint animation off and moves focus to the other, so a value
     * found by lookup stays fixed while the user fills in the rest.
     */
    private static void focusOn(EditText disabled, TextInputLayout fieldLayout, EditText focusOn) {
        disabled.setFocusable(false);
        disabled.setEnabled(false);
        fieldLayout.setHintAnimationEnabled(false);
        focusOn.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //The register button state is updated here so it follows every change of text in the fields
    @Override
    public void afterTextChanged(Editable s) {
        // Continue is enabled only if the card country is not the placeholder and validate(false)
        // passes; the check compares the selected item's text with the localized placeholder
        // string.
        continueButton.setEnabled(!countrySpinner.getSelectedItem()
                .equals(strings.getString(R.string.spinner_default_text)) && validator.validate(false));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every watched field. The first keystroke while the card country spinner is
        // invisible reveals it and the code field and sets the code to the first entry, so
        // countryCodes must not be empty by then.
        if (countrySpinner.getVisibility() == View.INVISIBLE) {
            countrySpinner.setVisibility(View.VISIBLE);

            countryCodeEditText.setVisibility(View.VISIBLE);
            countryCodeEditText.setText(countryCodes.get(0));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //Only accept touch events on the right drawable actions (card scanner drawable position)
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= (cardNumberEditText.getWidth() - cardNumberEditText
                .getCompoundDrawables()[2].getBounds().width())
                && v == cardNumberEditText) {
            Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
            // disabling various options
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_INTENT_SENDER_IS_PAYPAL, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
            int resId = R.color.switchPrimary;
            int color = ContextCompat.getColor(getContext(), resId);
            scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, color);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, true);

            scanIntent.putExtra(CardIOActivity.EXTRA_LANGUAGE_OR_LOCALE,
                    AppConfig.getInstance().session.merchantConfig.getLocale().toString());

            AnalyticsTracker.getInstance().trackCardScan();
            // Started from the activity with request code 101, so the result reaches the
            // activity's onActivityResult; setScannedCardIntent is where the scan result is then
            // handed in.
            getActivity().startActivityForResult(scanIntent, 101);
            RegisterPresenter.trackCardScanStarted();
            // Returning true consumes the tap so the field does not also open the keyboard;
            // spinner touches return false so their dropdown still opens.
            return true;
        }

        //Do not bring up the numeric keyboard if the dropdown list is clicked
        if (v == countrySpinner || v == phoneCountrySpinner) {
            KeyboardUtils.hideKeyboard(v);
        }

        return false;
    }

    /**
     * Clears the password and card secrets when leaving for step-up or account detection; names,
     * zip and country are kept.
     */
    private void clearCardFields() {
        passwordEditText.getText().clear();
        cardNumberEditText.getText().clear();
        expiryEditText.getText().clear();
        cvcEditText.getText().clear();
    }

    /**
     * Expiry always has weight 1, while CVC and zip share the rest of the row. When zip is
     * required, its regex comes from the country's code and the CVC field's keyboard action
     * becomes Next so the user moves on to zip.
     */
    void applyZipLayout(float cvcWeight, float zipWeight, boolean zipRequired, CountryInfo info) {

        ((LinearLayout.LayoutParams) expiryLayout.getLayoutParams()).weight = 1;
        ((LinearLayout.LayoutParams) cvcLayout.getLayoutParams()).weight = cvcWeight;
        ((LinearLayout.LayoutParams) zipLayout.getLayoutParams()).weight = zipWeight;
        if (zipRequired) {
            Map<ValidationRule, String> zipRules = new HashMap<>();
            zipRules.put(new RegexRule(PostalCodeRules.getPostalCodeRegex(info.countryCode)),
                    this.strings.getString(R.string.errorText_zip));

            // Old zip entries must be removed before zipValidation is reassigned, since
            // removeZipValidation matches on the current object.
            removeZipValidation();
            zipValidation = new FieldValidation(zipLayout, zipRules);
            validations.add(zipValidation);
            validator.validations = validations;

            zipLayout.setVisibility(View.VISIBLE);
            cvcEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else {
            zipLayout.setVisibility(View.GONE);
            // A hidden zip is cleared so buildRegistrationRequest sends a null postal code instead
            // of stale text.
            zipEditText.getText().clear();
            removeZipValidation();
            validator.validations = validations;
            cvcEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        // Revalidation right after a country change shows errors at once and keeps the button in
        // step with the new rules.
        continueButton.setEnabled(validator.validate(true));
    }

    /**
     * Like updateCardNumberFormat, it swaps the CVC watcher, recomputing whether zip is hidden so
     * the watcher matches the current row layout.
     */
    void updateCvcFormat(int maxLength) {
        cvcEditText.removeTextChangedListener(cvcWatcher);
        cvcWatcher = ExpiryFormatWatcher
                .create(zipEditText, maxLength, zipLayout.getVisibility() != View.VISIBLE);
        cvcEditText.addTextChangedListener(cvcWatcher);
    }

    private void removeZipValidation() {
        int index;
        // Removes every occurrence of the current zip entry, not just the first, since
        // List.remove(int) drops one element per pass.
        while ((index = validations.indexOf(zipValidation)) >= 0) {
            validations.remove(index);
        }
    }

    final RegistrationRequest buildRegistrationRequest() {
        // Expiry is entered as MM/YY
        List<String> expiryParts = Arrays.asList(expiryEditText.getText().toString().split("/"));
        RegistrationRequest.Builder builder = new RegistrationRequest.Builder();
        builder.firstName = firstNameEditText.getText().toString();
        builder.lastName = lastNameEditText.getText().toString();
        builder.nationalId = NationalIdUtils.removeFormatting(nationalIdEditText.getText().toString());
        builder.cardNumber = cardNumberEditText.getText().toString();
        // The selected item must be a real country; the placeholder has no entry in countryMap, so
        // this lookup would be null.
        builder.countryCode = countryMap.get(countrySpinner.getSelectedItem()).countryCode;
        builder.expiryMonth = expiryParts.get(0);
        builder.expiryYear = "20" + expiryParts.get(1);
        builder.cvc = cvcEditText.getText().toString();
        // An empty zip is sent as null, so countries without postal codes omit it.
        builder.postalCode = TextUtils.isEmpty(zipEditText.getText().toString())
                ? null : zipEditText.getText().toString();
        MexRegistrationInfo info = registrationInfo;
        builder.merchantCheckoutId = info.merchantCheckoutId;
        builder.cartId = info.cartId;
        builder.accessToken = AppConfig.getInstance().session.accessToken;
        return builder.build();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving any field validates the whole form with messages and sets the button; gaining
        // focus only adjusts the keyboard or shows the country error.
        if (!hasFocus) {
            boolean isValid = validator.validate(true);
            continueButton.setEnabled(isValid);
        } else {
            // Focusing expiry while the card country is still the placeholder shows the country
            // error instead of opening the keyboard.
            if (v.getId() == R.id.editText_expiry && countrySpinner.getSelectedItem().equals(
                    strings.getString(R.string.spinner_default_text))) {
                showCountryError();
            } else if (v.getId() == R.id.editText_expiry) {
                KeyboardUtils.showKeyboard(v);

            } else if (v == countrySpinner || v == phoneCountrySpinner) {
                KeyboardUtils.hideKeyboard(v);
            }
        }
    }

    void showCountryError() {
        // The error goes on the spinner's selected TextView; before the spinner has laid out that
        // view is null and nothing is shown.
        TextView errorText = (TextView) countrySpinner.getSelectedView();
        if (errorText != null) {
            errorText.setError(strings.getString(R.string.errorText_country));
            errorText.setTextColor(Color.RED);
        }
    }

    @Override
    public void onClick(View v) {
        // The button is made unclickable first so repeated taps cannot start a second
        // registration; the fingerprint dialog's cancel turns it back on.
        presenter.view.setRegisterButtonClickable(false);
        AnalyticsTracker.getInstance().trackRegisterClick();
        // Enrolment is offered only when all four hold: fingerprint hardware is available, no
        // authentication preference is stored, this is not the add-payment flow, and express
        // checkout is off. The dialog then calls register itself.
        if (presenter.fingerprintHelper.isFingerprintAvailable()
                && !presenter.view.hasUserSelectedAuthenticationPreference()
                && !presenter.view.isPaymentAdded()
                && !AppConfig.getInstance().session.merchantConfig.isExpressCheckoutEnabled()) {
            presenter.view.showDialogToEnrollFingerPrint();
            return;
        }
        presenter.register();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning false afterwards leaves the keyboard's default Done handling in place.
            validator.validate(true);
        }
        return false;
    }

    /**
     * Display names come from Locale("", code).getDisplayCountry() in the device's default locale.
     * Example: codes FR and US in English sort to France, United States, then the placeholder is
     * put at index 0.
     */
    private List<String> buildCountryNames() {
        List<String> countryNames = new ArrayList<>();
        countryMap = new HashMap<>();

        List<CountryInfo> countries = AppConfig.getInstance().session.supportedCountries;
        int index = 0;
        for (CountryInfo country : countries) {
            Locale locale = new Locale("", country.countryCode);
            countryNames.add(index, locale.getDisplayCountry());
            // Two codes with the same display name would both be listed, but the later one would
            // replace the earlier in the map.
            countryMap.put(locale.getDisplayCountry(), country);
            index++;
        }
        Collections.sort(countryNames);
        countryNames.add(0, strings.getString(R.string.spinner_default_text));
        return countryNames;
    }

    @Override
    public RegisterViewModel getViewModel() {
        return null;
    }

    @Override
    public void checkoutCompleted(String transId, String resourceUrl, String pairingTransId) {
        // The session's preselected card and authentication preference are reset so a later
        // checkout starts fresh.
        AppConfig.getInstance().session.preselectedCard = null;
        AppConfig.getInstance().session.authenticationPreferenceSelected = false;

        //Obtain a bundle to be able to pass data to the calling activity.
        Bundle data = new Bundle();
        // Bundle keys the merchant callback reads; the activity is finished after the callback
        // returns.
        data.putString("TransactionId", transId);
        data.putString("CheckoutResourceUrl", resourceUrl);
        data.putString("PairingTransactionId", pairingTransId);

        AppConfig.getInstance().checkoutCallback.onCheckoutComplete(data);

        getActivity().finish();
    }

    public void setScannedCardIntent(Intent intent) {
        // Setting the scanned number runs the card watchers, so brand detection and the length
        // limits update as if it were typed.
        if (intent != null && intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = intent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            cardNumberEditText.getText().clear();
            cardNumberEditText.setText(scanResult.cardNumber);

            if (scanResult.isExpiryValid()) {
                expiryEditText.getText().clear();
                // The expiry is written only when card.io reports it valid, formatted by the
                // card_expiration_date resource from the month and year.
                expiryEditText.setText(getActivity()
                        .getString(R.string.card_expiration_date, scanResult.expiryMonth, scanResult.expiryYear));
            }
            if (scanResult.cardholderName != null) {
                String cardholderName = scanResult.cardholderName;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901 is the target request code set in navigateForStepUpAuthentication. The
        // "paymentMethod" extra chooses between the add-payment branch and the checkout branch.
        if (requestCode == 901) {
            if (getActivity().getIntent().getBooleanExtra("paymentMethod", false)) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        Bundle extras = data.getExtras();
                        // A successful add-payment step-up passes the returned pairing transaction
                        // ID, or null when the result carries no extras.
                        presenter.addPaymentMethod(extras.getString("pairingTransactionId"));
                    } else {
                        presenter.addPaymentMethod(null);
                    }
                } else {
                    if (resultCode == 501 || resultCode == Activity.RESULT_CANCELED) {
                        presenter.view.showStepUpFailedError();
                    }
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getExtras() != null) {
                        Bundle extras = data.getExtras();
                        // IDs from the step-up result are stored first; without extras, the fields
                        // keep whatever updateCheckoutData last stored.
                        updateCheckoutData(extras.getString("transactionId"),
                                extras.getString("checkoutResourceUrl"),
                                extras.getString("pairingTransactionId"));
                    }
                    // The card and checkout data are saved only when the presenter holds both a
                    // registration result and a payment card.
                    RegistrationResult registrationResult = presenter.registrationResult;
                    if (registrationResult != null) {
                        PaymentCard paymentCard = presenter.paymentCard;
                        if (paymentCard != null) {
                            presenter.saveCard(registrationResult, paymentCard);
                            presenter.saveCheckoutData(presenter.checkoutData);
                        }
                    }
                    presenter.view.checkoutCompleted(transactionId, checkoutResourceUrl, pairingTransactionId);
                } else if (resultCode == 501) {
                    if (presenter.showStepUpErrorDialog) {
                        presenter.view.showStepUpFailedError();
                    } else {
                        presenter.view.stepUpFailed();
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (presenter.showStepUpErrorDialog) {
                        presenter.view.showStepUpFailedError();
                    } else {
                        presenter.view.stepUpCancelled();
                    }
                }
            }
        }
    }

    /**
     * Stores the IDs that onActivityResult passes to checkoutCompleted.
     */
    public void updateCheckoutData(String transId, String resourceUrl, String pairingTransId) {
        this.transactionId = transId;
        this.checkoutResourceUrl = resourceUrl;
        this.pairingTransactionId = pairingTransId;
    }

    /**
     * Enrolment shows the fingerprint dialog. A token from it is stored on the presenter before
     * registering, password fallback registers without a token, and cancel only makes the button
     * clickable again.
     */
    public void showDialogToEnrollFingerPrint() {
        KeyboardUtils.hideKeyboard(getView());
        FingerPrintEnrollFragment.newInstance(new FingerPrintEnrollFragment.EnrollCallback() {
            @Override
            public void onEnrolled(String cryptoToken) {
                String tag = TAG;

                presenter.cryptoToken = cryptoToken;
                presenter.register();
            }

            @Override
            public void onCancel() {
                setRegisterButtonClickable(true);
            }

            @Override
            public void onPasswordFallback() {
                presenter.register();
            }
        }).show(getFragmentManager(), FingerPrintEnrollFragment.class.getSimpleName());
    }

    @Override
    public void showError(String error) {
        MexDialog.ErrorDialogBuilder builder = new MexDialog.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = strings.getString(R.string.error_dialog_title);
        builder.message = error;
        builder.listener = new ErrorDialogListener();
        builder.build().show();
    }

    public void displayLogo(Bitmap bitmap) {
        logoImageView.setImageBitmap(bitmap);
    }

    public void showStepUpFailedError() {
        // The flag is set before the dialog shows so later country selections and view recreation
        // behave as described at the field.
        stepUpFailedShown = true;
        MexDialog.ErrorDialogBuilder builder = new MexDialog.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = strings.getString(R.string.dialog_title_error);
        builder.message = strings.getString(R.string.step_up_failed_message);
        builder.listener = new ErrorDialogListener() {
            @Override
            public void onPositiveClicked() {
                super.onPositiveClicked();
            }

            @Override
            public void onDismissed() {
                // Dismissing removes this fragment. The null check covers a fragment already
                // detached, and commitAllowingStateLoss lets the removal run after the activity
                // saved its state.
                if (getFragmentManager() != null) {
                    getFragmentManager().beginTransaction().remove(RegisterNewAccountFragment.this).commitAllowingStateLoss();
                }
            }

            @Override
            public void onNegativeClicked() {
                super.onNegativeClicked();
            }
        };
        builder.build().show();
    }

    /**
     * Replaces the content without a back stack entry, so Back does not return to the registration
     * form.
     */
    private void openPasswordCheckout(boolean stepUpFailed) {
        CheckoutWithPasswordFragment fragment = CheckoutWithPasswordFragment.newInstance(stepUpFailed);
        getActivity().getSupportFragmentManager()
                .beginTransaction().replace(R.id.content, fragment).commit();
    }

    @Override
    public void navigateToNext(Object object) {
        getActivity().finish();
    }

    private void popAllBackStack() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count stays the same during the loop and one
        // pop is queued per entry.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }

    @Override
    public void navigateForStepUpAuthentication(String htmlPage) {
        Fragment fragment = StepUp3DSFragment.newInstance(htmlPage);
        // Setting this fragment as target with 901 is what routes the step-up result into
        // onActivityResult here. The transaction is added to the back stack under TAG, and card
        // fields are cleared once it is committed.
        fragment.setTargetFragment(RegisterNewAccountFragment.this, 901);
        commitTransaction(getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(TAG));
        clearCardFields();
    }

    public void stepUpFailed() {
        // Both step-up outcomes clear the back stack and open password checkout; the flag tells
        // that screen whether the step-up failed rather than was cancelled.
        popAllBackStack();
        openPasswordCheckout(true);
    }

    public void stepUpCancelled() {
        popAllBackStack();
        openPasswordCheckout(false);
    }

    @Override
    public void navigateToAccountDetected(String detected) {
        String detectedUserIdentifier;
        String detectedLoginSource;
        // "INVALID_MOBILE", in any case, makes the phone number the detected identifier; any other
        // value uses the email.
        if (detected.equalsIgnoreCase("INVALID_MOBILE")) {
            detectedUserIdentifier = phoneEditText.getText().toString();
            detectedLoginSource = "phone";
        } else {
            detectedUserIdentifier = emailEditText.getText().toString();
            detectedLoginSource = "email";
        }

        MexRegistrationInfo.Builder updatedRegInfo = new MexRegistrationInfo.Builder(registrationInfo);
        updatedRegInfo.accessToken = AppConfig.getInstance().session.accessToken;
        // The updated registration info with the session's current access token is written back to
        // the intent, where onViewCreated reads it from.
        getActivity().getIntent().putExtra("REGISTRATION_BUNDLE_EXTRA", updatedRegInfo.build());
        Fragment fragment = AccountDetectedFragment.newInstance(
                detectedUserIdentifier, detectedLoginSource,
                countryNames.get(phoneCountrySpinner.getSelectedItemPosition()));
        commitTransaction(getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment)
                .addToBackStack(null));
        clearCardFields();
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.showProgress(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismissProgress();
    }

    /**
     * Reads the session flag that onClick checks and checkoutCompleted resets.
     */
    public boolean hasUserSelectedAuthenticationPreference() {
        return AppConfig.getInstance().session.authenticationPreferenceSelected;
    }

    public boolean isPaymentAdded() {
        return paymentAdded;
    }

    @Override
    public void getCardBrandName(CardBrandInfo cardBrandInfo) {

        String cardBrand;
        String cardBrandRegEx;
        final Map<ValidationRule, String> cardNumberRules = new HashMap<>();
        final Map<ValidationRule, String> cvcRules = new HashMap<>();

        if (cardBrandInfo == null) {
            cardBrand = null;
            cardBrandRegEx = strings.getString(R.string.regex_cardNumber);
            // With no brand, CVC uses a regex from the app resources through getString, not
            // LocalizedStrings, and length limits return to the resource defaults.
            cvcRules.put(new RegexRule(getString(R.string.regex_cvv)),
                    strings.getString(R.string.errorText_cvv));

            updateCardNumberFormat(getResources().getInteger(R.integer.cardnumber_default_length));
            cvcMaxLength = getResources().getInteger(R.integer.cvc_max_length);
        } else {
            List<Integer> validCardLengths = cardBrandInfo.cardLengths;
            if (validCardLengths != null && !validCardLengths.isEmpty()) {
                // The length rule is added only when the brand lists lengths; an empty or null
                // list leaves only the brand rule on the card number.
                cardNumberRules.put(new CardNumberRule(validCardLengths),
                        strings.getString(R.string.errorText_cardNumber));
            }
            cardBrand = cardBrandInfo.brandName;
            cardBrandRegEx = cardBrandInfo.regex;
            // The CVC must match the brand length exactly. Example: cvcLength 4 gives
            // LengthRule(4, 4), and lengths [16, 19] make the card watcher use 19.
            cvcRules.put(new LengthRule(cardBrandInfo.cvcLength, cardBrandInfo.cvcLength),
                    strings.getString(R.string.errorText_cvv));

            updateCardNumberFormat(validCardLengths != null && !validCardLengths.isEmpty()
                    ? Collections.max(validCardLengths)
                    : getResources().getInteger(R.integer.cardnumber_default_length));
            cvcMaxLength = cardBrandInfo.cvcLength;
        }

        updateCvcFormat(cvcMaxLength);
        boolean isPaymentMethod = getActivity().getIntent()
                .getBooleanExtra("paymentMethod", false);
        // Allowed card networks come from the payment method request in the add-payment flow and
        // from the checkout request otherwise.
        if (isPaymentMethod) {
            cardNumberRules.put(new CardBrandRule(cardBrand, cardBrandRegEx,
                            AppConfig.getInstance().session.paymentMethodRequest.getAllowedNetworkTypes()),
                    strings.getString(R.string.errorText_card_brand_not_supported));
        } else {
            cardNumberRules.put(new CardBrandRule(cardBrand, cardBrandRegEx,
                            AppConfig.getInstance().session.checkoutRequest.getAllowedNetworkTypes()),
                    strings.getString(R.string.errorText_card_brand_not_supported));
        }

        // remove(Object) drops the first match. On the first call the field is null and nothing is
        // removed, so the new entry is simply appended.
        validations.remove(cvcValidation);
        cvcValidation = new FieldValidation(cvcLayout, cvcRules);
        validations.add(cvcValidation);

        validations.remove(cardBrandValidation);
        cardBrandValidation = new FieldValidation(cardNumberLayout, cardNumberRules);
        validations.add(cardBrandValidation);

        validator.validations = validations;
    }
}
