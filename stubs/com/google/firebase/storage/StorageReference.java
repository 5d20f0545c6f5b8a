// Stand-in for firebase-storage (not served here): one object path; its bytes live in a local file.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String bucket;
    private final String path;

    StorageReference(String bucket, String path) {
        this.bucket = bucket;
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(bucket, path + "/" + pathString);
    }

    private File file() {
        return new File(new File(FirebaseStorage.ROOT, bucket), path);
    }

    /** Stores the bytes, replacing what was there. */
    public UploadTask putBytes(byte[] bytes) {
        return store(new java.io.ByteArrayInputStream(bytes));
    }

    /** Copies a file:// file, or any other Uri through the application's ContentResolver. */
    public UploadTask putFile(Uri uri) {
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) return store(new FileInputStream(uri.getPath()));
            return store(appContext().getContentResolver().openInputStream(uri));
        } catch (Exception e) {
            return new UploadTask(FirebaseStorage.later(null, new FirebaseException("Could not read " + uri + ": " + e.getMessage())));
        }
    }

    private UploadTask store(InputStream in) {
        File target = file();
        try (InputStream input = in) {
            if (path.isEmpty()) throw new IOException("Cannot upload to the root reference.");
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new UploadTask(FirebaseStorage.later(new UploadTask.TaskSnapshot(), null));
        } catch (IOException e) {
            return new UploadTask(FirebaseStorage.later(null, new FirebaseException("Upload failed: " + e.getMessage())));
        }
    }

    /** A file:// Uri of the stored object; fails when nothing is stored there. */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        return f.isFile() ? FirebaseStorage.later(Uri.fromFile(f), null)
                : FirebaseStorage.later(null, new FirebaseException("Object does not exist at location."));
    }

    /** Fails when nothing is stored there. */
    public Task<Void> delete() {
        File f = file();
        return f.isFile() && f.delete() ? FirebaseStorage.later(null, null)
                : FirebaseStorage.later(null, new FirebaseException("Object does not exist at location."));
    }

    /** The running application (no Context is passed to this API). */
    private static Context appContext() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
