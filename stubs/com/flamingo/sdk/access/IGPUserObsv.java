// Stand-in for the channel SDK, not the real one: see README.
package com.flamingo.sdk.access;

public interface IGPUserObsv {
    void onFinish(GPUserResult result);
}
