// Stand-in for the channel SDK, not the real one: see README.
package com.flamingo.sdk.access;

public class GPUserResult {
    public int mErrCode;

    public GPUserResult(int mErrCode) {
        this.mErrCode = mErrCode;
    }
}
