package app.shared.core.base.util;

import android.content.Context;

import app.util.PhoneUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * True until the guide's enter button stores launcherStatus=false in the share_data
     * preferences. Reads through PhoneUtil.context, as the guide writes.
     */
    public static boolean isFirstLaunch() {
        Context context = PhoneUtil.context;
        Objects.requireNonNull(context, "u should init first");
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getBoolean("launcherStatus", true);
    }

    /**
     * The form fields of a vehicle create or update request.
     */
    public static Map<String, String> buildTransportParams(String transport_no, String transport_type_id,
                                                           String is_default, String transport_weight) {
        Map<String, String> params = new HashMap<>();
        params.put("transport_no", transport_no);
        params.put("transport_type_id", transport_type_id);
        params.put("is_default", is_default);
        params.put("transport_weight", transport_weight);
        return params;
    }
}
