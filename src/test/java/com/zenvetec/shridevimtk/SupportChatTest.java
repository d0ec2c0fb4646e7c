/*
 * Tests AISupportActivity's chat. On opening it sends "hi" and shows the reply. Each typed message
 * or quick button then adds a user bubble and a reply bubble, and a server or connection failure
 * shows as a bot bubble. A bubble's side is told by its parent's gravity (END for the user, START
 * for the bot) and its text colour. tearDown restarts StandInServer, which the second test
 * replaces.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {

    @After
    public void tearDown() {
        AppTesting.startServer();
    }

    /**
     * The greeting exchange arrives from the network thread, so the test waits until the message
     * list reaches the expected size.
     */
    private static AISupportActivity open(int expectedMessages) {
        AISupportActivity chat = Robolectric.buildActivity(AISupportActivity.class).setup().get();
        await(() -> chat.list.size() == expectedMessages);
        return chat;
    }

    /**
     * Creates and binds the row fresh from the adapter's data, so it does not depend on what the
     * list has laid out.
     */
    private static TextView bubble(AISupportActivity chat, int position) {
        return AppTesting.row(chat.recyclerView, position).findViewById(R.id.msgText);
    }

    private static void assertBubble(AISupportActivity chat, int position, boolean user, int color) {
        TextView bubble = bubble(chat, position);
        // Only the relative horizontal bits are compared, so vertical gravity on the bubble's
        // parent is ignored.
        assertEquals(user ? Gravity.END : Gravity.START, ((LinearLayout) bubble.getParent()).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        assertEquals(color, bubble.getCurrentTextColor());
    }

    @Test
    public void messagesAndQuickButtonsGetTheBotsReply() {
        AppTesting.startApp();
        AISupportActivity chat = open(2);
        assertEquals("hi", bubble(chat, 0).getText().toString());
        assertBubble(chat, 0, true, Color.WHITE);
        assertEquals("Hello Demo Player! Ask about: deposit, withdraw, game, rate, admin.", bubble(chat, 1).getText().toString());
        assertBubble(chat, 1, false, Color.BLACK);

        // Surrounding spaces are trimmed before sending: "  withdraw " is shown as "withdraw". The
        // input field is cleared at once, before any reply.
        chat.etMessage.setText("  withdraw ");
        chat.sendBtn.performClick();
        assertEquals("", chat.etMessage.getText().toString());
        await(() -> chat.list.size() == 4);
        assertEquals("withdraw", bubble(chat, 2).getText().toString());
        assertEquals("Withdrawals are taken from 10:00 to 18:00.", bubble(chat, 3).getText().toString());

        chat.btnRate.performClick();
        await(() -> chat.list.size() == 6);
        assertEquals("rate", bubble(chat, 4).getText().toString());
        assertTrue(bubble(chat, 5).getText().toString().startsWith("Game rates:"));
        // The rate reply is green (#27AE60), while the other replies checked here are black.
        assertBubble(chat, 5, false, Color.parseColor("#27AE60"));

        chat.btnAdmin.performClick();
        await(() -> chat.list.size() == 8);
        assertEquals("Call 9000000005 or WhatsApp 9000000004.", bubble(chat, 7).getText().toString());
        assertBubble(chat, 7, false, Color.BLACK);

        // A message of only spaces adds nothing. await(() -> true) just idles the looper and lets
        // a frame pass, so a late bubble would have appeared before the counts are checked.
        chat.etMessage.setText("   ");
        chat.sendBtn.performClick();
        AppTesting.await(() -> true);
        assertEquals(8, chat.list.size());
        assertEquals(8, chat.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void serverErrorAndFailedCallShowAsBotBubbles() throws Exception {
        StandInServer.stop();
        // Takes the server's port on the loopback address with a handler that answers every
        // request with HTTP 500 and no body.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), StandInServer.PORT), 0);
        broken.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        broken.start();
        AISupportActivity chat;
        try {
            chat = open(2);
        } finally {
            broken.stop(0);
        }
        // An HTTP error status shows as "❌ Server Error" in a black bot bubble.
        assertEquals("❌ Server Error", bubble(chat, 1).getText().toString());
        assertBubble(chat, 1, false, Color.BLACK);

        chat.btnDeposit.performClick();
        await(() -> chat.list.size() == 4);
        assertEquals("deposit", bubble(chat, 2).getText().toString());
        // A connection that fails entirely shows a bot bubble starting with "❌ Failed to connect".
        assertTrue(bubble(chat, 3).getText().toString().startsWith("❌ Failed to connect"));
    }
}
