/*
 * Runs the wallet registration screen. onCreateView builds the presenter and string provider,
 * which onViewCreated and later callbacks depend on, so it must run first. onViewCreated reads the
 * registration info from the hosting activity's intent and connects the email, phone and password
 * fields and the country spinner to one FormValidator. It also pre-fills and locks values found by
 * a lookup, and turns the terms text into tappable links. Typing, focus loss, the done key and
 * country changes rerun validation to enable the continue button, whose tap collects the form
 * through getViewModel and hands it to pairing or to the presenter. The presenter answers through
 * the RegistrationView methods to show progress, errors or step-up, account-detected and terms
 * screens, or to finish the activity.
 */
package com.sylatix.mp.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment is its own listener for every input event, so each kind of change feeds the same
 * validator.
 */
public final class WalletRegisterFragment extends MvpFragment<RegistrationModel> implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, RegistrationView<RegistrationModel> {
    private static final String TAG = "WalletRegisterFragment";
    private TextInputLayout countryCodeLayout;
    /**
     * Assigned in onCreateView and read by onViewCreated, onResume, dialogs and link spans.
     */
    LocalizedStrings stringProvider;
    /**
     * Comes from the REGISTRATION_BUNDLE_EXTRA intent extra and supplies merchant, address, policy
     * and pre-fill data to setup and to getViewModel.
     */
    private MexRegistrationInfo registrationInfo;
    private EditText emailEditText;
    private EditText phoneEditText;
    private EditText passwordEditText;
    private EditText countryCodeEditText;
    private Button continueButton;
    private TextInputLayout emailLayout;
    private TextInputLayout phoneLayout;
    private TextInputLayout passwordLayout;
    private TextView tncDescriptionView;
    private ImageView logoImage;
    private Spinner countrySpinner;
    /**
     * Its phoneRule is swapped for the selected country's pattern on each spinner change and when
     * a phone number is pre-filled.
     */
    private InputValidator phonePatterns;
    /**
     * Updated with the selected country's pattern and national prefix whenever the spinner
     * changes.
     */
    private PhoneValidator phoneFormatter;
    private FormValidator validator;
    private SwitchCompat expressCheckoutSwitch;
    private PaymentCard selectedCard;

    /**
     * countryNames and dialCodes are parallel lists filled together by
     * PhoneUtils.populateCountries, and a spinner position indexes the same country in both.
     */
    private List<String> countryNames;
    private List<String> dialCodes;

    private RegistrationPresenter presenter;

