/*
 * Sends a form as a URL-encoded POST body over HttpURLConnection and returns the reply as one
 * string. ImageHttpRequest opens the connection, writes the body that formData builds, and reads
 * the reply only on HTTP 200. Any other status, or any exception, returns an empty string, and
 * callers treat that as failure.
 */
package com.travel.dell.traveltomyanmar;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

//posts form data to the server and returns the response body; the photo upload screens share it
public class ImageProcessClass {
    public String ImageHttpRequest(String requestURL, HashMap<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            HttpURLConnection httpURLConnectionObject = (HttpURLConnection) new URL(requestURL).openConnection();
            // Both timeouts are in milliseconds, so a connect or read that stalls for 19 seconds
            // throws and ends in the catch below.
            httpURLConnectionObject.setReadTimeout(19000);
            httpURLConnectionObject.setConnectTimeout(19000);
            httpURLConnectionObject.setRequestMethod("POST");
            httpURLConnectionObject.setDoInput(true);
            httpURLConnectionObject.setDoOutput(true);
            OutputStream outputStream = httpURLConnectionObject.getOutputStream();
            BufferedWriter bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));
            bufferedWriterObject.write(formData(params));
            bufferedWriterObject.flush();
            bufferedWriterObject.close();
            outputStream.close();
            // getResponseCode waits for the status line; with any status but 200 the builder stays
            // empty and the method returns "".
            if (httpURLConnectionObject.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                String line;
                while ((line = bufferedReaderObject.readLine()) != null) {
                    // readLine drops line breaks, so a reply of "ok" followed by a newline and "1"
                    // comes back as "ok1".
                    stringBuilder.append(line);
                }
            }
        } catch (Exception e) {
            // Errors are only printed, never rethrown; the caller sees an empty result.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private String formData(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder stringBuilderObject = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // An ampersand goes only between pairs. For a=1 and b="x y" the body is a=1&b=x+y, in
            // HashMap order, which is unspecified.
            if (stringBuilderObject.length() > 0)
                stringBuilderObject.append("&");
            stringBuilderObject.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            stringBuilderObject.append("=");
            // A null value makes URLEncoder.encode throw; that exception reaches the catch in
            // ImageHttpRequest and the result is empty.
            stringBuilderObject.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return stringBuilderObject.toString();
    }
}
