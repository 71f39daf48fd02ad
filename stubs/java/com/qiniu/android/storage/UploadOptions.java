// Stand-in for the outside cloud-storage SDK's upload options (the app passes null).
package com.qiniu.android.storage;

public final class UploadOptions {
}
