/*
 * Turns the image behind a content Uri into a JPEG data URI string: it resolves a file path,
 * decodes a bitmap, recompresses it and Base64-encodes the bytes.
 */
package com.valrivio.fuzeapp.data.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    public static String convertImageToBase64String(Context context, Uri imageUri) throws IOException {
        // UriUtils must resolve the Uri to a readable file path; the stream is closed in the
        // finally block even when decoding fails.
        InputStream inputStream = new FileInputStream(UriUtils.getPath(context, imageUri));
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap == null) {
                throw new IOException("Unable to decode image");
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Quality 60 applies to every image, whatever its original format, so the output is
            // always JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            byte[] byteArray = outputStream.toByteArray();
            // NO_WRAP keeps the encoding on a single line, so the data URI contains no line
            // breaks.
            String base64Encoded = Base64.encodeToString(byteArray, Base64.NO_WRAP | Base64.NO_CLOSE);

            outputStream.close();
            return "data:image/jpg;base64," + base64Encoded;
        } finally {
            inputStream.close();
        }
    }
}
