/*
 * An activity that, when created, reads one string extra from its launching intent under a key
 * built at runtime by decode and hands that value with the activity to ja.a; on back press it
 * reads an extra the same way and hands it to ja.a with null. The static counters flowSeed and
 * flowState are advanced on each call, and the parity of each sum picks which branch runs. decode
 * builds its string by walking an input array from the end and mapping each element through
 * decodeTable.
 */
package com.pelvinex.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CheckoutWebViewActivity extends Activity {

    // Counters driving the opaque control-flow predicates
    private static int flowState;
    /**
     * Every assignment takes a non-negative sum modulo 128, so both counters stay in 0..127; only
     * the parity of the sum before the modulo chooses a branch.
     */
    private static int flowSeed = 1;

    // Lookup table and settings for decoding obfuscated strings
    private static char[] decodeTable = {};
    private static boolean useCharInput = true;
    /**
     * In the reversed-copy branches this value is subtracted from each table entry to give the
     * output character.
     */
    private static int decodeOffset = 232;
    private static boolean useByteInput = true;

    /**
     * Decodes an obfuscated string by mapping its input values through the lookup table.
     */
    private static String decode(int shift, int[] intInput, String charInput, String byteInput) {
        // Input is chosen in order: the byte string when useByteInput is set, else the char string
        // when useCharInput is set, else intInput; with the flags as initialized, the byte path is
        // the one taken.
        try {
            Object bytesObject = byteInput;
            Object charsObject = charInput;
            if (byteInput != null) {
                int next = flowSeed + 37;
                flowState = next % 128;
                if (next % 2 != 0) {
                    // ISO-8859-1 encodes each char below 256 as one byte, so the array is as long
                    // as the string.
                    bytesObject = byteInput.getBytes("ISO-8859-1");
                    ((CheckoutWebViewActivity) null).superHashCode();
                } else {
                    bytesObject = byteInput.getBytes("ISO-8859-1");
                }
            }
            byte[] bytes = (byte[]) bytesObject;
            if (charInput != null) {
                charsObject = charInput.toCharArray();
                int next = flowSeed + 83;
                flowState = next % 128;
                int parity = next % 2;
            }
            char[] chars = (char[]) charsObject;
            char[] table = decodeTable;
            int offset = decodeOffset;
            if (useByteInput) {
                int next = flowSeed + 57;
                flowState = next % 128;
                int length;
                char[] result;
                int index;
                if (next % 2 != 0) {
                    length = bytes.length;
                    result = new char[length];
                    index = 1;
                } else {
                    length = bytes.length;
                    result = new char[length];
                    index = 0;
                }
                int next2 = flowSeed + 11;
                flowState = next2 % 128;
                int parity = next2 % 2;
                for (; index < length; index++) {
                    // Output index i reads the input at length-1-i, so for length 3 result[0]
                    // comes from bytes[2]; bytes are signed, so a byte of 3 with shift 127 reads
                    // table[130].
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                return new String(result);
            }
            if (useCharInput) {
                int length = chars.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    int next = flowState + 79;
                    flowSeed = next % 128;
                    if (next % 2 != 0) {
                        result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                        index++;
                        continue;
                    }
                    result[index] = (char) (table[chars[(length >>> 0) / index] / shift] >>> offset);
                    index += 112;
                }
                return new String(result);
            }
            int length = intInput.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                int next = flowState + 9;
                flowSeed = next % 128;
                if (next % 2 != 0) {
                    result[index] = (char) (table[intInput[length - 1 - index] - shift] - offset);
                    index++;
                    continue;
                }
                result[index] = (char) (table[intInput[(length >> 0) ^ index] >> shift] | offset);
                index += 81;
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Checked exceptions such as UnsupportedEncodingException leave decode unwrapped and
            // undeclared; the throw keyword only ends the branch, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onBackPressed() {
        int next = flowState + 113;
        flowSeed = next % 128;
        int parity = next % 2;
        // Overriding without calling super skips Activity's default back handling, so this
        // activity is not finished here.
        ja.a(getIntent().getStringExtra(decode(127, null, null, "").intern()), (Object) null);
        int next2 = flowState + 119;
        flowSeed = next2 % 128;
        int parity2 = next2 % 2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        int next = flowSeed + 29;
        flowState = next % 128;
        int parity = next % 2;
        Intent intent;
        int shift;
        // With the initial flowSeed of 1, next is 30 and even, so the first creation decodes the
        // key with shift 127.
        if (parity == 0) {
            super.onCreate(bundle);
            intent = getIntent();
            shift = 127;
        } else {
            super.onCreate(bundle);
            intent = getIntent();
            shift = 30;
        }
        // getStringExtra yields null when the intent carries no extra under that key, and that
        // null is passed on to ja.a.
        ja.a(intent.getStringExtra(decode(shift, null, null, "").intern()), this);
        int next2 = flowState + 91;
        flowSeed = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast rethrows the original throwable unchanged.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
