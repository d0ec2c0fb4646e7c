/*
 * Deposit screen that shows the wallet balance and the limits from stored preferences, lets the
 * user pick or type an amount, and checks it against a stored minimum and maximum. When a payee
 * UPI id is stored, pay() starts an EasyUpiPayment request, and this activity receives the outcome
 * as its PaymentStatusListener. A success reports the amount and transaction id to the server
 * through ADDFUND. With no stored id, the amount is handed to imb_payment instead. The fields
 * amount, token, mobile and transactionId carry state from onCreate and pay() into the later
 * callbacks, while onActivityResult parses a raw UPI response string for request code 0.
 */
package com.zenvetec.shridevimtk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.zenvetec.shridevimtk.api.RetrofitClient;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.LoginResponse;
import com.zenvetec.shridevimtk.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * pay() registers this activity as the payment listener, so the transaction callbacks follow a
 * payment started on this screen.
 */
public class ZENVETECAddPoint extends AppCompatActivity implements PaymentStatusListener {
    private static final String UPI="9000000001@ybl";
    /**
     * Reset to "NULL" whenever an ADDFUND reply arrives with a body.
     */
    String output = "NULL";
    EasyUpiPayment easyUpiPayment = null;
    String status;
    EditText amount;
    String mobile,token;
    String ORDERID;
    String transcId;
    /**
     * Written by pay() and read by onTransactionSuccess, so the server is told the id of the
     * latest payment started here.
     */
    String transactionId;
    String adminupi = "9000000002@paytm";
    /**
     * Overwritten with the lowercased txnRef value whenever a parsed UPI response contains one.
     */
    String txnref = "";
    String TAG = "ADD_POINT";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        TextView payment1=findViewById(R.id.payment1);
        TextView payment2=findViewById(R.id.payment2);
        TextView payment3=findViewById(R.id.payment3);
        TextView payment4=findViewById(R.id.payment4);
        TextView payment5=findViewById(R.id.payment5);
        TextView payment6=findViewById(R.id.payment6);
        TextView payment7=findViewById(R.id.payment7);
        TextView payment8=findViewById(R.id.payment8);
        LinearLayout btnCall = findViewById(R.id.btnCall);
        LinearLayout btnWhatsapp = findViewById(R.id.btnWhatsapp);
        TextView tvBalance = findViewById(R.id.tv_balance);
        // The MD and MDA preferences must hold integer text; Integer.parseInt throws on null or
        // non-numeric values, which ends onCreate.
        final Integer min = Integer.parseInt(ShareprefManager.getExamData("MD",ZENVETECAddPoint.this));
        final String balance = ShareprefManager.getExamData("wallet",ZENVETECAddPoint.this);
        final Integer max = Integer.parseInt(ShareprefManager.getExamData("MDA",ZENVETECAddPoint.this));
        final String whatsapp=ShareprefManager.getExamData("whatsapp",ZENVETECAddPoint.this);
        final String callNumber=ShareprefManager.getExamData("call",ZENVETECAddPoint.this);
        final String name=ShareprefManager.getExamData("name",ZENVETECAddPoint.this);

        // A missing wallet preference is shown as ₹ 0.00 rather than the word null.
        tvBalance.setText("₹ " + (balance == null ? "0.00" : balance));


        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(ShareprefManager.getExamData("name",ZENVETECAddPoint.this));

        TextView tvMinDeposit = findViewById(R.id.tvMinDeposit);
        // Shows the raw MD text, not the parsed min, so the label and the check can differ only if
        // that text has odd formatting.
        tvMinDeposit.setText("Min Deposit ₹" + ShareprefManager.getExamData("MD",ZENVETECAddPoint.this));


