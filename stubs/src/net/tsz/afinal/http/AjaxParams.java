// Stand-in for afinal's AjaxParams (net.tsz.afinal.http): the text fields and files of a request,
// and their encoding as a form body or, with files, as a multipart body.
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AjaxParams {
    private final Map<String, String> mTexts = new LinkedHashMap<>();
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    private final String mBoundary = "----afinal" + UUID.randomUUID();

    public void put(String key, String value) {
        if (key != null && value != null) {
            mTexts.put(key, value);
        }
    }

    /** Adds a file to upload; it must exist and be readable. */
    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        mFiles.put(key, file);
    }

    public String getContentType() {
        return mFiles.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
                : "multipart/form-data; boundary=" + mBoundary;
    }

    public byte[] getBody() throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (mFiles.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : mTexts.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
            write(body, form.toString());
            return body.toByteArray();
        }
        for (Map.Entry<String, String> entry : mTexts.entrySet()) {
            write(body, "--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"\r\n\r\n" + entry.getValue() + "\r\n");
        }
        for (Map.Entry<String, File> entry : mFiles.entrySet()) {
            write(body, "--" + mBoundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + entry.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            body.write(Files.readAllBytes(entry.getValue().toPath()));
            write(body, "\r\n");
        }
        write(body, "--" + mBoundary + "--\r\n");
        return body.toByteArray();
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
