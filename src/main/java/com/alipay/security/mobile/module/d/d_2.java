/*
 * Appends lines to a single log file whose directory is a and whose file name is b, with c written
 * at the start of every line. Each line is c followed by ", " and each entry, then a newline.
 * Nothing is written while e_2.i accepts b or c, so these fields must be set before any call has
 * an effect. Every write, including from a(Throwable), funnels through b(List) under the class
 * lock.
 */
package com.alipay.security.mobile.module.d;

import d.a.a.b.g.e_2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public static String a = "";
    public static String b = "";
    public static String c = "";

    /**
     * Turns the stack trace into one entry. A null throwable adds an empty entry, so the line
     * becomes c followed by ", ".
     */
    public static synchronized void a(Throwable th) {
        synchronized (d_2.class) {
            List<String> arrayList = new ArrayList<>();
            String trace;
            if (th != null) {
                StringWriter stringWriter = new StringWriter();
                th.printStackTrace(new PrintWriter(stringWriter));
                trace = stringWriter.toString();
            } else {
                trace = "";
            }
            arrayList.add(trace);
            b(arrayList);
        }
    }

    /**
     * Creates the directory and file when absent. Any I/O failure is swallowed and the line is
     * lost.
     */
    public static synchronized void b(List<String> list) {
        synchronized (d_2.class) {
            if (!(e_2.i(b) || e_2.i(c))) {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(c);
                for (String str : list) {
                    stringBuffer.append(", " + str);
                }
                stringBuffer.append("\n");
                try {
                    File file = new File(a);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    file = new File(a, b);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // Example: with a 51,000-byte file, a 300-character line gives 51,300 minus
                    // 51,200, which is 100 and positive, so the file is rewritten from empty. A
                    // 200-character line gives exactly 0, so it is appended.
                    long length = file.length();
                    // append while the file stays within 50 KB, otherwise start it over
                    FileWriter fileWriter = (length + stringBuffer.length()) - 51200 <= 0 ? new FileWriter(file, true) : new FileWriter(file);
                    fileWriter.write(stringBuffer.toString());
                    fileWriter.flush();
                    fileWriter.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
