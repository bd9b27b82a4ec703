/*
 * Checks PhoneUtil's mobile, plate and ID card patterns, and formatTime, against fixed inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

/** The input rules of login, register, profile, vehicles and the prepaid form, and the shown times. */
public class PhoneUtilTest {

    @Test
    public void inputPatterns() {
        String[] mobiles = {"13812345678", "19900000000", "23812345678", "1381234567", "138123456789", "1381234567a"};
        String[] plates = {"京A12345", "粤B123456", "沪AD1234F", "京a12345", "京A1234", "京A1234567", "AA12345", "京112345", "台A12345"};
        String[] cards = {"11010519491231002X", "110105194912310021", "11010519491231002x", "110105491231002",
                "1101051949123100", "11010519491231002Y", "1101051949123100211"};
        StringBuilder got = new StringBuilder();
        for (String m : mobiles) got.append(PhoneUtil.isMobile(m) ? 'Y' : 'n');
        got.append(PhoneUtil.isMobile(null) ? 'Y' : 'n').append('|');
        for (String p : plates) got.append(PhoneUtil.PLATE_PATTERN.matcher(p).matches() ? 'Y' : 'n');
        got.append('|');
        for (String c : cards) got.append(PhoneUtil.ID_CARD_PATTERN.matcher(c).matches() ? 'Y' : 'n');
        // One Y or n per input, in array order, with | between the groups. For example,
        // 23812345678 fails because it does not start with 1, 沪AD1234F passes as a letter plus six
        // characters, 京112345 fails because a digit follows the province, and the 15-digit card
        // passes in the old form.
        assertEquals("YYnnnnn|YYYnnnnnn|YYYYnnn", got.toString());
    }

    @Test
    public void formatTimeReadsEpochSeconds() {
        TimeZone saved = TimeZone.getDefault();
        // formatTime uses the default time zone, so the zone is pinned to UTC+8 here and restored
        // in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("1970-01-01 08:00:00", PhoneUtil.formatTime(0L));
            assertEquals("2023-11-15 06:13:20", PhoneUtil.formatTime(1700000000L));
            // 2147483648 s is one past Integer.MAX_VALUE, and seconds*1000L stays in long, giving
            // 03:14:08 UTC plus 8 hours.
            assertEquals("2038-01-19 11:14:08", PhoneUtil.formatTime(2147483648L));
            assertEquals("", PhoneUtil.formatTime(null));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
