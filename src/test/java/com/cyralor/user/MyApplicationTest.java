/*
 * Checks that Robolectric boots the application class named in the manifest and that its start-up
 * leaves the shared state other code reads: the static context and handler, xUtils' cookie store
 * and an initialised image loader, plus that two generated R classes agree on one string id.
 */
package com.cyralor.user;

import com.cyralor.user.base.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.cookie.DbCookieStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsFromTheManifestWithItsLibraries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The static context is the application instance itself.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.sContext);
        assertNotNull(MyApplication.getMainHandle());
        // The static field holds xUtils' single database-backed cookie store.
        assertSame(DbCookieStore.INSTANCE, MyApplication.instance);
        assertTrue(ImageLoader.getInstance().isInited());
        // the app's name keeps the id that the stray nativecrashreport R holds
        assertEquals(com.tencent.bugly.nativecrashreport.R.string.app_name, R.string.app_name);
        // The shared id resolves to the app's own name text.
        assertEquals("示例出行", MyApplication.sContext.getString(com.tencent.bugly.nativecrashreport.R.string.app_name));
    }
}