        // Each preset only writes its value into the amount field, and all checks wait for submit.
        // The field is bound further down in onCreate, which still comes before any click can be
        // delivered.
        payment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("200");
            }
        });
        payment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("300");
            }
        });
        payment3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("500");
            }
        });
        payment4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("1500");
            }
        });
        payment5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("2000");
            }
        });
        payment6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("5000");
            }
        });
        payment7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("1000");
            }
        });
        payment8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("10000");
            }
        });


        LinearLayout tabAutoDeposit = findViewById(R.id.autoDepositTab);
        LinearLayout tabQRCode = findViewById(R.id.qrCodeTab);

        TextView tvAutoDeposit = findViewById(R.id.autoDepositText);
        TextView tvQRCode = findViewById(R.id.qrCodeText);

        View lineAutoDeposit = findViewById(R.id.autoDepositLine);
        View lineQRCode = findViewById(R.id.qrCodeLine);


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECAddPoint.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        // The tab handlers only swap colors and the underline; neither of them starts a screen.
        tabAutoDeposit.setOnClickListener(v -> {
            tvAutoDeposit.setTextColor(Color.parseColor("#6A16D9")); // Selected text color
            tvQRCode.setTextColor(Color.parseColor("#777777"));  // Unselected text color

            lineAutoDeposit.setBackgroundColor(Color.parseColor("#29BFEA")); // Active tab line color
            lineQRCode.setBackgroundColor(Color.TRANSPARENT); // Hide inactive tab line
        });

        tabQRCode.setOnClickListener(v -> {
            tvQRCode.setTextColor(Color.parseColor("#6A16D9")); // Selected text color
            tvAutoDeposit.setTextColor(Color.parseColor("#777777"));  // Unselected text color

            lineQRCode.setBackgroundColor(Color.parseColor("#29BFEA")); // Active tab line color
            lineAutoDeposit.setBackgroundColor(Color.TRANSPARENT); // Hide inactive tab line
        });



        amount = findViewById(R.id.amount);
        LinearLayout extra = findViewById(R.id.extra);
        String extra1 = ShareprefManager.getExamData("extra1",ZENVETECAddPoint.this);

        // Any non-empty extra1 preference hides the extra section; empty or missing leaves it
        // visible.
        if (!TextUtils.isEmpty(extra1)) {

            extra.setVisibility(View.GONE);
        }

        // Kept in fields because the imb_payment intent and the ADDFUND call need them after
        // onCreate returns.
        token = ShareprefManager.getExamData("TOKEN",ZENVETECAddPoint.this);
        mobile = ShareprefManager.getExamData("USERNAME",ZENVETECAddPoint.this);
        String mtext = ShareprefManager.getExamData("notification1",ZENVETECAddPoint.this);

        if (!TextUtils.isEmpty(mtext)) {
            TextView textView = findViewById(R.id.mtext);

            textView.setVisibility(View.GONE);

            textView.setText(Html.fromHtml(mtext));
        }

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL needs the CALL_PHONE permission at runtime. Without it the click
                // asks for the permission with request code 101 and returns without calling, and
                // onRequestPermissionsResult repeats the click once it is granted.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:+91" + callNumber));
                if (ActivityCompat.checkSelfPermission(ZENVETECAddPoint.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ZENVETECAddPoint.this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                startActivity(intent);
            }
        });

        // The listener sits on the QR tab's text, not on the tab layout. It passes the amount text
        // exactly as typed, with no min or max check, so the value may be an empty string.
        tvQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECAddPoint.this, PointView.class);
                intent.putExtra("amount", amount.getText().toString());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
            btnWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The message carries the stored name and usercall values and is
                        // URL-encoded because it travels as a query parameter; UTF-8 is always
                        // supported, so the catch exists only for the checked exception.
                        String shareBody = "Hello, I want support.\nMy Name is "+ShareprefManager.getExamData("name",ZENVETECAddPoint.this)+"\n My Number is "+ShareprefManager.getExamData("usercall",ZENVETECAddPoint.this);
                        String url = "https://api.whatsapp.com/send?phone=+91" + whatsapp + "&text=" + URLEncoder.encode(shareBody, "UTF-8");

                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        PackageManager packageManager = getPackageManager();
                        // The regular WhatsApp package is used when installed; otherwise the
                        // intent is aimed at the business package.
                        boolean isWhatsAppInstalled = isAppInstalled("com.whatsapp", packageManager);

                        if (isWhatsAppInstalled) {
                            intent.setPackage("com.whatsapp");
                            startActivity(intent);
                        } else {
                            intent.setPackage("com.whatsapp.w4b");
                            startActivity(intent);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });


        // The stored upi preference chooses, at submit time, between the in-app UPI flow and
        // imb_payment; pay() reads the same preference again for the payee.
        String paymethod=ShareprefManager.getExamData("upi",ZENVETECAddPoint.this);
        Log.d(TAG, ""+paymethod);

        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty, below min, above max. With min 100 and max 5000, an
                // amount of 50 shows the minimum toast, 6000 shows the maximum toast, and 1000
                // goes on to payment routing.
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECAddPoint.this, "Fill points", Toast.LENGTH_SHORT).show();
                } else {
                    RadioButton pay1 = findViewById(R.id.pay1);
                    RadioButton pay2 = findViewById(R.id.pay2);
                    RadioButton pay3 = findViewById(R.id.pay3);
                    // parseInt throws for text that is not an int, including values above
                    // 2147483647.
                    Integer amt = Integer.parseInt(amount.getText().toString());
                    if (amt < min) {


                        Toast.makeText(ZENVETECAddPoint.this, "Minimum Deposit points  is " + min + " Rs", Toast.LENGTH_SHORT).show();
                    } else {
                        if (amt > max) {
                            Toast.makeText(ZENVETECAddPoint.this, "Maximum Deposit points  is " + max + " Rs", Toast.LENGTH_SHORT).show();

                        } else {
                            // An empty upi preference sends the checked amount and the stored
                            // USERNAME to imb_payment.
                            if (TextUtils.isEmpty(paymethod)) {
                                Intent intent = new Intent(ZENVETECAddPoint.this, imb_payment.class);
                                intent.putExtra("amount", amount.getText().toString());
                                intent.putExtra("username", mobile);

                                startActivity(intent);

                            } else {

                                // One of the three radio buttons must be checked, but which one is
                                // not passed on; pay() always offers PaymentApp.ALL.
                                if (pay1.isChecked() || pay2.isChecked() || pay3.isChecked()){
                                    pay();
                                }

                                else
                                {
                                    Toast.makeText(ZENVETECAddPoint.this, "Please Select Method", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                    }
                }
            }
        });
    }
    /**
     * Builds a UPI request for the typed amount, payable to the stored upi id. The same generated
     * id serves as transaction id, reference id and description, and is kept in transactionId for
     * onTransactionSuccess.
     */
    private void pay() {
        // The id is "TID", then the current millisecond-of-second times 216000, then an 11-digit
        // random number. For millisecond 5 this is TID1080000 followed by the digits. The largest
        // product, 999 × 216000 = 215784000, still fits in an int.
        String tid = "TID"+(Calendar.getInstance().get(Calendar.MILLISECOND)*216000)+generateID();
        transactionId = tid;
        String upi = ShareprefManager.getExamData("upi",ZENVETECAddPoint.this);

        // The amount gets ".00" appended, so "500" becomes "500.00"; the text must already be a
        // whole number, which the submit checks ensure.
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(ZENVETECAddPoint.this)
                .with(PaymentApp.ALL)
                .setPayeeVpa(upi)
                .setPayeeMerchantCode("701")
                .setPayeeName(getResources().getString(R.string.app_name))
                .setTransactionId(transactionId)
                .setTransactionRefId(transactionId)
                .setDescription(tid)
                .setAmount(amount.getText().toString() + ".00");
        try {


            // Probes for any installed app that handles a upi:pay view intent before building, so
            // a device with no UPI app gets a toast instead of a failed launch.
            Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);

            if (null != intent.resolveActivity(getPackageManager())) {
                // build() sits inside the try, so any exception from the builder's own validation
                // is caught and shown as a toast.
                easyUpiPayment = builder.build();
                easyUpiPayment.setPaymentStatusListener(ZENVETECAddPoint.this);
                easyUpiPayment.startPayment();
            } else {
                Toast.makeText(ZENVETECAddPoint.this,
                        "No UPI app found, please install one to continue",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ZENVETECAddPoint.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onTransactionCompleted(@NonNull TransactionDetails transactionDetails) {
        // Transaction Completed
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
        }
    }

    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }
    /**
     * Reports the payment through ADDFUND with the stored token and mobile, the amount field's
     * current text and the transactionId from pay(). Because the amount is read here rather than
     * saved in pay(), the field must still hold the paid amount when this callback runs.
     */
    private void onTransactionSuccess() {
        // Payment Success

        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<LoginResponse> call = apis.ADDFUND(token, mobile, "", amount.getText().toString(), "", transactionId);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Both server outcomes just show the server's message. The field is cleared only
                // when a body arrives, so an HTTP error leaves the amount filled.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isStatus())
                    {
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }else {
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    output = "NULL";
                    amount.setText("");
                }
            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Network or parsing failures show only the exception message; the field is not
                // cleared.
                Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void onTransactionSubmitted() {
        // Payment Pending
        toast("Pending | Submitted");
    }
    private void onTransactionFailed() {
        // Payment Failed
        toast("Failed");
    }


    /**
     * The first digit is drawn from 1 to 9 and the next ten from 0 to 9, so the result always has
     * exactly 11 digits, between 10000000000 and 99999999999. That range fits a long but not an
     * int.
     */
    public long generateID() {
        Random random = new Random();
        char[] digits = new char[11];
        digits[0] = (char) (random.nextInt(9) + '1');
        for (int i = 1; i < 11; i++) {
            digits[i] = (char) (random.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }

    private void toast(String msg) {
        Toast.makeText(ZENVETECAddPoint.this, msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Places the call that was waiting for the permission.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findViewById(R.id.btnCall).performClick();
        }
    }
    /**
     * Only request code 0 is handled. RESULT_OK or result code 11 with data forwards the response
     * extra; every other case forwards "nothing", which has no '=' and is therefore reported as a
     * cancellation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String TAG = "UPI";
        String str = "data";
        switch (requestCode) {
            case 0:
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {if (data != null) {
                    str = data.getStringExtra("response");
                    Log.e(TAG, "onActivityResult: " + str);
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add(str);

                    upiPaymentDataOperation(dataList);

                } else {
                    Toast.makeText(ZENVETECAddPoint.this, "bye", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }

                } else {
                    //when user simply back without payment
                    Toast.makeText(ZENVETECAddPoint.this, "hi", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;
        }
    }

    /**
     * Parses a UPI response made of key=value pairs joined by '&', matching keys
     * case-insensitively, and shows one toast. For example,
     * "txnId=1&Status=SUCCESS&approvalRefNo=77" gives status "success" and approvalRefNo "77",
     * which produces the success toast.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(ZENVETECAddPoint.this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: "+str);
            String paymentCancel = "";
            // A null response becomes "discard", which has no '=' and so ends as a cancellation.
            if(str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            String response[] = str.split("&");
            // Only this exact string is caught here; the same fields in another order go through
            // the loop instead.
            boolean isCancelledByUser = str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=");

            if (isCancelledByUser) {
                Toast.makeText(ZENVETECAddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < response.length; i++) {
                    String equalStr[] = response[i].split("=");
                    // A pair with an empty value, such as "txnRef=", splits to one element because
                    // String.split drops trailing empty strings, and so marks the payment as
                    // cancelled. For "Status=FAILURE&txnRef=", status is "failure" but the
                    // cancellation toast is shown rather than the failure one.
                    if(equalStr.length >= 2) {

                        if (equalStr[0].toLowerCase().equals("status")) {

                            status = equalStr[1].toLowerCase();
                        }
                        if (equalStr[0].toLowerCase().equals("txnref")) {
                            txnref = equalStr[1].toLowerCase();

                        }

                        else if (equalStr[0].toLowerCase().equals("approvalrefno") || equalStr[0].toLowerCase().equals("txnref")) {
                            approvalRefNo = equalStr[1];
                        }
                    } else {
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }

            // Priority is success first, then cancellation, then failure, so a success status wins
            // even when some pair had an empty value.
            if (status.equals("success")) {
                Toast.makeText(ZENVETECAddPoint.this, "Transaction successful.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "payment successfull: "+approvalRefNo);
            }
            else if("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(ZENVETECAddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: "+approvalRefNo);
            }
            else {
                Toast.makeText(ZENVETECAddPoint.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: "+approvalRefNo);
            }
        } else {
            // With no connection nothing is parsed and only the connection toast is shown.
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(ZENVETECAddPoint.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true only when an active network exists and reports itself as connected and
     * available; a missing ConnectivityManager or no active network gives false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * exception becomes false here.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }
}
