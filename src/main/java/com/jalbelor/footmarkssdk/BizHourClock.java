package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

/**
 * used to hold constants used for setting business clock hours
 *
 */
class BizHourClock {

    /**
     * Sent as the first two bytes of a business hour clock write.
     */
    public static final int BizHourOpSetCurTime = 0x0000;
    public static final int BizHourOpSetStartTime = 0x0001;
    public static final int BizHourOpSetStopTime = 0x0002;
    public static final int BizHourOpSetEnabled = 0x0003;
    public static final int BizHourOpUnknown = 4;

    public BizHourClock() {
    }

    // two bytes of operation (little endian), one byte hour, one byte minute
    @NonNull
    public static byte[] createBizOp(int bizHourOp, int hour, int min) {
        // createBizOp(BizHourOpSetStartTime, 9, 30) gives {0x01, 0x00, 0x09, 0x1E}.
        byte[] value = new byte[4];
        value[0] = (byte) (bizHourOp & 0xff);
        value[1] = (byte) ((bizHourOp >> 8) & 0xff);
        // Hour and minute keep only their low 8 bits. No range check is made.
        value[2] = (byte) hour;
        value[3] = (byte) min;
        return value;
    }
}
