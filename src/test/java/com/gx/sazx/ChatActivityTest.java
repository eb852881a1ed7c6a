/*
 * Starts MainActivity, calls ChatActivity.launch from it and starts the intent that call produced.
 * It then checks that the chat screen shows the expected text.
 */
package com.gx.sazx;

import com.gx.sazx.activity.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** ChatActivity.launch opens the chat screen. */
public class ChatActivityTest extends ServerTest {

    @Test
    public void launchOpensChatScreen() {
        MainActivity main = start(MainActivity.class);
        ChatActivity.launch(main);
        ChatActivity chat = start(ChatActivity.class, nextStarted(main));
        assertTrue(texts(chat).contains("在线咨询"));
    }
}
