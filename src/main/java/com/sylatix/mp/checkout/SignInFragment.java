/*
 * Runs a sign-in screen where the user enters an email or phone account and a password, validates
 * both as they are typed, and passes the sign-in itself to a SignInPresenter. The presenter is
 * built with this fragment as its view, and the SignInView methods here show progress, errors and
 * dialogs or move to the next screen. onCreateView creates the presenter and onViewCreated sets up
 * the views, validators and listeners, so the text, focus and spinner callbacks rely on those
 * fields being set first. getViewModel builds the SignIn that is sent from the inputs, the SignIn
 * argument and the selected country. When legal documents change, a dialog links to each one, and
 * showLegalDocsOnResume with updatedLegalDocs lets onResume show that dialog again after the user
 * returns.
 */
package com.sylatix.mp.checkout;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sylatix.mp.checkout.merchant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Fragment which displays Masterpass's sign in screen.
 * <p>
 * - Email or phone number is added in the EditText for sign in
 * - User can click on the register link if they don't have an existing account
 * - The input fields are validated
 */
public final class SignInFragment extends BaseMvpFragment<SignIn> implements SignInView<SignIn>, TextWatcher, View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {
    /**
     * The updated-legal-docs dialog that is showing, kept so a link click inside it can dismiss it
     * before leaving the screen.
     */
    ErrorDialogFragment dialog;
    private LocalizedStrings stringProvider;
    private TextInputLayout passwordLayout;
    private TextInputLayout countryCodeLayout;
    TextInputEditText accountInput;
    private TextInputEditText countryCode;
    private TextInputEditText passwordInput;
    private TextInputLayout accountLayout;
    /**
     * Starts false and becomes true only when the user accepts the updated legal docs;
     * getViewModel copies it into every SignIn sent afterwards.
     */
    private boolean tncAccepted;
    private TextView forgotPassword;
    private Spinner countrySpinner;
    private FormValidator validator;
    private Button continueButton;
    /**
     * Read from the SIGN_IN_KEY argument in onViewCreated; a non-empty account means the account
     * field is prefilled and locked.
     */
    private SignIn signIn;
    /**
     * Email-or-digits validator handed to AccountTextWatcher, which checks the account field on
     * each edit.
     */
    private InputValidator accountValidator;
    /**
     * countryCodes and countryNames are parallel lists whose indexes match the spinner positions;
     * they are created only when no account is prefilled, so they stay null otherwise.
     */
    private List<String> countryCodes;
    private List<String> countryNames;
    /**
     * Holds the complete email when the field shows a shortened version, so getViewModel sends the
     * real address instead of the shortened text.
     */
    private String fullAccount = null;

    /**
     * Phone rule that uses the trunk prefix; it starts with the default country and onItemSelected
     * replaces its rules with those of the chosen country.
     */
    private PhoneValidator leadingZeroValidator;
    /**
     * Decides the account type for getViewModel; its phoneRule is replaced whenever the country
     * becomes known.
     */
    private InputValidator accountWatcher;

    /**
     * Set when an updated legal doc is opened from the dialog, so that the dialog
     * is shown again when this screen resumes.
     */
    boolean showLegalDocsOnResume;

    /**
     * Set only when the host activity implements ChangeAccountListener; while it is null, the
     * Change link does nothing.
     */
    ChangeAccountListener listener;
    /**
     * The last list shown in the legal docs dialog, kept so the decline dialog's go-back button
     * and onResume can rebuild that dialog.
     */
    private List<LegalDoc> updatedLegalDocs;