    /**
     * Builds the span that opens the given url in a TermsAndConditionFragment, replacing
     * R.id.content and adding a back stack entry so Back returns to the form. The title defaults
     * to the privacy policy title and switches to the terms title only when termsText equals the
     * localized terms label.
     */
    private ClickableSpan createLinkSpan(final String url, final String termsText) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String title = stringProvider.getString(R.string.privacy_policy_title);
                if (termsText.equals(stringProvider.getString(R.string.terms_and_condition))) {
                    title = stringProvider.getString(R.string.terms_and_condition_title);
                }
                TermsAndConditionFragment termsFragment = TermsAndConditionFragment.newInstance(url, title);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, termsFragment).addToBackStack(null);
                transaction.commit();
            }
        };
    }

    /**
     * Applied to a value a lookup already supplied: the field can no longer take focus or input,
     * its hint stops animating, and focus moves to the field the user still has to fill.
     */
    private static void lockFieldAndFocusNext(EditText currentEditText, TextInputLayout currentLayout, EditText nextEditText) {
        currentEditText.setFocusable(false);
        currentEditText.setEnabled(false);
        currentLayout.setHintAnimationEnabled(false);
        nextEditText.requestFocus();
    }

    public static WalletRegisterFragment newInstance() {
        return new WalletRegisterFragment();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every keystroke in any of the three fields reruns the whole-form check with false, and
        // the button is enabled only while it passes.
        continueButton.setEnabled(validator.validate(false));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void displayLogo(Bitmap bitmap) {
        logoImage.setImageBitmap(bitmap);
    }

    @Override
    public RegistrationModel getViewModel() {
        // Combines what the user typed with the fixed merchant, address and checkout data from
        // registrationInfo. Terms and privacy acceptance are always sent as true and marketing
        // opt-in as false. It reads the spinner position, so the country lists must already be
        // populated.
        RegistrationModel.Builder builder = new RegistrationModel.Builder();

        builder.firstName = registrationInfo.firstName;
        builder.lastName = registrationInfo.lastName;
        // The name and dial code at the same spinner position are concatenated without a
        // separator; for example, entries "GB" and "+44" give "GB+44".
        builder.phoneCountryCode = countryNames.get(countrySpinner.getSelectedItemPosition()) + dialCodes.get(countrySpinner.getSelectedItemPosition());
        builder.phoneNumber = phoneEditText.getText().toString();

        builder.merchantUserId = registrationInfo.merchantUserId;
        builder.email = emailEditText.getText().toString();
        builder.password = passwordEditText.getText().toString();
        builder.addressLine1 = registrationInfo.addressLine1;
        builder.addressLine2 = registrationInfo.addressLine2;
        builder.city = registrationInfo.city;
        builder.state = registrationInfo.state;
        builder.postalCode = registrationInfo.postalCode;
        builder.clientId = MasterPassSdk.getInstance().session.clientId;
        builder.locale = registrationInfo.locale;
        builder.merchantName = registrationInfo.merchantName;
        builder.checkoutId = registrationInfo.checkoutId;
        builder.currencyCode = registrationInfo.currencyCode;
        builder.allowedCardTypes = registrationInfo.allowedCardTypes;
        builder.termsAccepted = true;
        builder.privacyPolicyAccepted = true;
        builder.marketingOptIn = false;
        builder.expressCheckoutEnabled = expressCheckoutSwitch.isChecked();
        builder.cartId = registrationInfo.cartId;
        // Taken from a boolean extra on the hosting activity's intent, false when the extra is
        // absent.
        builder.paymentMethod = getActivity().getIntent().getBooleanExtra("paymentMethod", false);
        builder.checkoutId = registrationInfo.checkoutId;
        return builder.build();
    }

    @Override
    public void navigateForStepUpAuthentication(String url) {
        // Targets this fragment with request code 901, which onActivityResult checks to pick up
        // the step-up result; the entry goes on the back stack under TAG.
        Fragment stepUpFragment = StepUp3DSFragment.newInstance(url);
        stepUpFragment.setTargetFragment(this, 901);
        commitTransaction(getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, stepUpFragment).addToBackStack(TAG));
    }

    @Override
    public void navigateToAccountDetected(String reason) {
        // The email is reported as the existing account unless the reason is INVALID_MOBILE in any
        // letter case, which switches to the phone number.
        String accountTypeKey = "email";
        String value = emailEditText.getText().toString();
        if (reason.equalsIgnoreCase("INVALID_MOBILE")) {
            accountTypeKey = "phone";
            value = phoneEditText.getText().toString();
        }
        // Stored under the same key onViewCreated reads, so the info stays on the activity intent
        // while the next screen is shown.
        getActivity().getIntent().putExtra("REGISTRATION_BUNDLE_EXTRA", registrationInfo);
        Fragment accountDetectedFragment =
                AccountDetectedFragment.newInstance(value, accountTypeKey, countryNames.get(countrySpinner.getSelectedItemPosition()));
        commitTransaction(getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, accountDetectedFragment).addToBackStack(null));
    }

    @Override
    public void navigateToNext(RegistrationModel viewModel) {
        // Success closes the whole activity; the model passed in is not used.
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the step-up screen opened in navigateForStepUpAuthentication are
        // handled.
        if (requestCode == 901) {
            if (resultCode == Activity.RESULT_OK) {
                RegistrationPresenter registrationPresenter = this.presenter;
                // Success reports checkout complete through the presenter's view, which is this
                // fragment, using the IDs the presenter holds.
                registrationPresenter.view.checkoutCompleted(registrationPresenter.transactionId, registrationPresenter.checkoutResourceUrl, registrationPresenter.pairingTransactionId);
            } else if (resultCode == 501 || resultCode == Activity.RESULT_CANCELED) {
                // Result 501 or a cancel falls back to password checkout. popBackStack is
                // asynchronous, so the count read on each pass stays the same and one pop is
                // queued per entry, clearing the stack before the new screen replaces the content
                // without adding a back stack entry.
                FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                for (int index = 0; index < supportFragmentManager.getBackStackEntryCount(); index++) {
                    supportFragmentManager.popBackStack();
                }
                final List<PaymentCard> cards = new ArrayList<>();
                cards.add(selectedCard);
                CheckoutWithPasswordFragment fragment = CheckoutWithPasswordFragment.newInstance(false);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the continue button uses this listener. Progress is shown and the model is built
        // through the presenter's view, which is this fragment.
        RegistrationPresenter registrationPresenter = this.presenter;
        registrationPresenter.view.showProgress();
        RegistrationTracker.getInstance().trackContinue();
        RegistrationModel viewModel = registrationPresenter.view.getViewModel();
        // Express checkout needs pairing first when the session allows it
        if (viewModel.expressCheckoutEnabled && MasterPassSdk.getInstance().session.pairingEnabled) {
            // With express checkout switched on and pairing allowed by the session,
            // PairingCallback receives the presenter and the model and takes over; register is not
            // called on this path.
            MasterPassSdk.getInstance().requestPairing(new PairingCallback(registrationPresenter, viewModel), viewModel.pairingId);
            return;
        }
        registrationPresenter.register(viewModel);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Built here rather than in the constructor, where getActivity() is still null; the SDK
        // singleton's session has to exist by now.
        if (presenter == null) {
            RegistrationView registrationView = this;
            JsonSerializer jsonSerializer = new JsonSerializer();
            // Because the presenter is built only while the field is null, a view rebuilt from the
            // back stack reuses it and the transaction IDs it stored.
            presenter = new RegistrationPresenter(registrationView, new JsonMapper(jsonSerializer), new CardRepository(MasterPassSdk.getInstance().session.checkoutConfig.getContext()), new ErrorMapper(ActivityUtil.from(getActivity())), MasterPassSdk.getInstance().checkoutCallback);
        }
        // Set before inflation because onViewCreated reads it straight away.
        stringProvider = LocalizedStrings.getInstance();
        return layoutInflater.inflate(R.layout.fragment_wallet_register, viewGroup, false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the password field registers this listener. Done runs validation with true, and
        // returning false lets the keyboard's default handling continue.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validator.validate(true);
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving any of the three fields validates the whole form with true.
        if (!hasFocus) {
            validator.validate(true);
        }
        if (v.getId() == R.id.editText_phone_number) {
            // A phone field that is still focusable, meaning not locked by a lookup, passes focus
            // to the password layout once it loses focus. The request is posted so it runs after
            // the current focus change has finished.
            if (v.isFocusable() && !hasFocus) {
                passwordLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        passwordLayout.requestFocus();
                    }
                });
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps the read-only dial-code box, the phone pattern rule and the formatter in step with
        // the chosen country, then revalidates so the button reflects the new rules.
        countryCodeEditText.setText(dialCodes.get(position));
        phonePatterns.phoneRule = new RegexRule(PhoneUtils.getPhonePattern(countryNames.get(position)));
        phoneFormatter.update(PhoneUtils.getPhonePattern(countryNames.get(position)), PhoneUtils.getNationalPrefix(countryNames.get(position)));
        continueButton.setEnabled(validator.validate(true));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the window resize rather than pan when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(stringProvider.getString(R.string.title_finish_registration));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The first text change in any field reveals the spinner and dial-code box while they are
        // INVISIBLE and shows the first country's code; after that the visibility check skips this
        // block.
        if (countrySpinner.getVisibility() == View.INVISIBLE) {
            countrySpinner.setVisibility(View.VISIBLE);
            countryCodeEditText.setVisibility(View.VISIBLE);
            countryCodeEditText.setText(dialCodes.get(0));
            countryCodeEditText.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every later step that builds the form or its text reads this object.
        registrationInfo = getActivity().getIntent().getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        TextView subtitleTextView = (TextView) view.findViewById(R.id.subtitle);
        emailEditText = (EditText) view.findViewById(R.id.editText_email_address);
        phoneEditText = (EditText) view.findViewById(R.id.editText_phone_number);
        passwordEditText = (EditText) view.findViewById(R.id.editText_password);
        countryCodeLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_country_code);
        emailLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_emailAddress);
        phoneLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_phoneNumber);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_masterpassPassword);
        tncDescriptionView = (TextView) view.findViewById(R.id.textview_tnc_and_pp_description);
        logoImage = (ImageView) view.findViewById(R.id.logo_masterpass);
        continueButton = (Button) view.findViewById(R.id.button_continue);
        expressCheckoutSwitch = (SwitchCompat) view.findViewById(R.id.express_checkout_switch);
        TextView expressCheckoutTitle = (TextView) view.findViewById(R.id.textView6);
        TextView expressCheckoutMessage = (TextView) view.findViewById(R.id.textView5);
        LinearLayout expresscheckoutLayout = (LinearLayout) view.findViewById(R.id.express_checkout_layout);
        View expresscheckoutTile = view.findViewById(R.id.express_checkout_tile);
        ImageButton infoButton = (ImageButton) view.findViewById(R.id.infoBtn);
        countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        countryCodeEditText = (EditText) view.findViewById(R.id.country_code);
        countryNames = new LinkedList<>();
        dialCodes = new LinkedList<>();
        // One Roboto typeface from assets is shared by the three editable fields, the dial-code
        // box and the three input layouts.
        Typeface textViewTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
        FontUtil.applyTypeface(emailEditText, textViewTypeface);
        FontUtil.applyTypeface(phoneEditText, textViewTypeface);
        FontUtil.applyTypeface(passwordEditText, textViewTypeface);
        FontUtil.applyTypeface(countryCodeEditText, textViewTypeface);
        phoneLayout.setTypeface(textViewTypeface);
        emailLayout.setTypeface(textViewTypeface);
        passwordLayout.setTypeface(textViewTypeface);
        countryCodeLayout.setHintAnimationEnabled(false);
        emailLayout.setHintAnimationEnabled(false);

        InputLayoutUtils.setHint(countryCodeLayout, stringProvider.getString(R.string.phone_number));
        InputLayoutUtils.setHint(emailLayout, stringProvider.getString(R.string.textHint_emailAddress));
        InputLayoutUtils.setHint(passwordLayout, stringProvider.getString(R.string.masterpass_password));
        // Fills the parallel country lists and the spinner; the indexOf and setSelection calls
        // below depend on this running first.
        PhoneUtils.populateCountries(getContext(), countryNames, dialCodes, countrySpinner);
        countryCodeEditText.setEnabled(false);
        phoneEditText.requestFocus();

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
                builder.title = stringProvider.getString(R.string.express_checkout_title);
                builder.message = stringProvider.getString(R.string.express_checkout_info);
                builder.positiveButtonText = stringProvider.getString(R.string.button_done);
                builder.listener = new ErrorDialogListener();
                builder.build().show();
            }
        });
        titleTextView.setText(stringProvider.getString(R.string.textTitle_registration));
        subtitleTextView.setText(stringProvider.getString(R.string.textSubtitle_registration));
        expressCheckoutTitle.setText(stringProvider.getString(R.string.express_checkout_title));
        expressCheckoutMessage.setText(stringProvider.getString(R.string.express_checkout_message));
        tncDescriptionView.setText(stringProvider.getString(R.string.tnc_and_pp_description));
        // When the configuration disables express checkout, both the layout and the tile are
        // hidden, but getViewModel still reads the switch.
        if (!MasterPassSdk.getInstance().session.checkoutConfig.isExpressCheckoutEnabled()) {
            expresscheckoutLayout.setVisibility(View.GONE);
            expresscheckoutTile.setVisibility(View.GONE);
        }
        continueButton.setText(stringProvider.getString(R.string.textHint_button_continue));
        continueButton.setOnClickListener(this);
        // Starts disabled; afterTextChanged and onItemSelected enable it once validation passes.
        continueButton.setEnabled(false);
        emailEditText.setOnFocusChangeListener(this);
        phoneEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnFocusChangeListener(this);
        emailEditText.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
        countrySpinner.setOnItemSelectedListener(this);

        String emailRegex = getString(R.string.regex_email);
        String phoneRegex = stringProvider.getString(R.string.regex_phone);
        List<FieldValidation> fieldValidations = new ArrayList<>(3);

        // Holds an email rule and a phone rule, and only the phone rule is replaced later for the
        // selected country.
        phonePatterns = new InputValidator(new RegexRule(emailRegex), new RegexRule(phoneRegex));
        // Starts with the default country's pattern and national prefix until a country is chosen.
        phoneFormatter = new PhoneValidator(PhoneUtils.getPhonePattern(CardUtils.getDefaultCountry()), PhoneUtils.getNationalPrefix(CardUtils.getDefaultCountry()));

        HashMap<ValidationRule, String> passwordRules = new HashMap<>();
        // Error fragments keyed by name, handed to PasswordRule together with
        // registrationInfo.passwordPolicy.
        HashMap<String, String> errorMessage = new HashMap<>();
        errorMessage.put("ERROR_MESSAGE_GENERIC", stringProvider.getString(R.string.error_password_policy_generic_message));
        errorMessage.put("ERROR_MESSAGE_SPECIAL_CHARACTER", stringProvider.getString(R.string.error_password_policy_symbols));
        errorMessage.put("ERROR_MESSAGE_ALPHA_NUMERIC", stringProvider.getString(R.string.error_password_policy_letters_or_numbers));
        errorMessage.put("AND", stringProvider.getString(R.string.error_password_policy_and));
        errorMessage.put("ERROR_MESSAGE_MAX_LENGTH", stringProvider.getString(R.string.error_password_max_limit));
        errorMessage.put("ERROR_MESSAGE_MAX_REPEATED_CHARACTER", stringProvider.getString(R.string.error_password_policy_repeating_char));
        errorMessage.put("ERROR_MESSAGE_MIN_LENGTH", stringProvider.getString(R.string.error_password_min_limit));
        errorMessage.put("ERROR_MESSAGE_SPACE", stringProvider.getString(R.string.error_password_policy_contain_space));
        passwordRules.put(new PasswordRule(registrationInfo.passwordPolicy, errorMessage), stringProvider.getString(R.string.errorText_password));
        fieldValidations.add(new FieldValidation(passwordLayout, passwordRules));

        HashMap<ValidationRule, String> phoneNumberRules = new HashMap<>();
        // Each phone rule maps to its own message, and countryCodeLayout is passed along with the
        // phone layout to the field's validation.
        phoneNumberRules.put(phoneFormatter, stringProvider.getString(R.string.errorText_phone_leading_zero));
        phoneNumberRules.put(phonePatterns, stringProvider.getString(R.string.errorText_invalid_international_phone_number));
        fieldValidations.add(new FieldValidation(phoneLayout, phoneNumberRules, countryCodeLayout));

        HashMap<ValidationRule, String> emailRules = new HashMap<>();
        emailRules.put(new RegexRule(emailRegex), stringProvider.getString(R.string.errorText_email));
        fieldValidations.add(new FieldValidation(emailLayout, emailRules));

        // One validator covers the password, phone and email fields and is shared by every
        // listener above.
        validator = new FormValidator(fieldValidations);

        // The stored country is selected only when an email was pre-filled; a pre-filled phone
        // number below selects it again.
        if (!TextUtils.isEmpty(registrationInfo.email)) {
            emailEditText.setText(registrationInfo.email);
            if (!TextUtils.isEmpty(registrationInfo.countryCode)) {
                countrySpinner.setSelection(countryNames.indexOf(registrationInfo.countryCode));
            }
        }

        if (!TextUtils.isEmpty(registrationInfo.phoneNumber)) {
            int countrySpinnerPosition = countryNames.indexOf(registrationInfo.countryCode);
            phoneEditText.setText(registrationInfo.phoneNumber);
            countrySpinner.setSelection(countrySpinnerPosition);
            // Sets the stored country's phone pattern directly instead of relying on
            // onItemSelected.
            phonePatterns.phoneRule = new RegexRule(PhoneUtils.getPhonePattern(registrationInfo.countryCode));
        }

        // A lookup source locks the value it supplied. phoneFromWalletLookUp locks the phone field
        // and the spinner and focuses email; any other non-null source locks email and focuses
        // phone.
        if (registrationInfo.lookupSource != null) {
            if ("phoneFromWalletLookUp".equalsIgnoreCase(registrationInfo.lookupSource)) {
                countrySpinner.setEnabled(false);
                lockFieldAndFocusNext(phoneEditText, phoneLayout, emailEditText);
            } else {
                lockFieldAndFocusNext(emailEditText, emailLayout, phoneEditText);
            }
        }

        String tncLinkUrl = registrationInfo.termsUrl;
        String privacylinkUrl = registrationInfo.privacyPolicyUrl;
        String tncDescription = registrationInfo.merchantName;
        // The merchant name is placed into the localized description, then the terms and privacy
        // substrings each get a link span and a colour.
        String tncDescriptionFormatted = String.format(stringProvider.getString(R.string.tnc_and_pp_description), tncDescription);
        SpannableString tncDescriptionSpannableString = new SpannableString(tncDescriptionFormatted);
        InputLayoutUtils.setSpan(tncDescriptionSpannableString, stringProvider.getString(R.string.terms_and_condition), createLinkSpan(tncLinkUrl, stringProvider.getString(R.string.terms_and_condition)));
        InputLayoutUtils.setColor(tncDescriptionSpannableString, stringProvider.getString(R.string.terms_and_condition), ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        InputLayoutUtils.setSpan(tncDescriptionSpannableString, stringProvider.getString(R.string.privacy_policy), createLinkSpan(privacylinkUrl, stringProvider.getString(R.string.privacy_policy)));
        InputLayoutUtils.setColor(tncDescriptionSpannableString, stringProvider.getString(R.string.privacy_policy), ContextCompat.getColor(getActivity(), R.color.color_light_description_text));
        tncDescriptionView.setText(tncDescriptionSpannableString);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tncDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps the password field masked.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordEditText.setOnEditorActionListener(this);
        passwordEditText.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(view, validator));
        RegistrationPresenter.initialize();
        super.onViewCreated(view, savedInstanceState);
    }

    public void setRegisterButtonClickable(boolean isEnabled) {
        // Changes only clickability, leaving the enabled state that validation controls untouched.
        continueButton.setClickable(isEnabled);
    }

    /**
     * Fingerprint enrollment is not offered in the registration flow.
     */
    public void showDialogToEnrollFingerPrint() {

    }

    @Override
    public void showError(String localizedMessage) {
        // Shows the generic localized title and message; the message passed in is not displayed.
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = stringProvider.getString(R.string.error_dialog_title);
        builder.message = stringProvider.getString(R.string.error_dialog_message);
        builder.listener = new ErrorDialogListener();
        builder.build().show();
    }

    @Override
    public void showProgress() {
        // Shows progress through the fragment manager; hideProgress dismisses it.
        ProgressDialogFragment.show(getFragmentManager());
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    /**
     * Does nothing in the registration flow.
     */
    public void updateCheckoutData(String transactionid, String cardId, String callbackUrl) {

    }

    @Override
    public void checkoutCompleted(String precheckoutId, String transactionId, String callbackUrl) {
        // Values are stored in argument order under TransactionId, CheckoutResourceUrl and
        // PairingTransactionId, the same order onActivityResult passes the presenter's fields. The
        // result is then handed to the SDK callback before the activity closes.
        Bundle bundle = new Bundle();
        bundle.putString("TransactionId", precheckoutId);
        bundle.putString("CheckoutResourceUrl", transactionId);
        bundle.putString("PairingTransactionId", callbackUrl);
        MasterPassSdk.getInstance().checkoutCallback.onCheckoutComplete(bundle);
        getActivity().finish();
    }

    /**
     * Always false during registration.
     */
    public boolean hasUserSelectedAuthenticationPreference() {
        return false;
    }

    /**
     * No handling in this screen.
     */
    public void showStepUpFailedError() {

    }

    /**
     * Always false during registration.
     */
    public boolean isPaymentAdded() {
        return false;
    }
}
