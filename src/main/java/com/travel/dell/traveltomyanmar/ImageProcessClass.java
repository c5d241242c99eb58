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

//posts form data to the server and returns the response body; the new upload screens share it
public class ImageProcessClass {
    public String ImageHttpRequest(String requestURL, HashMap<String, String> PData) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            HttpURLConnection httpURLConnectionObject = (HttpURLConnection) new URL(requestURL).openConnection();
            httpURLConnectionObject.setReadTimeout(19000);
            httpURLConnectionObject.setConnectTimeout(19000);
            httpURLConnectionObject.setRequestMethod("POST");
            httpURLConnectionObject.setDoInput(true);
            httpURLConnectionObject.setDoOutput(true);
            OutputStream OutPutStream = httpURLConnectionObject.getOutputStream();
            BufferedWriter bufferedWriterObject = new BufferedWriter(new OutputStreamWriter(OutPutStream, "UTF-8"));
            bufferedWriterObject.write(bufferedWriterDataFN(PData));
            bufferedWriterObject.flush();
            bufferedWriterObject.close();
            OutPutStream.close();
            if (httpURLConnectionObject.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReaderObject = new BufferedReader(new InputStreamReader(httpURLConnectionObject.getInputStream()));
                String RC2;
                while ((RC2 = bufferedReaderObject.readLine()) != null) {
                    stringBuilder.append(RC2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private String bufferedWriterDataFN(HashMap<String, String> HashMapParams) throws UnsupportedEncodingException {
        StringBuilder stringBuilderObject = new StringBuilder();
        for (Map.Entry<String, String> KEY : HashMapParams.entrySet()) {
            if (stringBuilderObject.length() > 0)
                stringBuilderObject.append("&");
            stringBuilderObject.append(URLEncoder.encode(KEY.getKey(), "UTF-8"));
            stringBuilderObject.append("=");
            stringBuilderObject.append(URLEncoder.encode(KEY.getValue(), "UTF-8"));
        }
        return stringBuilderObject.toString();
    }
}