    /**
     * Stores the SignIn under SIGN_IN_KEY, which onViewCreated reads back to prefill the form.
     */
    static SignInFragment newInstance(final SignIn signIn) {
        final SignInFragment fragment = new SignInFragment();

        Bundle args = new Bundle();
        args.putParcelable("SIGN_IN_KEY", signIn);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as newInstance plus IS_ADD_CARD_FLOW=true, which makes navigateToOtp pick the add-card
     * OtpFragment and keeps the additional wallet link hidden.
     */
    static SignInFragment newAddCardInstance(final SignIn signIn) {
        final SignInFragment fragment = newInstance(signIn);
        final Bundle args = fragment.getArguments();
        args.putBoolean("IS_ADD_CARD_FLOW", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onCreateView, once the fragment is attached, so getActivity() is available.
     */
    SignInPresenter presenter;

    /**
     * Registered only on the password input; it runs whole-form validation with false after every
     * edit, so the Continue button follows both fields, not only the one being typed in.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        // Enable/disable button Continue, depending on input format
        continueButton.setEnabled(validator.validate(false));
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Not used. Needed as interface requirement
    }

    /**
     * Shown when the user declines the updated docs. Going back reopens the docs dialog from the
     * stored list, while confirming the decline only clears the password and leaves the user on
     * this screen without signing in.
     */
    @Override
    public void declineUpdatedLegalDocDialog() {
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.tnc_decline_dialog_title);
        builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_accept);
        builder.negativeButtonText = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_go_back);
        builder.listener = new DefaultDialogListener() {
            @Override
            public void onDialogNegativeButtonSelect() {
                showUpdatedLegalDocDialog(updatedLegalDocs);
            }

            @Override
            public void onDialogPositiveButtonSelect() {
                if (passwordInput != null) {
                    passwordInput.getText().clear();
                }
            }
        };
        builder.build().show();
    }

    /**
     * Builds the request from the current inputs. Example: a prefilled 25-character email is shown
     * as its first 16 characters plus "...", so fullAccount replaces the visible text. The type
     * comes from accountWatcher, and the Builder copies signIn so tokens, payloads and URLs carry
     * over unchanged.
     */
    @Override
    public SignIn getViewModel() {
        String account = accountInput.getText().toString();
        if (!TextUtils.isEmpty(fullAccount))
            account = fullAccount;
        // The account type is derived from the account that is sent, so from fullAccount when it
        // is set.
        final String accountType = accountWatcher.getAccountType(account);
        // Emails keep this default; only phone accounts take a country from the prefilled SignIn
        // or from the spinner.
        String signInCountryCode = "US";

        if ("phone".equals(accountType)) {
            // With a prefilled account the spinner lists were never created, so the country has to
            // come from signIn instead of countryCodes.
            if (!TextUtils.isEmpty(signIn.account)) {
                signInCountryCode = signIn.countryCode;
            } else {
                final int spinnerPosition = countrySpinner.getSelectedItemPosition();
                // The spinner position indexes countryCodes directly. For example, position 3
                // selects countryCodes.get(3), the same entry that onItemSelected used for the
                // phone regex.
                signInCountryCode = countryCodes.get(spinnerPosition);
            }
        }

        SignIn.Builder builder = new SignIn.Builder(signIn);
        builder.account = account;
        builder.accountType = accountType;
        builder.countryCode = signInCountryCode;
        builder.password = passwordInput.getText().toString();
        builder.tncAccepted = tncAccepted;

        return builder.build();
    }

    @Override
    public void hideProgress() {
        ProgressDialogFragment.dismissProgress();
    }

    /**
     * False unless the fragment was created by newAddCardInstance.
     */
    public boolean isAddCardFlow() {
        return getArguments().getBoolean("IS_ADD_CARD_FLOW", false);
    }

    /**
     * Reads the paymentMethod extra from the intent that started the host activity; it is false
     * when the intent or the extra is absent.
     */
    public boolean isAddPaymentMethodFlow() {
        final Intent startIntent = getActivity().getIntent();
        return startIntent != null && startIntent.getBooleanExtra("paymentMethod", false);
    }

