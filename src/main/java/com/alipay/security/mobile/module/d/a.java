/*
 * Holds seven text fields for one log record and renders them as one comma-separated line that
 * starts with the current time to the millisecond. The last three fields are cut to 20 characters
 * so long values cannot stretch the line.
 */
package com.alipay.security.mobile.module.d;

import d.a.a.b.g.e_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class a {
    public String a;
    public String b;
    public String c;
    public String d_3;
    public String e;
    public String f;
    public String g;

    /**
     * Stores the arguments as given, with no checks. A null a, b, c or d_3 later prints as the
     * text null.
     */
    public a(String src, String op, String cat, String status, String extra1, String extra2, String extra3) {
        this.a = src;
        this.b = op;
        this.c = cat;
        this.d_3 = status;
        this.e = extra1;
        this.f = extra2;
        this.g = extra3;
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // The timestamp is taken on each toString call, not at construction, so two calls on the
        // same record can print different times.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        stringBuffer = stringBuffer.append(dateFormat.format(Calendar.getInstance().getTime()));

        stringBuffer.append("," + this.a)
                .append("," + this.b)
                .append("," + this.c)
                .append("," + this.d_3);

        // Values of 20 or more characters keep only their first 20. For example, a 25-character
        // value keeps characters 0 to 19, while a 19-character value is appended whole.
        if (e_2.i(this.e) || this.e.length() < 20) {
            stringBuffer.append("," + this.e);
        } else {
            stringBuffer.append("," + this.e.substring(0, 20));
        }

        if (e_2.i(this.f) || this.f.length() < 20) {
            stringBuffer.append("," + this.f);
        } else {
            stringBuffer.append("," + this.f.substring(0, 20));
        }

        if (e_2.i(this.g) || this.g.length() < 20) {
            stringBuffer.append("," + this.g);
        } else {
            stringBuffer.append("," + this.g.substring(0, 20));
        }

        return stringBuffer.toString();
    }
}
