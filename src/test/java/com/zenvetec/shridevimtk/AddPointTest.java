/*
 * Drives the deposit screen ZENVETECAddPoint under Robolectric against StandInServer, after
 * startApp has stored the settings the screen reads. One test walks through the screen's labels,
 * amount buttons, limits, hand-off to the payment page, tab colours, QR screen and contact
 * buttons. Another closes the payment page through its JavaScript bridge. The last checks that a
 * UPI payment changes the wallet only once, on a success answer.
 */
package com.zenvetec.shridevimtk;

import static com.zenvetec.shridevimtk.AppTesting.await;
import static com.zenvetec.shridevimtk.AppTesting.started;
import static com.zenvetec.shridevimtk.AppTesting.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvetec.shridevimtk.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddPointTest {
    private ZENVETECAddPoint screen;
    private EditText amount;

    @Before
    public void setUp() {
        AppTesting.startApp();
    }

    /**
     * Builds a fresh deposit screen through create, start and resume, and keeps its amount field
     * for submit.
     */
    private void open() {
        screen = Robolectric.buildActivity(ZENVETECAddPoint.class).setup().get();
        amount = screen.findViewById(R.id.amount);
    }

    /**
     * Types the points, clicks submit and returns the latest toast, or null if none appeared. The
     * reset first stops an older toast from being returned.
     */
    private String submit(String points) {
        amount.setText(points);
        ShadowToast.reset();
        screen.findViewById(R.id.submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void showsSettingsChecksLimitsAndOpensThePaymentPage() {
        open();
        // The balance is compared with the wallet StandInServer reports, which startApp has
        // already stored.
        assertEquals("₹ " + StandInServer.wallet(), text(screen, R.id.tv_balance));
        assertEquals("Demo Player", text(screen, R.id.tvName));
        assertEquals("Min Deposit ₹100", text(screen, R.id.tvMinDeposit));

        // Each preset button writes its own amount into the field, replacing the earlier one.
        screen.findViewById(R.id.payment4).performClick();
        assertEquals("1500", amount.getText().toString());
        screen.findViewById(R.id.payment8).performClick();
        assertEquals("10000", amount.getText().toString());

        // Empty, 99 and 50001 each get their own message. A valid amount such as 500 raises no
        // toast and starts the payment page instead.
        assertEquals("Fill points", submit(""));
        assertEquals("Minimum Deposit points  is 100 Rs", submit("99"));
        assertEquals("Maximum Deposit points  is 50000 Rs", submit("50001"));
        assertEquals(null, submit("500"));
        // The payment intent carries the typed amount and a username as extras, which imb_payment
        // puts into its page address.
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(imb_payment.class.getName(), payment.getComponent().getClassName());
        assertEquals("500", payment.getStringExtra("amount"));
        assertEquals("9000000003", payment.getStringExtra("username"));

        // Choosing a tab gives its label the highlight colour and turns the other label grey.
        screen.findViewById(R.id.qrCodeTab).performClick();
        assertEquals(Color.parseColor("#6A16D9"), ((TextView) screen.findViewById(R.id.qrCodeText)).getCurrentTextColor());
        assertEquals(Color.parseColor("#777777"), ((TextView) screen.findViewById(R.id.autoDepositText)).getCurrentTextColor());
        screen.findViewById(R.id.autoDepositTab).performClick();
        assertEquals(Color.parseColor("#6A16D9"), ((TextView) screen.findViewById(R.id.autoDepositText)).getCurrentTextColor());

        // The QR label opens PointView with the amount still in the field, and PointView shows it
        // after the rupee sign.
        screen.findViewById(R.id.qrCodeText).performClick();
        Intent qr = shadowOf(screen).getNextStartedActivity();
        assertEquals(PointView.class.getName(), qr.getComponent().getClassName());
        PointView pointView = Robolectric.buildActivity(PointView.class, qr).setup().get();
        assertEquals("₹ 500", text(pointView, R.id.amount));

        // With CALL_PHONE granted, the call button is expected to start ACTION_CALL with a tel:
        // URI, and the messaging button a send link aimed at one package.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:+919000000005"), call.getData());
        screen.findViewById(R.id.btnWhatsapp).performClick();
        Intent whatsapp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", whatsapp.getPackage());
        assertTrue(whatsapp.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919000000004&text="));

        // Back is expected to start the main screen explicitly, not only to finish.
        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(), started(screen));
    }

    @Test
    public void paymentPageCloseReturnsToAddPoints() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), imb_payment.class)
                .putExtra("amount", "500").putExtra("username", "9000000003");
        imb_payment page = Robolectric.buildActivity(imb_payment.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        // The address is the base URL plus payment, with both extras in order.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/payment?amount=500&username=9000000003",
                shadowOf(webView).getLastLoadedUrl());

        ((JavaScriptInterface) shadowOf(webView).getJavascriptInterface("Android")).closeWebView();
        // An always-true condition skips await's wait loop, so it only idles the main looper for
        // 100 ms. That lets work posted by closeWebView run before started reads the next screen.
        await(() -> true);
        assertEquals(ZENVETECAddPoint.class.getName(), started(page));
    }

    @Test
    public void upiPaymentIsUnpaidUntilAPaidAnswerAddsTheFund() {
        // Storing a upi setting and registering an activity that answers upi view intents gives
        // the screen a payment app to hand off to.
        ShareprefManager.setExamData(Collections.singletonMap("upi", "9000000006@upi"), RuntimeEnvironment.getApplication());
        ComponentName upiApp = new ComponentName("com.example.upi", "com.example.upi.Pay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(upiApp);
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(upiApp, upi);
        open();
        int wallet = StandInServer.wallet();

        // Without a chosen method, submit only asks for one. With pay2 checked, the first result
        // is Failed and the server wallet stays the same.
        assertEquals("Please Select Method", submit("500"));
        ((RadioButton) screen.findViewById(R.id.pay2)).setChecked(true);
        assertEquals("Failed", submit("500"));
        assertEquals(wallet, StandInServer.wallet());

        ShadowToast.reset();
        // A success answer adds the fund once: the wallet rises by 500 and the field clears. A
        // second success for the same transaction gets its own message, and the wallet stays put.
        screen.onTransactionCompleted(new TransactionDetails(TransactionStatus.SUCCESS));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("₹500 added to your wallet", ShadowToast.getTextOfLatestToast());
        assertEquals(wallet + 500, StandInServer.wallet());
        assertEquals("", amount.getText().toString());

        // The amount is typed again because the first success cleared the field.
        amount.setText("500");
        ShadowToast.reset();
        screen.onTransactionCompleted(new TransactionDetails(TransactionStatus.SUCCESS));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Transaction already added", ShadowToast.getTextOfLatestToast());
        assertEquals(wallet + 500, StandInServer.wallet());
    }
}
