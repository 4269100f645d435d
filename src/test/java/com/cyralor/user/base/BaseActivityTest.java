/*
 * Checks two BaseActivity helpers against literal inputs: getCode, which reads a reply's code, and
 * the stored string values behind getString, setString and remove.
 */
package com.cyralor.user.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A reply succeeds only when its code is true (or "true"); stored values read "" when absent. */
    @Test
    public void readsRepliesAndStoredValues() {
        // The activity is only built, not set up; these helpers work without the lifecycle.
        BaseActivity act = Robolectric.buildActivity(BaseActivity.class).get();
        assertTrue(act.getCode("{\"code\":true,\"msg\":\"\",\"data\":{}}"));
        assertTrue(act.getCode("{\"code\":\"true\"}"));
        assertFalse(act.getCode("{\"code\":false}"));
        // A numeric 1 and the string "200" both fail. A missing code or a reply that is not JSON
        // gives false instead of throwing.
        assertFalse(act.getCode("{\"code\":1}"));
        assertFalse(act.getCode("{\"code\":\"200\"}"));
        assertFalse(act.getCode("{\"msg\":\"ok\"}"));
        assertFalse(act.getCode("<html>502</html>"));

        assertEquals("", act.getString("user_id"));
        act.setString("user_id", "1001");
        assertEquals("1001", act.getString("user_id"));
        act.remove("user_id");
        assertEquals("", act.getString("user_id"));
    }
}
