/*
 * Checks that a push client id received by the push service reaches the server the next time home
 * opens. The test reads the server's user store by reflection. It opens home once with no id
 * stored and sees nothing sent. It then feeds the id through the service, which saves it in
 * preferences. A second home launch uploads it.
 */
package com.obdedex.tsportapp.home;

import android.content.Intent;

import com.dravator.xinhuasdk.utils.PreferenceUtils;
import com.igexin.sdk.GTIntentService;
import com.obdedex.tsportapp.AppTestBase;
import com.obdedex.tsportapp.MainActivity;
import com.obdedex.tsportapp.mvp.push.PushService_NetCommer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PushClientIdTest extends AppTestBase {

    /** The push client id the stand-in server holds for the user (read from its store). */
    static Object serverCid(long userId) throws Exception {
        // Walks private fields: the server's store, then its users map, then that user's
        // gtClientId.
        Object store = field(server, "store");
        // The long is boxed to Long, so the lookup only hits Long keys.
        Object user = ((Map<?, ?>) field(store, "users")).get(userId);
        return field(user, "gtClientId");
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not on its
        // superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void clientIdFromPushServiceIsSentWhenHomeOpens() throws Exception {
        loginAs("county1", "county123");
        // no cid stored: opening home reports nothing
        Robolectric.buildActivity(MainActivity.class).setup();
        // The extra sleep gives the home's background requests time to finish, so the null check
        // below is meaningful.
        waitFor(() -> true);
        Thread.sleep(300);
        assertNull(serverCid(3));

        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushService_NetCommer.class);
        push.putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-county1");
        // Creates the service and delivers the intent carrying the client id, with flags 0 and
        // start id 1.
        Robolectric.buildService(PushService_NetCommer.class, push).create().startCommand(0, 1);
        // The service must save the id under "getuiCid" before home can send it.
        assertEquals("cid-county1", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "getuiCid", ""));

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "cid-county1".equals(serverCid(3)));
    }
}
