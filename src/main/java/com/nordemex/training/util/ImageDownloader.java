/*
 * Background task that asks Glide to download an image at full size, then copies Glide's cached
 * file to a path the caller chooses. It takes the source URL and the destination path as its two
 * parameters and yields no result. Download and copy failures are printed and otherwise ignored.
 */
package com.nordemex.training.util;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;

public class ImageDownloader extends AsyncTask<String, Void, Void> {

    private Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // Fewer than two parameters throws, and this exception is not caught below.
        if (params == null || params.length < 2) {
            throw new IllegalArgumentException("You should offer 2 params, the first for the image source url, and the other for the destination file save path");
        }

        String sourceUrl = params[0];
        String destFilePath = params[1];

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // get blocks this worker thread until the download finishes; SIZE_ORIGINAL on both
            // sides keeps the image's own dimensions.
            File tempImage = Glide.with(context).load(sourceUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            File destImage = new File(destFilePath);
            // Creates the destination if it is missing. FileOutputStream then truncates any
            // existing file, so its old content is replaced.
            if (destImage.exists() || destImage.createNewFile()) {
                try {
                    inputStream = new BufferedInputStream(new FileInputStream(tempImage));
                    outputStream = new BufferedOutputStream(new FileOutputStream(destFilePath));

                    byte[] buffer = new byte[1024];
                    int count;
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // stream.
                    while ((count = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, count);
                    }
                    outputStream.flush();
                } finally {
                    // Each stream closes inside its own try, so a failure closing the input still
                    // lets the output close.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (InterruptedException | ExecutionException | IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
