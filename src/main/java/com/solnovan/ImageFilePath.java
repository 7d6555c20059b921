package com.solnovan;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the Uri of a picked image into a file path that BitmapFactory.decodeFile can read. A file
 * Uri gives its own path and a media Uri the file in its _data column. Any other content, such as
 * a document or a cloud photo, is copied into the app's cache and the copy's path is returned.
 * Returns null when the image can't be read.
 */
public class ImageFilePath {

    public static String getPath(final Context context, final Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            File copia = File.createTempFile("imagem", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(copia)) {
                byte[] buffer = new byte[8192];
                int lidos;
                while ((lidos = in.read(buffer)) > 0) {
                    out.write(buffer, 0, lidos);
                }
            }
            return copia.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
