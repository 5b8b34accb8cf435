/*
 * Asks for an email address or a phone number, with a country spinner that supplies the dialing
 * code, and routes to the next screen from the wallets in the view model. onViewCreated binds
 * views, fills the country lists, builds the validators and FormValidator and sets the listeners.
 * onActivityCreated then adds a text watcher and prefills the fields from the registration info in
 * the activity's intent. Choosing a country switches the phone pattern and enables the continue
 * button from a fresh validation, and focus loss and the Done action also validate. Tapping
 * continue builds a view model, writes an updated registration info back to the intent and chooses
 * the next step.
 */
package com.sylatix.mp.checkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mp.checkout.merchant.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountLookupFragment extends BaseMvpFragment<AccountViewModel> implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, LookupView<AccountViewModel> {
    private InputValidator accountValidator;
    private TextInputEditText accountInput;
    private TextInputLayout accountLayout;
    private Button continueButton;
    private EditText countryCodeInput;
    private TextInputLayout countryCodeLayout;
    private List<String> countryCodes;
    private List<String> countryNames;
    private Spinner countrySpinner;
    private InputValidator inputValidator;
    private PhoneValidator phoneValidator;
    /**
     * The presenter keeps this fragment as its view, and onClick goes through presenter.view to
     * build the model and navigate.
     */
    private LookupPresenter presenter = new LookupPresenter(this, new LookupRepository(new JsonSerializer()));
    private MexRegistrationInfo registrationInfo;
    /**
     * Set from countryNames in onItemSelected and replaced with the registration country code in
     * getViewModel when the input is an email.
     */
    private String selectedCountryCode;
    LocalizedStrings stringResolver;
    private FormValidator validationManager;
    /**
     * Maps each validation rule to the message FieldValidation shows for it, keyed by the
     * validator instances built in onViewCreated.
     */
    private Map<ValidationRule, String> errorMessages = new HashMap();

    // The first country entry matching the locale decides the button text.
    private String getButtonText() {
        Locale locale = AppConfig.getInstance().settings.contextHolder.getLocale();
        Iterator<CountryInfo> it = AppConfig.getInstance().settings.countries.iterator();
        while (it.hasNext()) {
            CountryInfo next = it.next();
            if (next.code.equals(locale.getCountry())) {
                // Only the wallet-matching type gives the continue text. Any other type on the
                // first matching country breaks to the register text, even if a later entry with
                // the same code is wallet-matching, and no match at all also gives register text.
                if ("WALLET-MATCHING".equals(next.matchType)) {
                    return this.stringResolver.getString(R.string.textHint_button_continue);
                }
                break;
            }
        }
        return this.stringResolver.getString(R.string.text_register);
    }

    public static AccountLookupFragment newInstance() {
        return new AccountLookupFragment();
    }

    @Override
    public AccountViewModel getViewModel() {
        String accountInfo = this.accountInput.getText().toString();
        // For an email the spinner choice is replaced by the registration country code.
        // registrationInfo must have been set in onActivityCreated, because it is used without a
        // null check here and in navigateToNext.
        if (this.accountValidator.getInputType(accountInfo).equals("email")) {
            this.selectedCountryCode = this.registrationInfo.countryCode;
        }
        AccountViewModel.Builder builder = new AccountViewModel.Builder();
        MexRegistrationInfo info = this.registrationInfo;
        builder.requestId = info.requestId;
        builder.merchantId = info.merchantId;
        builder.countryName = info.countryName;
        builder.accountType = this.accountValidator.getInputType(accountInfo);
        builder.accountInfo = accountInfo;
        builder.selectedCountryCode = this.selectedCountryCode;
        return builder.build();
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismiss();
    }

    @Override
    public void navigateToNext(AccountViewModel accountViewModel) {
        // Copies the current registration info and sets only the contact field that matches the
        // account type, carrying the other field over unchanged.
        MexRegistrationInfo.MexRegistrationInfoBuilder fromDetails = new MexRegistrationInfo.MexRegistrationInfoBuilder(this.registrationInfo);
        fromDetails.accountType = accountViewModel.accountType;
        // A type equal to "email" ignoring case stores an email address with the registration
        // country. Any other type stores a phone number with the country chosen in the spinner.
        if ("email".equalsIgnoreCase(accountViewModel.accountType)) {
            fromDetails.emailAddress = accountViewModel.accountInfo;
            fromDetails.source = "emailFromWalletLookUp";
            fromDetails.countryCode = this.registrationInfo.countryCode;
            fromDetails.phoneNumber = this.registrationInfo.phoneNumber;
        } else {
            fromDetails.phoneNumber = accountViewModel.accountInfo;
            fromDetails.source = "phoneFromWalletLookUp";
            fromDetails.countryCode = accountViewModel.selectedCountryCode;
            fromDetails.emailAddress = this.registrationInfo.emailAddress;
        }
        // Replacing the intent extra lets later screens that read REGISTRATION_BUNDLE_EXTRA see
        // the account just entered.
        getActivity().getIntent().putExtra("REGISTRATION_BUNDLE_EXTRA", fromDetails.build());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        List<Preference> list = accountViewModel.wallets;
        BaseMvpFragment fragment = null;
        // A null or empty wallet list opens wallet lookup and more than one opens the
        // multiple-accounts list. Exactly one goes to sign-in if its brand is supported and starts
        // web checkout otherwise.
        if (list != null && !list.isEmpty()) {
            if (list.size() == 1) {
                Preference preference = list.get(0);
                // An unsupported brand starts the web checkout flow by wallet name and leaves
                // fragment null, so no transaction is committed.
                if (!CardUtils.isSupportedBrand(preference.brandCode)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("walletName", preference.walletName);
                    bundle.putBoolean("isProgrammaticWebCheckout", true);
                    AppConfig.getInstance().startFlow("WEB_CHECKOUT", null, bundle);
                } else {
                    SignIn.Builder builder = new SignIn.Builder();
                    builder.accountInfo = accountViewModel.accountInfo;
                    builder.accountType = accountViewModel.accountType;
                    // The display name and brand image from the wallet preference are used when
                    // present, and brand-code defaults fill them only when null.
                    String brandName = preference.displayName;
                    if (brandName == null) {
                        brandName = CardUtils.getBrandName(preference.brandCode);
                    }
                    builder.brandName = brandName;
                    builder.merchantName = AppConfig.getInstance().settings.merchantName;
                    builder.requestId = this.registrationInfo.requestId;
                    builder.sessionId = this.registrationInfo.sessionId;
                    builder.checkoutId = this.registrationInfo.checkoutId;
                    builder.countryCode = accountViewModel.selectedCountryCode;
                    String brandCode = preference.brandCode;
                    builder.brandCode = brandCode;
                    builder.subtitle = preference.subtitle;
                    builder.providerName = preference.providerName;
                    String brandImage = preference.brandImage;
                    if (brandImage == null) {
                        brandImage = CardUtils.getBrandImage(brandCode);
                    }
                    builder.brandImage = brandImage;
                    fragment = SignInFragment.newInstance(builder.build());
                }
            } else {
                fragment = MultipleWalletAccountsFragment.newInstance(list, accountViewModel.accountInfo, accountViewModel.accountType);
            }
        } else {
            fragment = WalletLookupFragment.newInstance();
        }
        // The web checkout flow shows no fragment here.
        if (fragment != null) {
            transaction.replace(R.id.content, fragment).addToBackStack(null);
            commitTransaction(transaction);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The watcher uses the views and validators created in onViewCreated, so it has to be
        // added after that method has run.
        this.accountInput.addTextChangedListener(new AccountTextWatcher(this.countrySpinner, this.countryCodeInput, this.accountInput, getContext(), this.continueButton, this.validationManager, this.inputValidator));
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // registrationInfo stays null if the extra is absent, and the prefill below is then
            // skipped.
            this.registrationInfo = (MexRegistrationInfo) intent.getParcelableExtra("REGISTRATION_BUNDLE_EXTRA");
            MexRegistrationInfo mexRegistrationInfo = this.registrationInfo;
            if (mexRegistrationInfo != null) {
                String phoneNumber = mexRegistrationInfo.phoneNumber;
                String emailAddress = mexRegistrationInfo.emailAddress;
                String countryCode = mexRegistrationInfo.countryCode;
                // The same index also picks the dialing code from countryCodes. A country code
                // missing from countryNames leaves the spinner and dialing code unchanged.
                int countryIndex = this.countryNames.indexOf(countryCode);
                if (countryIndex >= 0) {
                    this.countrySpinner.setSelection(countryIndex);
                    this.countryCodeInput.setText(this.countryCodes.get(countryIndex));
                }
                // A phone number takes priority when both are set. setText also fires the text
                // watcher added above.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    this.accountInput.setText(phoneNumber);
                } else if (!TextUtils.isEmpty(emailAddress)) {
                    this.accountInput.setText(emailAddress);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_Account) {
            LookupView<AccountViewModel> lookupView = this.presenter.view;
            lookupView.navigateToNext(new AccountViewModel.Builder(lookupView.getViewModel()).build());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.stringResolver = LocalizedStrings.getInstance();
        return layoutInflater.inflate(R.layout.fragment_account_lookup, viewGroup, false);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any other action is ignored. Returning false leaves the event unconsumed, so the default
        // editor handling still runs.
        if (i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // The validation result is not used here, unlike onItemSelected, which feeds it to the
        // continue button.
        this.validationManager.validate(true);
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Both the account input and the disabled country code input use this listener, so
            // either losing focus triggers validation.
            this.validationManager.validate(true);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The same position indexes countryCodes and countryNames, so the two lists must stay
        // aligned.
        this.countryCodeInput.setText(this.countryCodes.get(position));
        // The same position indexes both lists, so this is the countryNames entry that
        // onActivityCreated searches with the registration country code.
        this.selectedCountryCode = this.countryNames.get(position);
        // The account validator's primary rule and the phone validator both switch to the chosen
        // country's pattern before revalidating, so the button state reflects the new rule.
        this.accountValidator.primaryRule = new RegexRule(PhoneUtils.getRegex(this.countryNames.get(position)));
        this.phoneValidator.update(PhoneUtils.getRegex(this.countryNames.get(position)), PhoneUtils.getReplacement(this.countryNames.get(position)));
        this.continueButton.setEnabled(this.validationManager.validate(true));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window pans rather than resizes when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(this.stringResolver.getString(R.string.title_welcome));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        this.accountLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_account);
        this.countryCodeLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_country_code);
        this.accountInput = (TextInputEditText) view.findViewById(R.id.editText_account);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        TextView subtitleText = (TextView) view.findViewById(R.id.subtitleText);
        this.continueButton = (Button) view.findViewById(R.id.button_Account);
        this.countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        this.countryCodeInput = (EditText) view.findViewById(R.id.country_code);
        // populateCountries fills both lists in parallel along with the spinner, and
        // onItemSelected and onActivityCreated rely on their indexes lining up.
        this.countryNames = new LinkedList();
        this.countryCodes = new LinkedList();
        Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
        FontUtil.apply(this.accountInput, typeface);
        FontUtil.apply(this.countryCodeInput, typeface);
        PhoneUtils.populateCountries(getContext(), this.countryNames, this.countryCodes, this.countrySpinner);
        this.accountInput.requestFocus();
        // The dialing code field is display-only and only changes when the spinner selection or
        // the prefill sets it.
        this.countryCodeInput.setEnabled(false);
        this.countryCodeLayout.setHintAnimationEnabled(false);
        LinkSpanHelper.setHint(this.countryCodeLayout, this.stringResolver.getString(R.string.textHint_account));
        titleText.setText(this.stringResolver.getString(R.string.welcome_to_masterpass));
        subtitleText.setText(this.stringResolver.getString(R.string.textTitle_account_lookup));
        this.continueButton.setText(getButtonText());
        // Disabled until a country selection passes validation in onItemSelected.
        this.continueButton.setEnabled(false);
        this.continueButton.setOnClickListener(this);
        this.accountInput.setOnFocusChangeListener(this);
        this.accountInput.setOnEditorActionListener(this);
        this.countryCodeInput.setOnFocusChangeListener(this);
        this.countrySpinner.setOnItemSelectedListener(this);
        // inputValidator pairs the email rule with a digits rule and is given to the text watcher.
        // accountValidator's primary rule is replaced by the country's phone pattern in
        // onItemSelected.
        String emailRegex = getString(R.string.regex_email);
        String numbersRegex = getString(R.string.regex_numbers);
        this.inputValidator = new InputValidator(new RegexRule(emailRegex), new RegexRule(numbersRegex));
        this.accountValidator = new InputValidator(new RegexRule(emailRegex), new RegexRule(""));
        this.phoneValidator = new PhoneValidator(PhoneUtils.getRegex(CardUtils.getPhonePattern()), PhoneUtils.getReplacement(CardUtils.getPhonePattern()));
        // Clearing first matters because a recreated view builds new validator objects, which
        // would otherwise be added as extra keys beside the old ones.
        this.errorMessages.clear();
        this.errorMessages.put(this.phoneValidator, this.stringResolver.getString(R.string.errorText_phone_leading_zero));
        this.errorMessages.put(this.accountValidator, this.stringResolver.getString(R.string.errorText_account));
        // The length rule is built with bounds 0 and 255 and reports the email length message.
        this.errorMessages.put(new LengthRule(0, 255), this.stringResolver.getString(R.string.errorText_email_length));
        // One field validation covers the account layout, with the country code layout passed
        // alongside. Its validate result drives the continue button in onItemSelected.
        this.validationManager = new FormValidator(Collections.singletonList(new FieldValidation(this.accountLayout, this.errorMessages, this.countryCodeLayout)));
        this.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(view, this.validationManager));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("merchant.pageview", null);
        analyticsEvent.addValue("merchant.pagename", "Welcome");
        analyticsTracker.tracker.trackState(analyticsEvent);
        super.onViewCreated(view, bundle);
    }

    @Override
    public void showError(String message) {
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = this.stringResolver.getString(R.string.error_dialog_title);
        // The message argument is not shown, so every error here shows the same localized text.
        builder.message = this.stringResolver.getString(R.string.error_dialog_message);
        builder.errorDialogListener = new ErrorDialogListener();
        builder.build().show();
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.show(getFragmentManager());
    }
}
