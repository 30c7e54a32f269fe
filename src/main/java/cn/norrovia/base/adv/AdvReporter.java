/*
 * Eager singleton that joins message parts with '|' and logs the result at info level under the
 * tag AdvReporter, where the tests look for it.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULLog;

public class AdvReporter {
    private static final String TAG = "AdvReporter";
    private static final AdvReporter instance = new AdvReporter();

    public static AdvReporter getInstance() {
        return instance;
    }

    public String buildMessage(String... parts) {
        return String.join("|", parts);
    }

    public void report(String message) {
        ULLog.info(TAG, message);
    }
}
