/*
 * Turns an error reply body into status, name, reason and message fields by having Gson parse it
 * into a second instance and copying those four fields. When parsing fails or yields nothing,
 * message falls back to the raw text.
 */
package com.jalbelor.footmarkssdk;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JalbelorApiErrorResponse {
    public int status;
    public String name;
    public String reason;
    public String message;
    private String _response;

    public JalbelorApiErrorResponse(String response) {
        _response = response;
        try {
            Gson gson = new Gson();
            Type error_type = new TypeToken<JalbelorApiErrorResponse>(){}.getType();
            // Gson returns null for null or empty input, so error.status then throws and the catch
            // applies. Valid JSON that lacks fields leaves them at 0 or null with no fallback.
            JalbelorApiErrorResponse error = gson.fromJson(response, error_type);
            status = error.status;
            name = error.name;
            reason = error.reason;
            message = error.message;
        } catch (Exception e) {
            // not a well-formed error response: keep the raw response as the message
            message = _response;
        }
    }
}
