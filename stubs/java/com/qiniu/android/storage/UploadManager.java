// Stand-in for the outside cloud-storage SDK's UploadManager: copies the file under its key into the folder named by
// the system property "upload.dir" (default java.io.tmpdir) and answers on the main thread with {"key": key}.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class UploadManager {

    /**
     * token and options are ignored; nothing goes over the network.
     */
    public void put(final File file, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response;
                try {
                    File dir = new File(System.getProperty("upload.dir", System.getProperty("java.io.tmpdir")));
                    // A null key throws here and is reported as a failed upload, where the SDK
                    // lets the storage service name the file.
                    File target = new File(dir, key);
                    if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        throw new IllegalArgumentException("bad key " + key);
                    }
                    target.getParentFile().mkdirs();
                    Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    response = new JSONObject().put("key", key);
                    info = new ResponseInfo(true, null);
                } catch (Exception e) {
                    response = new JSONObject();
                    info = new ResponseInfo(false, e.toString());
                }
                final ResponseInfo finalInfo = info;
                final JSONObject finalResponse = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, finalInfo, finalResponse);
                    }
                });
            }
        }).start();
    }
}
