/*
 * Mutable holder, filled through setters, whose only output is toJSON. The LinkedHashMap keeps the
 * keys in the order userId, sessionId, username, and a field that was never set is written as JSON
 * null rather than left out. loginBeforeASuccessfulInitFails expects exactly that output.
 */
package com.beldaza.models;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account that the channel SDK logged in, handed to the game as JSON.
 */
public class LoginData {
    private String userId;
    private String sessionId;
    private String username;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String toJSON() {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", userId);
        json.put("sessionId", sessionId);
        json.put("username", username);
        return new JSONObject(json).toString();
    }
}
