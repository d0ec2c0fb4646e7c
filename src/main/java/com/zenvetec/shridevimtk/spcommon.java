/*
 * Runs a betting screen where tapping a digit card fills a list of three-digit codes drawn from a
 * fixed table, each staked with the amount typed in text2, and submits them as one request.
 * onCreate reads the game name, session times and flags from the launching intent, fills the
 * session spinner, starts countdowns to the open and close times, and wires the digit cards and
 * checkboxes. listCombinations rebuilds the list through createLayout, which adds a row to
 * parentLayout and a matching summary row to parentLayout1 and keeps values, totalPoints and
 * totalCombinationsCount in step; each row's delete cell undoes that. button checks the total
 * against stored limits and the session deadline, then posts values through Retrofit and returns
 * to the main screen on success.
 */
package com.zenvetec.shridevimtk;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.zenvetec.shridevimtk.api.RetrofitClient;
import com.zenvetec.shridevimtk.api.api;
import com.zenvetec.shridevimtk.model.GameResultResponse;
import com.zenvetec.shridevimtk.model.GameResultSendData;
import com.zenvetec.shridevimtk.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are looked up in onCreate, so the view fields below stay null until then, and every other
 * method assumes onCreate has already run.
 */
public class spcommon extends AppCompatActivity {

    EditText text1, text2;
    AppCompatButton button;
    AppCompatButton runsButton;
    /**
     * Each checkbox acts only when cleared: unchecking checkBox1, checkBox2 or checkBox3 removes
     * the rows whose code appears in combinationTable1, combinationTable2 or combinationTable3,
     * and checking one does nothing.
     */
    CheckBox checkBox1, checkBox2, checkBox3;
    /**
     * parentLayout holds one four-cell row per listed code, and parentLayout1 holds the matching
     * three-cell summary row; both are cleared and refilled together.
     */
    LinearLayout parentLayout;
    /**
     * bids and point show the current row count and point sum, and confirmBids and confirmPoints
     * repeat the same two numbers in the confirmation panel.
     */
    TextView bids, point, confirmBids, confirmPoints;
    LinearLayout listLayout;
    RelativeLayout relativeLayout;
    TextToSpeech textToSpeech = null;
    Spinner sessionSpinner;
    /**
     * Only starline is initialized by this declaration; the other three stay null until onCreate
     * reads them from the intent, and starline keeps its empty string because nothing in this
     * class assigns it again, so every request carries that value.
     */
    String gamenames, opentime, closetime, starline = "";
    String game;
    /**
     * Holds the codes last listed by listCombinations; each listing replaces it rather than adding
     * to it.
     */
    List<String> sortedList = new ArrayList<>();
    /**
     * Comma-terminated list of the codes now in the list, such as "120,130,"; createLayout appends
     * to it, a delete cell removes from it, and button splits it to count codes and sends it as
     * the open or close field.
     */
    String values = "";
    /**
     * Both totals must change together on every row added or removed, because bids, point and the
     * confirmation totals are redrawn from them.
     */
    int totalPoints = 0;
    int totalCombinationsCount = 0;
    /**
     * Amount text captured by listCombinations before any row is built, and shown in every summary
     * row.
     */
    String typedPoints;
    /**
     * Overlay shown while the submit request is pending and hidden in both callbacks.
     */
    RelativeLayout progress;
    LinearLayout parentLayout1;
    /**
     * Each stays null when its target time has already passed, which is why onDestroy checks for
     * null before cancelling.
     */
    CountDownTimer countDownTimer1, countDownTimer2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spcommon);
        progress = findViewById(R.id.progress);
        // The engine initializes asynchronously; the language is set in the callback only when
        // initialization did not report ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        checkBox1 = findViewById(R.id.check1);
        checkBox2 = findViewById(R.id.check2);
        checkBox3 = findViewById(R.id.check3);
        parentLayout1 = findViewById(R.id.parent_layout1);
        confirmBids = findViewById(R.id.totalbid);
        confirmPoints = findViewById(R.id.totalpoint);
        Intent intent = getIntent();
        game = intent.getStringExtra("game");
        // An extra "disable" with value "disable" limits the session choice to Close; otherwise
        // both Open and Close are offered, and Open, being first, is the default selection.
        if (Objects.equals(getIntent().getStringExtra("disable"), "disable")) {
            String[] items = {"Close"};
            sessionSpinner = findViewById(R.id.spinner1);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_deisgn, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        } else {
            String[] items = {"Open", "Close"};
            sessionSpinner = findViewById(R.id.spinner1);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_deisgn, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        }
        gamenames = getIntent().getStringExtra("gamename");
        String starlines = getIntent().getStringExtra("starlines");

        // When starlines is "yes" the adapter set above is replaced by one offering only Open, so
        // this flag wins over the disable extra.
        boolean isStarline = !TextUtils.isEmpty(starlines) && starlines.equals("yes");
        if (isStarline) {
            String[] items = {"Open"};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_deisgn, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        }
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        relativeLayout = findViewById(R.id.visible1);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);

        // The current time is rebuilt from hour and minute only and parsed with the same HH:mm
        // pattern as opentime and closetime, so all three dates fall on the same day and seconds
        // are ignored; for opentime "13:00" at 12:58 the difference is 120000 ms.
        Calendar currentCalendar = Calendar.getInstance();
        String currentHour = String.valueOf(currentCalendar.get(Calendar.HOUR_OF_DAY));
        String currentMinute = String.valueOf(currentCalendar.get(Calendar.MINUTE));

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date startDate = sdf.parse(currentHour + ":" + currentMinute);
            Date endDate1 = sdf.parse(opentime);
            Date endDate2 = sdf.parse(closetime);

            // These differences are zero or negative once the target time has been reached.
            long remainingMillis1 = endDate1.getTime() - startDate.getTime();
            long remainingMillis2 = endDate2.getTime() - startDate.getTime();

            // A timer is started only for a time still ahead; at the open time itself or later,
            // the label is hidden at once.
            if (remainingMillis1 > 0) {
                countDownTimer1 = new CountDownTimer(remainingMillis1, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Hours are not reduced modulo 24, while minutes and seconds are taken
                        // modulo 60; 3725000 ms gives 1, 2 and 5, shown as 01:02:05.
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                        countdownTextView1.setText("लास्ट टाइम : " + timeRemaining);
                    }
                    public void onFinish() {
                        countdownTextView1.setText("00:00:00 ! ");
                        countdownTextView1.setVisibility(View.GONE);
                    }
                };
                countDownTimer1.start();
            } else {
                countdownTextView1.setText("00:00:00 ! ");
                countdownTextView1.setVisibility(View.GONE);
            }

            if (remainingMillis2 > 0) {
                // Works like the open countdown but is driven by closetime and writes to the
                // second label.
                countDownTimer2 = new CountDownTimer(remainingMillis2, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                        String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                        countdownTextView2.setText("लास्ट टाइम : " + timeRemaining);
                    }
                    public void onFinish() {
                        countdownTextView2.setText("00:00:00 ! ");
                        countdownTextView2.setVisibility(View.GONE);
                    }
                };
                countDownTimer2.start();
            } else {
                countdownTextView2.setText("00:00:00 ! ");
                countdownTextView2.setVisibility(View.GONE);
            }

            // Sets the first visibility from the spinner's default selection: Open shows only the
            // first label, and Close shows only the second.
            if (sessionSpinner.getSelectedItem() != null) {
                String selectedItem = sessionSpinner.getSelectedItem().toString();
                if (selectedItem.equals("Open")) {
                    countdownTextView2.setVisibility(View.GONE);
                    countdownTextView1.setVisibility(View.VISIBLE);
                } else if (selectedItem.equals("Close")) {
                    countdownTextView1.setVisibility(View.GONE);
                    countdownTextView2.setVisibility(View.VISIBLE);
                }
            }

            // Later selections swap the timers the same way, except that Open leaves a starline
            // game's timers alone, and any other label leaves visibility untouched.
            sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = sessionSpinner.getSelectedItem().toString();
                    if (selectedItem.equals("Open") && !isStarline) {
                        countdownTextView2.setVisibility(View.GONE);
                        countdownTextView1.setVisibility(View.VISIBLE);
                    } else if (selectedItem.equals("Close")) {
                        countdownTextView1.setVisibility(View.GONE);
                        countdownTextView2.setVisibility(View.VISIBLE);
                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // For a starline game the close countdown is shown, even though the spinner offers
            // only Open.
            if (isStarline) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
            // Because this sits inside the try, an unparsable opentime or closetime skips the date
            // field and the spinner listener as well as the timers.
            EditText date = findViewById(R.id.date);
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from zero, hence the plus one; the date is written
            // day-month-year without zero padding, so the fifth day of the third month begins
            // "5-3-".
            int month = calendar.get(Calendar.MONTH) + 1;
            int year = calendar.get(Calendar.YEAR);
            String dateString = day + "-" + month + "-" + year;
            date.setText(dateString);
            // Removing the click listener leaves the date field with no tap action.
            date.setOnClickListener(null);
        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid time format", Toast.LENGTH_SHORT).show();
        }

        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        button = findViewById(R.id.addbutton);
        bids = findViewById(R.id.bid);
        listLayout = findViewById(R.id.kunal);
        point = findViewById(R.id.points);

        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));

        // Keep only digits, each at most once
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the text keeping the first occurrence of each digit and dropping
                // everything else, so "1123a4" becomes "1234".
                String input = editable.toString();
                Set<Character> uniqueDigits = new HashSet<>();
                StringBuilder filteredInput = new StringBuilder();

                for (char c : input.toCharArray()) {
                    if (!uniqueDigits.contains(c) && Character.isDigit(c)) {
                        uniqueDigits.add(c);
                        filteredInput.append(c);
                    }
                }
                // setText runs this watcher again, but the second pass finds nothing to drop and
                // stops here, so this comparison keeps the watcher from looping; the cursor is
                // then moved to the end.
                if (!filteredInput.toString().equals(input)) {
                    text1.setText(filteredInput.toString());
                    text1.setSelection(filteredInput.length());
                }
            }
        });
        TextView gnaam = findViewById(R.id.gnaam);
        gnaam.setText(gamenames);
        TextView namee = findViewById(R.id.namee);
        namee.setText(gamenames);

        // Clear only hides the panel that runs() shows; it does not touch the rows or the totals.
        AppCompatButton clearBtn = findViewById(R.id.clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout.setVisibility(View.GONE);
            }
        });

        CardView btn1 = findViewById(R.id.btn1);
        CardView btn2 = findViewById(R.id.btn2);
        CardView btn3 = findViewById(R.id.btn3);
        CardView btn4 = findViewById(R.id.btn4);
        CardView btn5 = findViewById(R.id.btn5);
        CardView btn6 = findViewById(R.id.btn6);
        CardView btn7 = findViewById(R.id.btn7);
        CardView btn8 = findViewById(R.id.btn8);
        CardView btn9 = findViewById(R.id.btn9);
        CardView btn0 = findViewById(R.id.btn0);

        // Each digit card lists the codes for that digit, and any tap replaces the current list.
        btn1.setOnClickListener(view -> {
            listCombinations(1);
        });
        btn2.setOnClickListener(view -> {
            listCombinations(2);
        });
        btn3.setOnClickListener(view -> {
            listCombinations(3);
        });
        btn4.setOnClickListener(view -> {
            listCombinations(4);
        });
        btn5.setOnClickListener(view -> {
            listCombinations(5);
        });
        btn6.setOnClickListener(view -> {
            listCombinations(6);
        });
        btn7.setOnClickListener(view -> {
            listCombinations(7);
        });
        btn8.setOnClickListener(view -> {
            listCombinations(8);
        });
        btn9.setOnClickListener(view -> {
            listCombinations(9);
        });
        btn0.setOnClickListener(view -> {
            listCombinations(0);
        });

        // The two-dimensional overload walks every row of the table, so clearing checkBox1 can
        // remove codes listed under any digit.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable1);
            }
        });

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable2);
            }
        });

        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable3);
            }
        });
    }

    /**
     * Validates the amount in text2, then replaces both lists with one row per code in row number
     * of combinationTable1, each staked with that amount. With amount 10 and digit 5, row 5 holds
     * 36 distinct codes, so 36 rows are built, giving 36 bids and 360 points.
     */
    private void listCombinations(int number) {
        String inputText = text2.getText().toString();
        // Only empty text and the exact string "0" are rejected here; other text such as "00"
        // parses to 0 and is caught by the minimum check.
        if (inputText.length() == 0 || inputText.equals("0")) {
            Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored MB and MAB values are parsed as the lower and upper bounds for the amount
        // staked on each code.
        Integer MIN = Integer.parseInt(ShareprefManager.getExamData("MB", this));
        Integer MAX = Integer.parseInt(ShareprefManager.getExamData("MAB", this));
        int enteredPoints = Integer.parseInt(inputText);
        if (enteredPoints < MIN) {
            Toast.makeText(this, "Minimum Point Bid is " + MIN + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        if (enteredPoints > MAX) {
            Toast.makeText(this, "Maximum Point Bid is " + MAX + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        listLayout.setVisibility(View.VISIBLE);
        // Both lists and both totals are reset before rebuilding, so tapping another digit
        // replaces the list instead of adding to it.
        parentLayout1.removeAllViews();
        parentLayout.removeAllViews();
        totalPoints = 0;
        totalCombinationsCount = 0;
        List<String> combinations = new ArrayList<>();
        // The table has rows 0 to 9 only; this check keeps any other number from indexing it and
        // leaves the list empty.
        if (number >= 0 && number <= 9) {
            combinations.addAll(Arrays.asList(combinationTable1[number]));
        }
        List<String> sortedList = null;
        // Duplicates are dropped and codes sorted as strings; the stream API used here is only
        // available from API level 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sortedList = combinations.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());
        }
        this.sortedList = sortedList;
        typedPoints = inputText;
        // values is emptied before the rows append to it, so it holds only this listing's codes.
        values = "";
        for (String combination : sortedList) {
            createLayout(combination, inputText);
        }
        // createLayout already updates these labels per row; setting them again leaves the final
        // counts on screen.
        bids.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));
    }

    /**
     * Every code in every row of the table is passed to removeLayout.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    /**
     * One-dimensional overload, used for combinationTable3.
     */
    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }

    /**
     * Finds rows in parentLayout whose first cell text equals combination and removes each through
     * its delete cell, so values, both totals and the summary row change exactly as on a tap. It
     * relies on createLayout placing the code at child 0 and the delete cell at child 3.
     */
    private void removeLayout(String combination) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View child = parentLayout.getChildAt(i);
            if (child instanceof LinearLayout) {
                LinearLayout layout = (LinearLayout) child;
                if (layout.getChildCount() > 0) {
                    View grandChild = layout.getChildAt(0);
                    if (grandChild instanceof TextView) {
                        TextView textView = (TextView) grandChild;
                        if (combination.equals(textView.getText().toString())) {
                            // The row's delete cell takes it off as a tap on it would.
                            layout.getChildAt(3).performClick();
                            // The click removes the row from parentLayout and shifts later
                            // children down one place, so the index steps back to check the child
                            // that now sits at i.
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one bid row and its summary row for codes staked at points, and updates values,
     * totalPoints, totalCombinationsCount, the wallet and balance-after labels and all four total
     * labels. The cell order code, amount, session, delete is what removeLayout depends on.
     */
    private void createLayout(String codes, String points) {
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                100);
        layoutParams.setMargins(10, 10, 20, 5);
        linearLayout.setLayoutParams(layoutParams);
        // Four cells of weight 1 share the row width equally against this weight sum of 4.
        linearLayout.setWeightSum(4f);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5f);
        Drawable drawable = getResources().getDrawable(R.drawable.backgroundradious);
        linearLayout.setBackground(drawable);
        linearLayout.setPadding(10, 10, 10, 10);
        TextView codeTextView = new TextView(this);
        LinearLayout.LayoutParams codeLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        // Appends the code with a trailing comma, so after "120" and "130" values reads
        // "120,130,".
        values += codes + ",";
        codeTextView.setLayoutParams(codeLayoutParams);
        codeTextView.setText(codes);
        codeTextView.setTextColor(getResources().getColor(R.color.black));
        codeTextView.setTextSize(15);
        codeTextView.setTypeface(null, Typeface.BOLD);
        codeTextView.setGravity(Gravity.CENTER);
        TextView pointsTextView = new TextView(this);
        LinearLayout.LayoutParams pointsLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        pointsTextView.setLayoutParams(pointsLayoutParams);
        pointsTextView.setText(points);
        pointsTextView.setTextColor(getResources().getColor(R.color.black));
        pointsTextView.setTextSize(15);
        pointsTextView.setTypeface(null, Typeface.BOLD);
        pointsTextView.setGravity(Gravity.CENTER);
        // The parsed amount is kept in pointsValue so this row's delete cell later subtracts
        // exactly what the row added.
        int pointsValue = Integer.parseInt(points);
        totalPoints += pointsValue;
        // The wallet is reread for each row, and the balance-after label shows the wallet less all
        // points so far; with a wallet of 500 and three rows of 10 it ends at 470. A non-numeric
        // wallet leaves that label unchanged and shows a toast.
        String wallet = ShareprefManager.getExamData("wallet", this);
        TextView walletView = findViewById(R.id.wallett);
        walletView.setText(wallet);
        try {
            int balance = Integer.parseInt(wallet);
            int leftamount = balance - totalPoints;

            TextView afterView = findViewById(R.id.after);
            afterView.setText(String.valueOf(leftamount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
        TextView closeTextView = new TextView(this);
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        closeTextView.setLayoutParams(closeLayoutParams);
        // The session label is read from the spinner now and stays fixed on this row; later
        // spinner changes do not relabel existing rows.
        String session = sessionSpinner.getSelectedItem().toString();
        closeTextView.setText(session);
        closeTextView.setTextColor(getResources().getColor(R.color.black));
        closeTextView.setTextSize(15);
        closeTextView.setTypeface(null, Typeface.BOLD);
        closeTextView.setGravity(Gravity.CENTER);
        RelativeLayout deleteCell = new RelativeLayout(this);
        LinearLayout.LayoutParams deleteCellParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        deleteCell.setLayoutParams(deleteCellParams);
        ImageView del = new ImageView(this);
        // The delete icon is 40 by 40 pixels, centred in the fourth cell, which is the view that
        // takes the click.
        RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(40, 40);
        delParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        del.setLayoutParams(delParams);
        del.setBackgroundResource(R.drawable.delete);
        deleteCell.addView(del);
        linearLayout.addView(codeTextView);
        linearLayout.addView(pointsTextView);
        linearLayout.addView(closeTextView);
        linearLayout.addView(deleteCell);
        totalCombinationsCount++;
        bids.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));
        parentLayout.addView(linearLayout);

        // Summary row shown in the confirmation panel
        LinearLayout parentLayout2 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                100);
        layoutParams2.setMargins(10, 10, 20, 5);
        parentLayout2.setLayoutParams(layoutParams2);
        // The summary row has three cells only, code, amount and session, with no delete cell; it
        // is removed by the delete cell of its bid row.
        parentLayout2.setWeightSum(3f);
        parentLayout2.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout2.setVisibility(View.VISIBLE);
        parentLayout2.setElevation(5f);
        Drawable drawable2 = getResources().getDrawable(R.drawable.backgroundradious);
        parentLayout2.setBackground(drawable2);
        parentLayout2.setPadding(10, 10, 10, 10);
        TextView codeTextView2 = new TextView(this);
        LinearLayout.LayoutParams codeLayoutParams2 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        codeTextView2.setLayoutParams(codeLayoutParams2);
        codeTextView2.setText(codes);
        codeTextView2.setTextColor(getResources().getColor(R.color.black));
        codeTextView2.setTextSize(15);
        codeTextView2.setTypeface(null, Typeface.BOLD);
        codeTextView2.setGravity(Gravity.CENTER);
        TextView pointsTextView2 = new TextView(this);
        LinearLayout.LayoutParams pointsLayoutParams2 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        pointsTextView2.setLayoutParams(pointsLayoutParams2);
        // Shows typedPoints rather than the points argument; listCombinations sets typedPoints to
        // the same text before building rows, so both agree.
        pointsTextView2.setText(typedPoints);
        pointsTextView2.setTextColor(getResources().getColor(R.color.black));
        pointsTextView2.setTextSize(15);
        pointsTextView2.setTypeface(null, Typeface.BOLD);
        pointsTextView2.setGravity(Gravity.CENTER);
        TextView closeTextView2 = new TextView(this);
        LinearLayout.LayoutParams closeLayoutParams2 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        closeTextView2.setLayoutParams(closeLayoutParams2);
        closeTextView2.setText(session);
        closeTextView2.setTextColor(getResources().getColor(R.color.black));
        closeTextView2.setTextSize(15);
        closeTextView2.setTypeface(null, Typeface.BOLD);
        closeTextView2.setGravity(Gravity.CENTER);
        parentLayout2.addView(codeTextView2);
        parentLayout2.addView(pointsTextView2);
        parentLayout2.addView(closeTextView2);
        parentLayout1.addView(parentLayout2);

        // Removes every occurrence of codes from values, then both rows, and subtracts one row and
        // pointsValue from the totals. For values "120,130,", deleting 120 leaves "130,", because
        // split drops the trailing empty entry.
        deleteCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(values)) {
                    String[] valueArray = values.split(",");
                    StringBuilder remaining = new StringBuilder();
                    for (String value : valueArray) {
                        if (!value.equals(codes)) {
                            remaining.append(value).append(",");
                        }
                    }
                    values = remaining.toString();
                }
                parentLayout.removeView(linearLayout);
                parentLayout1.removeView(parentLayout2);
                totalCombinationsCount--;
                totalPoints -= pointsValue;
                bids.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                // The balance-after label is recomputed against the wallet as stored at the time
                // of the tap.
                String wallet = ShareprefManager.getExamData("wallet", spcommon.this);
                try {
                    int balance = Integer.parseInt(wallet);
                    int leftamount = balance - totalPoints;
                    TextView afterView = findViewById(R.id.after);
                    afterView.setText(String.valueOf(leftamount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(spcommon.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                }
                confirmBids.setText(String.valueOf(totalCombinationsCount));
                confirmPoints.setText(String.valueOf(totalPoints));
            }
        });
        // The confirmation totals mirror bids and point after each added row.
        confirmBids.setText(String.valueOf(totalCombinationsCount));
        confirmPoints.setText(String.valueOf(totalPoints));
    }
    /**
     * Shows the panel with id visible1, which the clear button hides again.
     */
    public void runs(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Submits the list: checks the shown total against the stored bounds, splits values to count
     * the codes, builds the request for the selected session, checks the deadline, and only then
     * enqueues the call. The request object is built before the deadline check, but nothing is
     * sent when time is up.
     */
    public void button(View view) {
        // The total in point is checked here, not each row's amount, so with MAB at 1000 a list of
        // 36 codes at 50 each, totalling 1800, is refused.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())) {
            Toast.makeText(spcommon.this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        Integer MIN = Integer.parseInt(ShareprefManager.getExamData("MB", this));
        Integer MAX = Integer.parseInt(ShareprefManager.getExamData("MAB", this));
        int enteredPoints = Integer.parseInt(point.getText().toString());
        if (enteredPoints < MIN) {
            Toast.makeText(this, "Minimum Point Bid is " + MIN + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        if (enteredPoints > MAX) {
            Toast.makeText(this, "Maximum Point Bid is " + MAX + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
            api apiInterface = RetrofitClient.getRetrofit().create(api.class);
            String token = ShareprefManager.getExamData("TOKEN", this);
            String username = ShareprefManager.getExamData("USERNAME", this);
            // split drops trailing empty strings, so "120,130," gives two entries, while an empty
            // values still gives one empty entry, which is why isEmpty is also tested.
            String[] valuesArray = this.values.split(",");
            int totalValues = valuesArray.length;
            if (totalValues == 0 || this.values.isEmpty()) {
                Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
                return;
            }
            // The quotient is an integer, so 300 over 3 codes gives 100 each, and 100 over 3 codes
            // gives 33, dropping the remainder.
            int totalPointValue = Integer.parseInt(this.point.getText().toString());
            // Total points are split evenly across the selected combinations
            int amountPerValue = totalPointValue / totalValues;
            Call<GameResultResponse> resultResponseCall;
            String selectedItem = sessionSpinner.getSelectedItem().toString();
            // Open puts the codes in the open field and leaves the close field empty; any other
            // selection, Close included, sends them in the close field.
            if (selectedItem.equals("Open")) {
                resultResponseCall = apiInterface.GAMES(
                        new GameResultSendData(token, username, String.valueOf(amountPerValue), game, gamenames, "open", values, "", "", "", starline)
                );
            } else  {
                resultResponseCall = apiInterface.GAMES(
                        new GameResultSendData(token, username, String.valueOf(amountPerValue), game, gamenames, "close", "", values, "", "", starline)
                );
            }

            // The deadline check uses HH:mm as in onCreate: at or after the selected session's
            // time the submission stops with Time Up, so with opentime "13:00" a tap at 13:00
            // itself is refused.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            try {
                Date openTime = sdf.parse(opentime);
                Date closeTime = sdf.parse(closetime);
                Calendar calendar = Calendar.getInstance();
                String currentHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                String currentMinute = String.valueOf(calendar.get(Calendar.MINUTE));
                Date currentTime = sdf.parse(currentHour + ":" + currentMinute);
                String selectedItemText = sessionSpinner.getSelectedItem().toString();
                if (selectedItemText.equals("Open") && !currentTime.before(openTime)) {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                } else if (selectedItemText.equals("Close") && !currentTime.before(closeTime)) {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(this, "Invalid time format", Toast.LENGTH_SHORT).show();
                return;
            }
            // The overlay stays up until one of the two callbacks hides it.
            progress.setVisibility(View.VISIBLE);
            resultResponseCall.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    progress.setVisibility(View.GONE);
                    // Success needs a body whose status is true; the main screen is then started
                    // with CLEAR_TOP, which closes the activities above it if that screen is
                    // already in the task.
                    if (response.body() != null && response.body().isStatus()) {
                        Toast.makeText(spcommon.this, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(spcommon.this, ZENVETECMain_Screen.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (response.body() != null) {
                        String errorMessage = response.body().getMessage();
                        Toast.makeText(spcommon.this, errorMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(spcommon.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(spcommon.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
    }
    /**
     * Row n holds the 36 three-digit codes with three different digits that include digit n, with
     * 0 written last as in "120"; listCombinations reads only this table.
     */
    String[][] combinationTable1 = {
            {"120", "130", "140", "150", "160", "170", "180", "190", "230", "240", "250", "260", "270", "280", "290", "340", "350", "360", "370", "380", "390", "450", "460", "470", "480", "490", "560", "570", "580", "590", "670", "680", "690", "780", "790", "890"},
            {"120", "123", "124", "125", "126", "127", "128", "129", "130", "134", "135", "136", "137", "138", "139", "140", "145", "146", "147", "148", "149", "150", "156", "157", "158", "159", "160", "167", "168", "169", "170", "178", "179", "180", "189", "190"},
            {"120", "123", "124", "125", "126", "127", "128", "129", "230", "234", "235", "236", "237", "238", "239", "240", "245", "246", "247", "248", "249", "250", "256", "257", "258", "259", "260", "267", "268", "269", "270", "278", "279", "280", "289", "290"},
            {"123", "130", "134", "135", "136", "137", "138", "139", "230", "234", "235", "236", "237", "238", "239", "340", "345", "346", "347", "348", "349", "350", "356", "357", "358", "359", "360", "367", "368", "369", "370", "378", "379", "380", "389", "390"},
            {"124", "134", "140", "145", "146", "147", "148", "149", "234", "240", "245", "246", "247", "248", "249", "340", "345", "346", "347", "348", "349", "450", "456", "457", "458", "459", "460", "467", "468", "469", "470", "478", "479", "480", "489", "490"},
            {"125", "135", "145", "150", "156", "157", "158", "159", "235", "245", "250", "256", "257", "258", "259", "345", "350", "356", "357", "358", "359", "450", "456", "457", "458", "459", "560", "567", "568", "569", "570", "578", "579", "580", "589", "590"},
            {"126", "136", "146", "156", "160", "167", "168", "169", "236", "246", "256", "260", "267", "268", "269", "346", "356", "360", "367", "368", "369", "456", "460", "467", "468", "469", "560", "567", "568", "569", "670", "678", "679", "680", "689", "690"},
            {"127", "137", "147", "157", "167", "170", "178", "179", "237", "247", "257", "267", "270", "278", "279", "347", "357", "367", "370", "378", "379", "457", "467", "470", "478", "479", "567", "570", "578", "579", "670", "678", "679", "780", "789", "790"},
            {"128", "138", "148", "158", "168", "178", "180", "189", "238", "248", "258", "268", "278", "280", "289", "348", "358", "368", "378", "380", "389", "458", "468", "478", "480", "489", "568", "578", "580", "589", "678", "680", "689", "780", "789", "890"},
            {"129", "139", "149", "159", "169", "179", "189", "190", "239", "249", "259", "269", "279", "289", "290", "349", "359", "369", "379", "389", "390", "459", "469", "479", "489", "490", "569", "579", "589", "590", "679", "689", "690", "789", "790", "890"}
    };
    /**
     * Ten rows of nine codes that repeat a digit; each code in row n has a digit sum ending in n,
     * such as 118 and 299 in row 0. It is read only when checkBox2 is cleared.
     */
    String[][] combinationTable2 = {
            {"118", "226", "244", "299", "334", "488", "550", "668", "677"},
            {"100", "119", "155", "227", "335", "344", "399", "588", "669"},
            {"110", "200", "228", "255", "336", "499", "660", "688", "778"},
            {"166", "229", "300", "337", "355", "445", "599", "779", "788"},
            {"112", "220", "266", "338", "400", "446", "455", "699", "770"},
            {"113", "122", "177", "339", "366", "447", "500", "799", "889"},
            {"600", "114", "277", "330", "448", "466", "556", "880", "899"},
            {"115", "133", "188", "223", "377", "449", "557", "566", "700"},
            {"116", "224", "233", "288", "440", "477", "558", "800", "990"},
            {"117", "144", "199", "225", "388", "559", "577", "667", "900"}
    };
    /**
     * The ten codes made of one digit three times, read only when checkBox3 is cleared.
     */
    String[] combinationTable3 = {"000", "777", "444", "111", "888", "555", "222", "999", "666", "333"};
    @Override
    protected void onDestroy() {
        // Stops any speech and releases the engine, and stops the countdowns, before the activity
        // goes away.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (countDownTimer1 != null) {
            countDownTimer1.cancel();
        }
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        super.onDestroy();
    }
}