    /**
     * Combines this screen's SignIn tokens and payloads with the presenter's response. Each URL
     * comes from walletDetails when it is present and from the FeatureFlags defaults when it is
     * not. The new screen replaces the content container and is added to the back stack, so Back
     * returns here.
     */
    public void navigateToCheckoutWithToken(CheckoutStartNavigationViewModel checkoutStartNavigationViewModel) {
        CheckoutWithTokenViewModel.Builder builder = new CheckoutWithTokenViewModel.Builder();
        builder.checkoutEndpoint = AppConfig.getInstance().settings.checkoutEndpoint;
        builder.enrollPhonePostUrl = signIn.enrollPhonePostUrl;
        builder.enrollPhonePutUrl = checkoutStartNavigationViewModel.enrollPhonePutUrl;
        builder.mobilePayload = signIn.mobilePayload;
        builder.mpToken = signIn.mpToken;
        builder.enrollRspPayload = checkoutStartNavigationViewModel.enrollRspPayload;
        final WalletDetails walletDetails = checkoutStartNavigationViewModel.walletDetails;
        builder.checkoutUrl = walletDetails != null ? walletDetails.checkoutUrl : FeatureFlags.getCheckoutUrl(signIn.mpToken);
        builder.userProfileUrl = walletDetails != null ? walletDetails.userProfileUrl : FeatureFlags.getUserProfileUrl();
        builder.shopperAuthenticationUrl = walletDetails != null ? walletDetails.shopperAuthenticationUrl
                : FeatureFlags.getShopperAuthenticationUrl(signIn.mpToken);
        builder.mpStepUpUrl = signIn.mpStepUpUrl;
        builder.mpStepUpToken = signIn.mpStepUpToken;

        CheckoutWithTokenFragment fragment = CheckoutWithTokenFragment.newInstance(builder.build());
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment).addToBackStack(null);
        commitTransaction(transaction);
    }

    /**
     * Opens the forgot-password URL with an ACTION_VIEW intent, so whichever app handles the link
     * shows it outside this screen.
     */
    public void navigateToForgotPassword(String forgotPasswordURL) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(forgotPasswordURL));
        getContext().startActivity(webIntent);
    }

    @Override
    public void navigateToNext(SignIn viewModel) {
        // Nothing to do on this screen.
    }

    /**
     * Moves to OTP entry. tokenId is parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException. When walletDetails is null, the send and verify URLs fall back to the
     * OTP base URL with "sendotp" or "verifyotp" appended.
     */
    public void navigateToOtp(CheckoutStartNavigationViewModel checkoutStartNavigationViewModel) {

        Otp.Builder builder = new Otp.Builder();

        builder.otpTokenId = Integer.parseInt(checkoutStartNavigationViewModel.otpInfo.tokenId);
        final WalletDetails walletDetails = checkoutStartNavigationViewModel.walletDetails;
        builder.sendOtpUrl = walletDetails != null ? walletDetails.sendOtpUrl : FeatureFlags.getOtpBaseUrl() + "sendotp";
        builder.verifyOtpUrl = walletDetails != null ? walletDetails.verifyOtpUrl : FeatureFlags.getOtpBaseUrl() + "verifyotp";
        builder.enrollPhonePostUrl = signIn.enrollPhonePostUrl;
        builder.enrollPayload = signIn.enrollPayload;
        builder.mobilePayload = signIn.mobilePayload;
        builder.mpToken = signIn.mpToken;

        builder.enrollRspPayload = checkoutStartNavigationViewModel.enrollRspPayload;

        builder.phoneNumber = checkoutStartNavigationViewModel.otpInfo.phoneNumber;
        builder.userProfileUrl = walletDetails != null ? walletDetails.userProfileUrl : FeatureFlags.getUserProfileUrl();

        builder.shopperAuthenticationUrl = walletDetails != null ? walletDetails.shopperAuthenticationUrl
                : FeatureFlags.getShopperAuthenticationUrl(signIn.mpToken);

        builder.mpStepUpUrl = signIn.mpStepUpUrl;
        builder.mpStepUpToken = signIn.mpStepUpToken;
        builder.checkoutUrl = walletDetails != null ? walletDetails.checkoutUrl : FeatureFlags.getCheckoutUrl(signIn.mpToken);
        builder.signInAccount = accountInput.getText().toString();
        // getViewModel works out the type from fullAccount when that is set, while signInAccount
        // above takes the text as displayed.
        builder.signInAccountType = getViewModel().accountType;
        Otp otp = builder.build();

        // The flag set by newAddCardInstance chooses between the two OtpFragment factories.
        final boolean isAddCardFlow = getArguments().getBoolean("IS_ADD_CARD_FLOW", false);
        final OtpFragment fragment = isAddCardFlow ? OtpFragment.newAddCardInstance(otp) : OtpFragment.newInstance(otp);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment).addToBackStack(OtpFragment.class.getSimpleName());
        commitTransaction(transaction);
    }

    /**
     * Reached from the register link span set up in onViewCreated.
     */
    public void navigateToRegister() {
        final RegisterNewAccountFragment fragment = RegisterNewAccountFragment.newInstance();

        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, fragment).addToBackStack(null);
        commitTransaction(transaction);
    }

    /**
     * Opened from a link in the legal docs dialog after showLegalDocsOnResume was set, so
     * returning here brings the dialog back. It commits directly instead of going through
     * commitTransaction.
     */
    @Override
    public void navigateUpdatedLegalDocs(String title, String url) {
        TermsAndConditionFragment fragment = TermsAndConditionFragment.newInstance(url, title);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment);
        FragmentTransaction transaction = fragmentTransaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Both buttons share this listener and are told apart by view id. Continue starts sign-in, and
     * Forgot Password asks the presenter for the reset link.
     */
    @Override
    public void onClick(View v) {
        if (continueButton.getId() == v.getId()) {
            presenter.onSignIn();
        } else if (forgotPassword.getId() == v.getId()) {
            presenter.onForgotPassword();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created only once per fragment instance, so it survives the view being
        // recreated while the fragment is kept.
        if (presenter == null) {
            presenter = new SignInPresenter(this,
                    new LookupRepository(new JsonSerializer()),
                    new CardRepository(AppConfig.getInstance().settings.contextProvider.getContext()),
                    new ErrorMapper(ActivityUtil.from(getActivity())));
        }
        stringProvider = LocalizedStrings.getInstance();
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Hides the keyboard on detach so it does not stay open over the next screen.
        KeyboardUtils.hideKeyboard(accountInput);
    }

    /**
     * The Done key triggers the same validation as losing focus, with errors shown. Returning
     * false leaves the event unconsumed, so the keyboard's default Done handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            validator.validate(true);
        }
        return false;
    }

    /**
     * Shared by the account and password fields; validation runs only when a field loses focus,
     * not when it gains it.
     */
    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (!hasFocus) {
            validator.validate(true);
        }
    }

    /**
     * Only registered when the spinner lists exist. The position indexes both parallel lists: it
     * updates the visible country, the phone regex used to detect the account type, and the
     * leading-zero rules, then re-validates with errors shown.
     */
    @Override
    public void onItemSelected(final AdapterView<?> av, final View view, final int position, final long id) {
        countryCode.setText(countryNames.get(position));
        accountWatcher.phoneRule = new RegexRule(PostalCodeRules.getPhoneRegex(countryCodes.get(position)));
        leadingZeroValidator.updateRules(PostalCodeRules.getPhoneRegex(countryCodes.get(position)), PostalCodeRules.getTrunkPrefix(countryCodes.get(position)));
        accountInput.requestFocus();

        // Enable/disable button Continue, depending on input format
        continueButton.setEnabled(validator.validate(true));

    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_PAN moves the window so the focused input stays visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle(stringProvider.getString(R.string.title_welcome));
        }

        // Clear the password field unless returning from an updated legal doc
        if (passwordInput != null && !showLegalDocsOnResume) {
            passwordInput.setText("");
        }
        // The flag is read before it is reset; resetting it first would clear the password and
        // skip the dialog.
        if (showLegalDocsOnResume) {
            showUpdatedLegalDocDialog(updatedLegalDocs);
            showLegalDocsOnResume = false;
        }
        // Clear the account field after the user signed out
        if (getActivity().getIntent().getBooleanExtra("is_user_signed_out", false)) {
            // Resetting the extra makes the account field clear only once after a sign-out, not on
            // every later resume.
            getActivity().getIntent().putExtra("is_user_signed_out", false);
            if (accountInput != null)
                accountInput.setText("");
        }

    }

    /**
     * Not used. Needed as interface requirement
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // don't care
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Title

        final TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText.setText(stringProvider.getString(R.string.welcome_to_masterpass));

        final TextView signInDescription = (TextView) view.findViewById(R.id.sign_in_description);
        final String enrollmentMessage = stringProvider.getString(R.string.textTitle_sign_in);
        final String signInRegisterLink = stringProvider.getString(R.string.sign_in_register_link);
        // The link text is inserted into the message with String.format, and the span helpers then
        // find that same substring to make it clickable and coloured.
        final String linkedEnrollmentMessage = String.format(enrollmentMessage, signInRegisterLink);

        SpannableString sb = new SpannableString(linkedEnrollmentMessage);

        LinkSpanHelper.setClickableSpan(sb, signInRegisterLink, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.view.navigateToRegister();
            }
        });

        LinkSpanHelper.setColorSpan(sb, signInRegisterLink,
                ContextCompat.getColor(getActivity(), R.color.color_control_highlight));

        signInDescription.setText(sb);
        signInDescription.setMovementMethod(LinkMovementMethod.getInstance());

        final TextView changeAccountText = (TextView) view.findViewById(R.id.change_account);

        // Password Layout
        passwordLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_masterpassPassword);
        accountLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_account_info);

        // Account Input
        accountInput = (TextInputEditText) view.findViewById(R.id.editText_account);

        // Password Input
        passwordInput = (TextInputEditText) view.findViewById(R.id.editText_password);

        // Forgot Password
        forgotPassword = (TextView) view.findViewById(R.id.forgot_password);

        // Change account listener
        if (getActivity() instanceof ChangeAccountListener) {
            listener = (ChangeAccountListener) getActivity();
        }

        countryCode = (TextInputEditText) view.findViewById(R.id.country_code);
        countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        countryCodeLayout = (TextInputLayout) view.findViewById(R.id.textInputLayout_country_code);

        // Loads the font from the app's assets and applies it to the three text inputs.
        Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Regular.ttf");
        FontUtil.applyTypeface(accountInput, font);
        FontUtil.applyTypeface(passwordInput, font);
        FontUtil.applyTypeface(countryCode, font);

        LinkSpanHelper.setLinkText(forgotPassword, stringProvider.getString(R.string.text_forgot_password));
        LinkSpanHelper.setLinkText(changeAccountText, stringProvider.getString(R.string.text_change));
        forgotPassword.setOnClickListener(this);

        // Continue Button
        continueButton = (Button) view.findViewById(R.id.button_continue);
        continueButton.setText(stringProvider.getString(R.string.textHint_button_singIn));
        continueButton.setOnClickListener(this);
        // Change works only when the activity listens. It empties the account field and drops the
        // recognized account from the shared settings, so the next sign-in is not treated as
        // recognized.
        changeAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangeAccountSelected();
                    accountInput.setText("");
                    AppConfig.getInstance().settings.recognizedAccount = null;
                    AppConfig.getInstance().settings.accountRecognized = false;
                }
            }
        });

        // Hint animation is turned off before the hint is set on the country code layout.
        countryCodeLayout.setHintAnimationEnabled(false);

        LinkSpanHelper.setHint(countryCodeLayout, stringProvider.getString(R.string.textHint_account));

        LinkSpanHelper.setHint(passwordLayout, stringProvider.getString(R.string.text_password));

        if (getArguments() != null) {
            signIn = getArguments().getParcelable("SIGN_IN_KEY");
        }

        // Prepare FormValidator to handle error messages
        List<FieldValidation> fieldValidations = new ArrayList<>(2);

        HashMap<ValidationRule, String> ivRules = new HashMap<>();
        final String ivRegexEmail = stringProvider.getString(R.string.regex_email);
        final String ivRegexPhoneNumber = stringProvider.getString(R.string.regex_numbers);

        // Built from the email and digits regex resources; it is passed only to
        // AccountTextWatcher.
        accountValidator = new InputValidator(new RegexRule(ivRegexEmail), new RegexRule(ivRegexPhoneNumber));

        // Starts with the default country's phone regex and trunk prefix; onItemSelected replaces
        // them when the user chooses a country.
        leadingZeroValidator = new PhoneValidator(PostalCodeRules.getPhoneRegex(FeatureFlags.getDefaultCountryCode()), PostalCodeRules.getTrunkPrefix(FeatureFlags.getDefaultCountryCode()));
        ivRules.put(leadingZeroValidator, stringProvider.getString(R.string.errorText_phone_leading_zero));

        // The phone rule starts with an empty regex and is replaced once the country is known,
        // from the prefilled phone below or from spinner selection.
        accountWatcher = new InputValidator(new RegexRule(ivRegexEmail), new RegexRule(""));
        //account field supports both phone and email so error text should say that
        ivRules.put(accountWatcher, stringProvider.getString(R.string.errorText_invalid_email_or_phone));

        // The account field is validated only when it is not prefilled; a locked prefilled account
        // joins no FieldValidation. The condition holds when signIn is null or its account is
        // empty.
        if (signIn == null || signIn != null && TextUtils.isEmpty(signIn.account)) {
            fieldValidations.add(new FieldValidation(accountLayout, ivRules));
        }

        // check for mandatory password
        HashMap<ValidationRule, String> pwdRules = new HashMap<>();
        pwdRules.put(new LengthRule(1, 0), getString(R.string.empty_string));
        // The password is always part of the form, so the Continue button depends on it in every
        // case.
        fieldValidations.add(new FieldValidation(passwordLayout, pwdRules));

        // Built only after both field lists are complete; the listeners added below all call this
        // validator.
        validator = new FormValidator(fieldValidations);

        // Validate account input value whenever focus is lost
        accountInput.setOnFocusChangeListener(this);

        // The watcher receives the spinner, country field, button and validator, so account edits
        // can update the country display and the Continue button together.
        accountInput.addTextChangedListener(new AccountTextWatcher(
                countrySpinner, countryCode, accountInput, getContext(), continueButton,
                validator, accountValidator
        ));

        // Validate password input value whenever focus is lost and on input change
        passwordInput.setOnFocusChangeListener(this);
        passwordInput.addTextChangedListener(this);

        // Prefill if available
        if (getArguments() != null) {
            signIn = getArguments().getParcelable("SIGN_IN_KEY");

            // With arguments present, signIn is read again here and its account decides between
            // the locked prefilled layout and the empty layout with the country spinner.
            if (!TextUtils.isEmpty(signIn.account)) {
                // Set the input to disabled state and prefill it with the passed in account value
                accountLayout.setHintAnimationEnabled(false);
                accountInput.setEnabled(false);
                accountInput.setText(signIn.account);

                // if the account is a very long e-mail address, show only its first characters
                if (signIn.account.length() >= 18 && !signIn.accountType.equals("phone")) {
                    fullAccount = signIn.account;
                    String dummy = signIn.account.substring(0, 16) + "...";
                    accountInput.setText(dummy);
                }

                // if phone number then convert the iso country code to country code and set the signInCountryCode
                // so that it is visible to the user
                if (signIn.accountType.equals("phone")) {
                    // A prefilled phone shows the dialing code for its ISO country code, and that
                    // country's regex becomes the phone rule, since the spinner is not set up in
                    // this branch.
                    countryCode.setText(FeatureFlags.getDialingCode(signIn.countryCode));
                    accountWatcher.phoneRule = new RegexRule(PostalCodeRules.getPhoneRegex(signIn.countryCode));
                } else {
                    //if not a phone number then set the country code to a blank space
                    countryCode.setText(" ");
                }

                // Set focus on the password input
                accountInput.setFocusable(false);
                passwordInput.requestFocus();
            } else {
                //if signIn phone number is empty/account number is not loaded.
                countryCodes = new LinkedList<>();
                countryNames = new LinkedList<>();
                //if signIn phone number is empty/account number is not loaded, make the change edit text view disappear
                view.findViewById(R.id.change_account).setVisibility(View.GONE);
                //load country codes with display names
                PostalCodeRules.populateCountries(getContext(), countryCodes, countryNames, countrySpinner);
                //selection position based on the proper country code
                final String signInCountryCode = signIn.countryCode;
                // signIn.countryCode is expected to be among the loaded codes, since the position
                // indexes countryNames and the spinner.
                final int selectionPosition = countryCodes.indexOf(signInCountryCode);

                // The listener is set before setSelection, so the selection's callback reaches
                // onItemSelected and applies that country's phone rules.
                countrySpinner.setOnItemSelectedListener(this);
                countryCode.setText(countryNames.get(selectionPosition));
                countrySpinner.setSelection(selectionPosition);

                accountInput.setOnEditorActionListener(this);

                accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(view, validator));
            }
        }

        // for any touch event in the spinner hide keyboard
        countrySpinner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(v);
                return false;
            }
        });


        // check if wallet addition button to render
        SignInPresenter presenter = this.presenter;
        // The additional wallet link is shown only outside the add-card and add-payment-method
        // flows, and only when FeatureFlags enables it.
        if (!presenter.view.isAddCardFlow() && !presenter.view.isAddPaymentMethodFlow()) {
            final boolean walletInstalled = FeatureFlags.isAdditionalWalletEnabled();
            if (walletInstalled) {
                presenter.view.renderAdditionalWalletLink();
            }
        }

        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Records a page view named Sign-In with the analytics tracker each time the view is
        // created.
        final AnalyticsEvent event = new AnalyticsEvent("merchant.pageview", null);
        event.addValue("merchant.pagename", "Sign-In");
        tracker.client.trackState(event);
    }

    /**
     * Shows the additional wallets link. Clicking it starts a programmatic web checkout
     * and closes this screen.
     */
    public void renderAdditionalWalletLink() {
        // Does nothing when the view is gone, because the link view is found through getView().
        if (getView() != null) {
            TextView additionalWalletLink = getView().findViewById(R.id.textView_additional_wallets);
            final String linkedText = stringProvider.getString(R.string.text_signin_additional_wallets);
            final String clickableSpan = stringProvider.getString(R.string.text_here);
            final String formattedText = String.format(linkedText, clickableSpan);
            SpannableString sb = new SpannableString(formattedText);

            LinkSpanHelper.setClickableSpan(sb, clickableSpan, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Starts the web checkout flow with isProgrammaticWebCheckout=true, then
                    // finishes the host activity so this screen is not returned to.
                    final Bundle bundle = new Bundle();
                    bundle .putBoolean("isProgrammaticWebCheckout", true);
                    AppConfig.getInstance().startFlow("WEB_CHECKOUT", null, bundle);
                    getActivity().finish();
                }
            });
            LinkSpanHelper.setLinkColorSpan(sb, clickableSpan,
                    ContextCompat.getColor(getActivity(), R.color.color_control_highlight));
            additionalWalletLink.setText(sb);
            additionalWalletLink.setMovementMethod(LinkMovementMethod.getInstance());
            additionalWalletLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the given message under the standard error title; DefaultDialogListener is used for
     * the buttons.
     */
    @Override
    public void showError(String message) {
        final ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "mexErrorDialog");
        builder.title = stringProvider.getString(R.string.error_dialog_title);
        builder.message = message;
        builder.listener = new DefaultDialogListener();
        builder.build().show();
    }

    @Override
    public void showProgress() {
        ProgressDialogFragment.showProgress(getActivity().getSupportFragmentManager());
    }

    /**
     * Account-locked dialog. The positive button (Back) does nothing, and the negative button
     * (Reset password) follows the same path as the Forgot Password link.
     */
    public void showResetPassword() {
        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = stringProvider.getString(R.string.error_dialog_account_locked);
        builder.message = stringProvider.getString(R.string.error_auth_account_locked);
        builder.positiveButtonText = stringProvider.getString(R.string.dialog_button_back);
        builder.negativeButtonText = stringProvider.getString(R.string.dialog_button_reset_password);
        builder.listener = new ErrorDialogFragment.ErrorDialogListener() {
            @Override
            public void onDialogNegativeButtonSelect() {
                presenter.onForgotPassword();
            }

            @Override
            public void onDialogPositiveButtonSelect() {
                //do nothing
            }
        };
        builder.build().show();
    }

    /**
     * Example: one doc of type TERMS_CONDITIONS gives textArr = [terms title], inserted into the
     * single-doc message. Any other single type uses the privacy title. With two or more docs, one
     * message names both titles and only the first two array slots are filled. Each title in the
     * message is coloured and linked to the url of the doc at the same index.
     */
    @Override
    public void showUpdatedLegalDocDialog(List<LegalDoc> updatedLegalDocs) {
        this.updatedLegalDocs = updatedLegalDocs;
        String[] textArr = new String[updatedLegalDocs.size()];
        String regularMessage = null;
        SpannableString spannableMessage = null;
        if (updatedLegalDocs.size() == 1) {
            if (updatedLegalDocs.get(0).type.equals("TERMS_CONDITIONS")) {
                textArr[0] = stringProvider.getString(R.string.terms_and_condition_title);
            } else {
                textArr[0] = stringProvider.getString(R.string.privacy_policy_title);
            }
            regularMessage = stringProvider.getFormattedString(R.string.updated_the_tnc_or_pp_description, textArr);
        } else {
            String text = stringProvider.getFormattedString(R.string.updated_tnc_and_pp_description, stringProvider.getString(R.string.terms_and_condition_title)
                    , stringProvider.getString(R.string.privacy_policy_title));
            spannableMessage = new SpannableString(text);
            textArr[0] = stringProvider.getString(R.string.terms_and_condition_title);
            textArr[1] = stringProvider.getString(R.string.privacy_policy_title);
        }
        for (int i = 0; i < textArr.length; i++) {
            if (updatedLegalDocs.size() == 1) {
                // In the single-doc case the spannable message is built inside the loop from the
                // formatted text before the spans for that title are added.
                String formattedText = String.format(regularMessage, textArr);
                spannableMessage = new SpannableString(formattedText);
            }

            LinkSpanHelper.setColorSpan(spannableMessage, textArr[i], ContextCompat.getColor(getActivity(), R.color.color_accent));

            final String label = textArr[i]; // Title passed on to the legal doc screen
            final String url = updatedLegalDocs.get(i).url;
            LinkSpanHelper.setClickableSpan(spannableMessage, textArr[i], new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The flag is set before navigating, so onResume shows the dialog again when
                    // the user comes back from the document.
                    showLegalDocsOnResume = true;
                    dialog.dismiss();
                    presenter.view.navigateUpdatedLegalDocs(label, url);
                }
            });

        }

        ErrorDialogFragment.ErrorDialogBuilder builder = new ErrorDialogFragment.ErrorDialogBuilder(getContext(), "vanillaDialog");
        builder.title = LocalizedStrings.getInstance().getString(R.string.tnc_dialog_title);
        builder.spannableMessage = spannableMessage;
        builder.positiveButtonText = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_cancel);
        builder.negativeButtonText = LocalizedStrings.getInstance().getString(R.string.accept_updated_tnc_dialog_ok);

        // The negative button carries the accept label, so choosing it sets tncAccepted and
        // retries sign-in, and getViewModel sends the acceptance. The positive button carries the
        // cancel label and opens the decline confirmation.
        builder.listener = new DefaultDialogListener() {
            @Override
            public void onDialogNegativeButtonSelect() {
                tncAccepted = true;
                presenter.onSignIn();
            }

            @Override
            public void onDialogPositiveButtonSelect() {
                presenter.view.declineUpdatedLegalDocDialog();
            }
        };

        // Stored in the field before show() so the link spans built above can dismiss this dialog.
        dialog = builder.build();
        dialog.show();
    }
}
