/*
 * Checks four behaviours of the SDK's security module under Robolectric: a value written with c.a
 * is read back unchanged but does not appear in plain text in the preferences, the layout of a d.a
 * log line, that d_2 appends records until its file reaches 51200 bytes and then starts the file
 * over, and which log files b uploads and deletes. The two log tests point the module's static
 * fields at JUnit temporary folders.
 */
package com.alipay.security.mobile.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.security.mobile.module.d.b;
import com.alipay.security.mobile.module.d.d_2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment SDK's encrypted preferences, log lines, log file and log upload. */
@RunWith(RobolectricTestRunner.class)
public class SecurityLogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void encryptedPreferenceAndLogLine() {
        Context context = RuntimeEnvironment.getApplication();
        com.alipay.security.mobile.module.c.a.b(context, "sec_prefs", "device", "设备-42");
        assertEquals("设备-42", com.alipay.security.mobile.module.c.a.a(context, "sec_prefs", "device"));
        // Reading the raw preference shows what was stored: it must be non-empty and must not
        // contain the plain value.
        String stored = context.getSharedPreferences("sec_prefs", 0).getString("device", "");
        assertFalse(stored.isEmpty());
        assertFalse(stored.contains("设备-42"));
        assertNull(com.alipay.security.mobile.module.c.a.a(context, "sec_prefs", "missing"));

        // The fifth and sixth arguments are 25 and 20 letters long, and the expected line keeps
        // only the first 20 letters of each, so "abcdefghijklmnopqrstuvwxy" comes back as
        // "abcdefghijklmnopqrst" and the 20-letter value is unchanged.
        String line = new com.alipay.security.mobile.module.d.a("src", "op", "cat", "0",
                "abcdefghijklmnopqrstuvwxy", "abcdefghijklmnopqrst", "short").toString();
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The pattern requires today's yyyyMMdd date and nine more digits ahead of the
        // comma-separated fields.
        assertTrue(line, line.matches(today + "\\d{9},src,op,cat,0,abcdefghijklmnopqrst,abcdefghijklmnopqrst,short"));
    }

    @Test
    public void logFileAppendsThenRestartsPast50KB() throws Exception {
        File dir = new File(tmp.getRoot(), "logs");
        File log = new File(dir, "20240101.log");
        try {
            // These fields are static and shared by the whole process, so the finally block resets
            // them and later tests do not write into this folder.
            d_2.a = dir.getPath();
            d_2.b = log.getName();
            d_2.c = "dev";
            d_2.b(Arrays.asList("one", "two"));
            d_2.b(Collections.singletonList("three"));
            // The expected text holds one line per call: the value of d_2.c, then that call's
            // items joined with ", ".
            assertEquals("dev, one, two\ndev, three\n", read(log));

            String record = "dev, x\n";
            // "dev, x\n" is 7 characters, so the file gets 51193 zero bytes and one more record
            // brings it to exactly 51200; the following record must then replace the whole file.
            Files.write(log.toPath(), new byte[51200 - record.length()]);
            d_2.b(Collections.singletonList("x"));
            assertEquals(51200, log.length());
            d_2.b(Collections.singletonList("x"));
            assertEquals(record, read(log));
        } finally {
            d_2.a = "";
            d_2.b = "";
            d_2.c = "";
        }
    }

    @Test
    public void uploadSendsNewestFinishedLogAndKeepsItOnFailure() throws Exception {
        File dir = tmp.newFolder("upload");
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[] {"20200101.log", "20200102.log", today}) {
            Files.write(new File(dir, name).toPath(), ("log of " + name).getBytes(StandardCharsets.UTF_8));
        }
        List<String> sent = new ArrayList<>();

        // The lambda records each upload but returns false, so this pass fails; afterwards the
        // older past-day file is expected to be gone, the newer one kept, and today's file left
        // untouched.
        b.a(new b(dir.getPath(), log -> sent.add(log) && false));
        assertEquals(Arrays.asList("20200102.log", today), sorted(dir));

        // With an uploader that returns true, the kept file is sent again and deleted, so only
        // today's file remains.
        b.a(new b(dir.getPath(), sent::add));
        assertEquals(Collections.singletonList(today), sorted(dir));

        // Both passes sent the same file, each time as JSON with type "id" and the file's text
        // under "error".
        assertEquals(2, sent.size());
        for (String upload : sent) {
            JSONObject json = new JSONObject(upload);
            assertEquals("id", json.getString("type"));
            assertEquals("log of 20200102.log", json.getString("error"));
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static List<String> sorted(File dir) {
        List<String> names = new ArrayList<>(Arrays.asList(dir.list()));
        Collections.sort(names);
        return names;
    }
}
