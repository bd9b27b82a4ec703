/*
 * Uploads one day's log from a directory of per-day log files and then prunes older files. Sorting
 * the file names puts the newest day last. The newest file that is not today's is picked, and its
 * name goes through e_2.c with the directory path. That result is wrapped in a small JSON object,
 * sent through the client's logCollect, and then older files are deleted. The whole pass locks on
 * the instance.
 */
package com.alipay.security.mobile.module.d;

import d.a.a.b.g.e_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    public File a = null;
    public com.alipay.security.mobile.module.http.v2.a b = null;

    public b(String logDirPath, com.alipay.security.mobile.module.http.v2.a logUploadClient) {
        this.a = new File(logDirPath);
        this.b = logUploadClient;
    }

    /**
     * The count of files to delete starts at the full list and is reduced once to keep today's
     * file and once more if the upload fails. Trace with sorted [d1, d2, today]: the pick is d2
     * and the count is 2. On success d1 and d2 are deleted. On failure the count drops to 1, so
     * only d1 is deleted and d2 stays for a later try.
     */
    public static void a(b logUploader) throws JSONException {
        synchronized (logUploader) {
            if (logUploader.a != null && logUploader.a.exists() && logUploader.a.isDirectory()) {
                String[] list = logUploader.a.list();
                if (list.length != 0) {
                    List<String> arrayList = new ArrayList<>();
                    String[] listFiles = logUploader.a.list();
                    int length = listFiles.length;
                    int i = 0;
                    while (i < length) {
                        arrayList.add(listFiles[i]);
                        i++;
                    }
                    // Names of the form yyyyMMdd.log sort lexically in date order, so the last
                    // entry is the newest day.
                    Collections.sort(arrayList);
                    String str = arrayList.get(arrayList.size() - 1);
                    int size = arrayList.size();
                    Date time = Calendar.getInstance().getTime();
                    // today's log is still being written, so upload the one before it
                    if (str.equals(new SimpleDateFormat("yyyyMMdd").format(time) + ".log")) {
                        // If today's file is the only one, nothing is uploaded and nothing is
                        // deleted.
                        if (arrayList.size() < 2) {
                            return;
                        }
                        str = arrayList.get(arrayList.size() - 2);
                        size--;
                    }
                    str = e_2.c(logUploader.a.getAbsolutePath(), str);
                    String string = "";
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("type", "id");
                        jSONObject.put("error", str);
                        string = jSONObject.toString();
                    } catch (Exception e) {
                    }
                    // A failed upload keeps the chosen file, because it sits at index count minus
                    // one, just past the deletion range.
                    if (!logUploader.b.logCollect(string)) {
                        size--;
                    }
                    for (int i2 = 0; i2 < size; i2++) {
                        String name = arrayList.get(i2);
                        new File(logUploader.a, name).delete();
                    }
                }
            }
        }
    }
}
