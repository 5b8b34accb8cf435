package com.lanvarel.android.util

import java.util.regex.Pattern

/**
 * A basic email validator with some common sense rules.
 *
 */
object EmailValidator {
    private val emailPattern: Pattern = Pattern.compile(
        "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Checks if the input string is not a valid Email address.
     *
     * @param input possible mail address
     * @return true if the string is not a valid mail address
     */
    fun isInvalidEmail(input: CharSequence?): Boolean {
        return !isValidEmail(input)
    }

    /**
     * Checks if the input string is a valid Email address.
     *
     * @param input possible mail address
     * @return true if the string is a valid mail address
     */
    fun isValidEmail(input: CharSequence?): Boolean {
        // Null or empty input is invalid without running the pattern.
        return !input.isNullOrEmpty() && emailPattern.matcher(input).matches()
    }
}
