package com.gx.sazx;

import android.widget.EditText;
import android.widget.ListView;

import com.gx.sazx.activity.ChatActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 31: ChatActivity.launch opens the chat screen; its send handler does nothing yet. */
public class ChatActivityTest extends ServerTest {

    @Test
    public void launchOpensChatScreen() {
        MainActivity main = start(MainActivity.class);
        ChatActivity.launch(main);
        ChatActivity chat = start(ChatActivity.class, nextStarted(main));
        assertTrue(texts(chat).contains("在线咨询"));
        EditText input = chat.findViewById(R.id.ev_content);
        input.setText("你好");
        click(chat.findViewById(R.id.iv_enter));
        assertEquals("你好", input.getText().toString());
        assertEquals(0, ((ListView) chat.findViewById(R.id.mChatView)).getCount());
    }
}
