/*
 * Checks that LocalStorageHelp keeps a separate key space for each game and user. The same key
 * holds different values for game1/u1, game1/u2 and the one-argument shell instance, which reads
 * the same scope as game 100000 with user 100000. Clearing or removing in one scope leaves the
 * others untouched.
 */
package com.example.littleGame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageHelpTest {

    @Test
    public void scopesAreKeptApart() {
        Context context = RuntimeEnvironment.getApplication();
        LocalStorageHelp user1 = LocalStorageHelp.getInstance(context, "game1", "u1");
        LocalStorageHelp user2 = LocalStorageHelp.getInstance(context, "game1", "u2");
        user1.setItem("k", "one");
        user2.setItem("k", "two");
        LocalStorageHelp.getInstance(context).setItem("k", "shell");
        assertEquals("one", LocalStorageHelp.getInstance(context, "game1", "u1").getItem("k"));
        assertEquals("two", LocalStorageHelp.getInstance(context, "game1", "u2").getItem("k"));
        assertEquals("shell", LocalStorageHelp.getInstance(context, "100000", "100000").getItem("k"));
        assertNull(LocalStorageHelp.getInstance(context, "game2", "u1").getItem("k"));

        // clear empties only user1's scope; user2 and the shell keep their values.
        user1.clear();
        assertNull(user1.getItem("k"));
        assertEquals("two", user2.getItem("k"));
        user2.removeItem("k");
        assertNull(user2.getItem("k"));
        assertEquals("shell", LocalStorageHelp.getInstance(context).getItem("k"));
    }
}
