// Stand-in for the Umeng push SDK: one push message carrying its raw JSON payload.
package com.umeng.message.entity;

import org.json.JSONObject;

/**
 * A received push message.
 */
public class UMessage {

    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    /** The payload as it arrived. */
    public JSONObject getRaw() {
        return raw;
    }
}
