package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks, message and time formatting, and the network state.
 */
public final class PhoneUtil {

    /**
     * The application context, set once by MyApplication through init(Context).
     */
    public static Context context;

    /**
     * A Chinese plate: the province character, the letter of the issuing city, then 5 characters
     * (6 on new-energy plates) of capital letters or digits, e.g. 京A12345 or 粤B123456.
     */
    public static final Pattern PLATE_PATTERN = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}$");

    /**
     * An ID card number, which is also the driving licence number: 18 characters (17 digits and a
     * last digit or X), or the old 15-digit form.
     */
    public static final Pattern ID_CARD_PATTERN = Pattern.compile("^(\\d{17}[0-9Xx]|\\d{15})$");

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private PhoneUtil() {
    }

    public static void init(Context context) {
        PhoneUtil.context = context;
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE_PATTERN.matcher(phone).matches();
    }

    /**
     * The message to show for a failed request: the server's or exception's own message, or 未知错误
     * when there is none.
     */
    public static String getErrorMessage(String message) {
        if (message == null || message.trim().isEmpty()) {
            return "未知错误";
        }
        return message;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Formats a server time, given in seconds since the epoch, as yyyy-MM-dd HH:mm:ss in the
     * device's time zone. A null time gives an empty string.
     */
    public static String formatTime(Long seconds) {
        if (seconds == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(seconds * 1000L));
    }
}
