/*
 * Builds bid rows for a digit game, checks them, and sends them to a server. onCreate reads the
 * game, its name, the open and close times and the session mode from the launching Intent. It then
 * sets up the session spinner and two countdowns, and wires each digit card to listCombinations.
 * listCombinations clears the list and rebuilds it through createLayout, which adds a matching row
 * to each of two containers and keeps the shared fields values, totalPoints and
 * totalCombinationsCount in step. Each row's delete cell undoes what createLayout added, and
 * button checks the totals and the time before sending values through Retrofit.
 */
package com.zenvetec.shridevimtk;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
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
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dpcommon extends AppCompatActivity {
    /**
     * starline is never reassigned in this class, so every submission sends it empty.
     */
    String game , starline = "";
    /**
     * The last list built by listCombinations, sorted and without repeats; it is replaced on every
     * digit press.
     */
    List<String> sortedList = new ArrayList<>();
    /**
     * text2 holds the point amount applied to every row; text1 is reduced by its watcher to unique
     * digits.
     */
    EditText text1, text2;
    RelativeLayout relativeLayout;
    RelativeLayout progress;

    /**
     * Open and close times as "HH:mm" strings from the Intent; they are parsed once in onCreate
     * for the countdowns and again in button for the deadline check.
     */
    String opentime, closetime;
    LinearLayout listLayout;
    /**
     * values is the comma-joined list of combinations in the current rows, each followed by a
     * comma, for example "100,110,"; it is the payload that button sends.
     */
    String values = "", gamenames;
    AppCompatButton button;
    /**
     * parentLayout holds the editable rows that have a delete cell; parentLayout1 holds a matching
     * three-cell copy of each row for the confirm view.
     */
    LinearLayout parentLayout,parentLayout1;
    AppCompatButton runsButton;
    TextView bids;
    TextView confirmBids;
    TextView confirmPoints;

    TextView point;
    CheckBox checkBox1, checkBox2, checkBox3;
    Spinner sessionSpinner;
    TextToSpeech textToSpeech = null;
    /**
     * Each timer stays null when its target time has already passed, which is why onDestroy checks
     * for null before cancelling.
     */
    CountDownTimer countDownTimer1, countDownTimer2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dpcommon);
        progress = findViewById(R.id.progress);
        // The init listener runs later, once the engine is ready, and sets UK English only when
        // initialisation did not report ERROR.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i!=TextToSpeech.ERROR)
                {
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

        game = getIntent().getStringExtra("game");
        // A "disable" extra limits the spinner to Close; otherwise both Open and Close are
        // offered.
        if ("disable".equals(getIntent().getStringExtra("disable"))){
            String[] items = {"Close"};
            sessionSpinner = findViewById(R.id.spinner1);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dpcommon.this,
                    R.layout.spinner_item_deisgn,items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        }else {
            String[] items = {"Open", "Close"};
            sessionSpinner = findViewById(R.id.spinner1);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dpcommon.this,
                    R.layout.spinner_item_deisgn,items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        }
        gamenames = getIntent().getStringExtra("gamename");
        String starlines = getIntent().getStringExtra("starlines");
        // isEmpty guards against a missing extra, so only the exact value "yes" turns on starline
        // mode.
        boolean isStarline = !TextUtils.isEmpty(starlines) && starlines.equals("yes");
        // This replaces whichever adapter was set above, so starline mode overrides the "disable"
        // extra and leaves Open as the only choice.
        if (isStarline){
            String[] items = {"Open"};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(dpcommon.this,
                    R.layout.spinner_item_deisgn,items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sessionSpinner.setAdapter(adapter);
        }
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");

        relativeLayout = findViewById(R.id.visible1);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // The hour and minute are not zero-padded, so 9:05 becomes "9:5". The lenient HH:mm parser
        // still reads it as 09:05.
        String currentTimeStr = hour + ":" + minute;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());

        try {
            // All three strings parse onto the same base day, so each difference below is the time
            // left today, or a negative value if the target has passed.
            Date currentTime = format.parse(currentTimeStr);
            Date targetTime1 = format.parse(opentime);
            Date targetTime2 = format.parse(closetime);
            // Example: open at 14:30 and now 13:15 gives 4,500,000 ms, so the first tick shows
            // about 01:15:00.
            long remainingTimeMillis1 = targetTime1.getTime() - currentTime.getTime();
            long remainingTimeMillis2 = targetTime2.getTime() - currentTime.getTime();

            if (remainingTimeMillis1 > 0) {
                countDownTimer1 = new CountDownTimer(remainingTimeMillis1, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        // Hours is the full count, while minutes and seconds are taken modulo 60
                        // so each stays within its clock field.
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                        String timeRemaining = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                        countdownTextView1.setText("लास्ट टाइम : " + timeRemaining);
                    }

                    public void onFinish() {
                        countdownTextView1.setText("00:00:00 ! ");
                        countdownTextView1.setVisibility(View.GONE);
                    }
                }.start();
            } else {
                // The target is now or earlier, so no timer is started and countDownTimer1 stays
                // null.
                countdownTextView1.setText("00:00:00 ! ");
                countdownTextView1.setVisibility(View.GONE);
            }
            if (remainingTimeMillis2 > 0) {
                countDownTimer2 = new CountDownTimer(remainingTimeMillis2, 1000) {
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
                }.start();
            } else {
                countdownTextView2.setText("00:00:00 ! ");
                countdownTextView2.setVisibility(View.GONE);
            }

            // Handle initial visibility
            if (sessionSpinner.getSelectedItem() != null) {
                // The countdown shown at start matches the first spinner item: Open shows the open
                // timer and Close shows the close timer.
                String selectedItem = sessionSpinner.getSelectedItem().toString();
                if (selectedItem.equals("Open")) {
                    countdownTextView2.setVisibility(View.GONE);
                    countdownTextView1.setVisibility(View.VISIBLE);
                } else if (selectedItem.equals("Close")) {
                    countdownTextView1.setVisibility(View.GONE);
                    countdownTextView2.setVisibility(View.VISIBLE);
                }
            }

            sessionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedItem = sessionSpinner.getSelectedItem().toString();
                    // In starline mode, choosing Open changes nothing, so the close countdown set
                    // below stays on screen.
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

            // For starline games the close countdown stays visible even though the spinner shows
            // "Open". This runs after the initial-visibility block so that it wins, and the
            // listener above leaves it when Open is selected.
            if (isStarline){
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }

            // The date field gets today's date as day-month-year without zero padding, for example
            // day 5 of month index 2 becomes "5-3-" plus the year. Any click listener on it is
            // removed.
            EditText editText = findViewById(R.id.date);
            Calendar today = Calendar.getInstance();
            int day = today.get(Calendar.DAY_OF_MONTH); // Day of the month (1-31)
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH); // Month (0-11)

            String date = day + "-" + (month + 1) + "-" + year; // Adjusting month to 1-12
            editText.setText(date);
            editText.setOnClickListener(null);

        } catch (ParseException e) {
            // On a parse failure the rest of the try block is skipped, so no timers start and the
            // date field is not filled.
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
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each digit is kept only the first time it appears, and non-digits are dropped, so
            // "1a213" becomes "123".
            @Override
            public void afterTextChanged(Editable s) {
                String inputText = s.toString();
                Set<Character> uniqueDigits = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();

                for (char c : inputText.toCharArray()) {
                    if (!uniqueDigits.contains(c) && Character.isDigit(c)) {
                        uniqueDigits.add(c);
                        filteredText.append(c);
                    }
                }

                // Writing the text back fires this watcher again, but the text is then already
                // filtered, so the equality check stops a loop. The cursor moves to the end.
                if (!filteredText.toString().equals(inputText)) {
                    text1.setText(filteredText.toString());
                    text1.setSelection(filteredText.length());
                }
            }
        });

        TextView gnaam = findViewById(R.id.gnaam);
        gnaam.setText(gamenames);
        TextView namee = findViewById(R.id.namee);
        namee.setText(gamenames);

        AppCompatButton clear = findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the overlay that runs() shows.
                relativeLayout.setVisibility(View.GONE);
            }
        });

        CardView btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        btn8 = findViewById(R.id.btn8);
        btn9 = findViewById(R.id.btn9);
        btn0 = findViewById(R.id.btn0);

        // Each card passes its own digit, which listCombinations uses as the row index into
        // combinationTable1.
        btn1.setOnClickListener(v -> listCombinations(1));
        btn2.setOnClickListener(v -> listCombinations(2));
        btn3.setOnClickListener(v -> listCombinations(3));
        btn4.setOnClickListener(v -> listCombinations(4));
        btn5.setOnClickListener(v -> listCombinations(5));
        btn6.setOnClickListener(v -> listCombinations(6));
        btn7.setOnClickListener(v -> listCombinations(7));
        btn8.setOnClickListener(v -> listCombinations(8));
        btn9.setOnClickListener(v -> listCombinations(9));
        btn0.setOnClickListener(v -> listCombinations(0));

        // Unchecking removes every row whose combination appears anywhere in that table; checking
        // again adds nothing back.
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
     * Checks the point amount in text2 against the stored limits, then replaces the list with one
     * row per combination in the pressed digit's table row. Pressing another digit discards the
     * previous rows rather than appending to them.
     */
    private void listCombinations(int btnValue) {
        String input2 = text2.getText().toString();
        // An empty field or exactly "0" goes to the "Fill Amount" branch; other values must parse
        // as integers.
        if (input2.length() != 0 && !input2.equals("0")) {
            // The stored MB and MAB values are read as integers, so they must be numeric strings.
            Integer mb = Integer.parseInt(ShareprefManager.getExamData("MB",this));
            Integer mab = Integer.parseInt(ShareprefManager.getExamData("MAB",this));
            int enteredPoints = Integer.parseInt(input2);

            // Both limits are inclusive: an amount equal to mb or mab is accepted.
            if (enteredPoints < mb) {
                Toast.makeText(this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }

            if (enteredPoints > mab) {
                Toast.makeText(this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
                return;
            }
            listLayout.setVisibility(View.VISIBLE);
            // Both containers and both counters are cleared before rebuilding, so the counts
            // reflect only the new digit's rows.
            parentLayout1.removeAllViews();
            parentLayout.removeAllViews();
            totalPoints = 0;
            totalCombinationsCount = 0;
            List<String> btnValueList = new ArrayList<>();
            if (btnValue >= 0 && btnValue <= 9) {
                btnValueList.addAll(Arrays.asList(combinationTable1[btnValue]));
            }
            List<String> sortedCombinations = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // distinct() collapses any repeated entries. The entries are all three-digit
                // strings, so string order matches numeric order: "900" sorts before "990".
                sortedCombinations = btnValueList.stream()
                        .distinct()
                        .sorted()
                        .collect(Collectors.toList());
            }
            sortedList = sortedCombinations;
            // typedPoints is stored for createLayout, which shows it in the confirm copy of each
            // row.
            typedPoints = input2;
            // values is reset so that the appends in createLayout start from an empty list.
            values = "";
            for (String combination : sortedList) {
                createLayout(combination, input2);
            }
            // Example: digit 1 with 10 points gives 18 rows, so bids shows 18 and points shows
            // 180.
            bids.setText(String.valueOf(totalCombinationsCount));
            point.setText(String.valueOf(totalPoints));

        } else {
            Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The 2D overload walks every row of a table, and the 1D overload walks a flat list; both hand
     * each entry to removeLayout.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] tablerow : table) {
            for (String combination : tablerow) {
                removeLayout(combination);
            }
        }
    }
    private void removeLayoutsForTable(String[] table) {
        for (String combination : table) {
            removeLayout(combination);
        }
    }
    /**
     * Removes every row in parentLayout whose first cell text equals the combination. It does this
     * by clicking the row's delete cell, so the counters, values and the mirror row are updated
     * exactly as a tap would update them.
     */
    private void removeLayout(String combination) {
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childView = parentLayout.getChildAt(i);
            if (childView instanceof LinearLayout) {
                LinearLayout childLayout = (LinearLayout) childView;
                if (childLayout.getChildCount() > 0) {
                    View firstChild = childLayout.getChildAt(0);
                    if (firstChild instanceof TextView) {
                        TextView textView = (TextView) firstChild;
                        if (combination.equals(textView.getText().toString())) {
                            // The row's delete cell takes it off as a tap on it would.
                            childLayout.getChildAt(3).performClick();
                            // The click has just removed this child and shifted the later children
                            // left by one, so the index steps back to check the child now at the
                            // same position.
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * Running sum of the point amounts in the current list. It is shared by listCombinations,
     * createLayout and the delete handlers.
     */
    int totalPoints = 0;

    /**
     * Adds one bid row for a combination: a four-cell row with a delete cell in parentLayout and a
     * three-cell copy in parentLayout1. It also updates the count, the total, the wallet balance
     * and the confirm labels. It must be called after values, typedPoints and the counters have
     * been reset.
     */
    private void createLayout(String combination, String input2) {
        LinearLayout newLayout = new LinearLayout(this);
        // Each row is 100 px tall and MATCH_PARENT wide, with its four cells sharing the width
        // equally through a weight sum of 4.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        layoutParams.setMargins(10, 10, 20, 5);
        newLayout.setLayoutParams(layoutParams);
        newLayout.setWeightSum(4);
        newLayout.setOrientation(LinearLayout.HORIZONTAL);
        newLayout.setVisibility(View.VISIBLE);
        newLayout.setElevation(5);
        newLayout.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
        newLayout.setPadding(10, 10, 10, 10);

        TextView textView1 = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        // values grows by one entry per row, for example "100," and then "100,110,".
        values = values + combination + ",";
        textView1.setLayoutParams(textParams);
        textView1.setText(combination);
        textView1.setTextColor(getResources().getColor(R.color.black));
        textView1.setTextSize(15);
        textView1.setTypeface(null, Typeface.BOLD);
        textView1.setGravity(Gravity.CENTER);

        TextView textView2 = new TextView(this);
        LinearLayout.LayoutParams textParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView2.setLayoutParams(textParams2);
        textView2.setText(input2);
        textView2.setTextColor(getResources().getColor(R.color.black));
        textView2.setTextSize(15);
        textView2.setTypeface(null, Typeface.BOLD);
        textView2.setGravity(Gravity.CENTER);

        // input2 was already parsed in listCombinations, so this parse succeeds here.
        int pointValue = Integer.parseInt(input2);
        totalPoints += pointValue;

        String walletValue = ShareprefManager.getExamData("wallet", this);
        TextView wallett = findViewById(R.id.wallett);
        wallett.setText(walletValue);
        try {
            // The balance shown is the wallet minus the running total, for example 500 - 180 =
            // 320. If the wallet is not numeric, a toast is shown for every row added.
            int walletAmount = Integer.parseInt(walletValue);
            int remainingAmount = walletAmount - totalPoints;

            TextView afterTextView = findViewById(R.id.after);
            afterTextView.setText(String.valueOf(remainingAmount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }

        TextView textView3 = new TextView(this);
        LinearLayout.LayoutParams textParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView3.setLayoutParams(textParams3);
        // The session label is copied from the spinner when the row is built; changing the spinner
        // later does not relabel rows that already exist.
        String output = sessionSpinner.getSelectedItem().toString();
        textView3.setText(output);
        textView3.setTextColor(getResources().getColor(R.color.black));
        textView3.setTextSize(15);
        textView3.setTypeface(null, Typeface.BOLD);
        textView3.setGravity(Gravity.CENTER);

        // The delete cell is the fourth child, at index 3, which is the child removeLayout clicks.
        RelativeLayout deleteCell = new RelativeLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        deleteCell.setLayoutParams(layoutParams1);

        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(40, 40);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams2);
        imageView.setBackgroundResource(R.drawable.delete);
        deleteCell.addView(imageView);

        newLayout.addView(textView1);
        newLayout.addView(textView2);
        newLayout.addView(textView3);
        newLayout.addView(deleteCell);

        totalCombinationsCount++;
        bids.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));
        parentLayout.addView(newLayout);

        // The mirror row has only three cells and no delete cell; the delete listener below
        // removes it together with newLayout.
        LinearLayout newLayout1 = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        layoutParams11.setMargins(10, 10, 20, 5);
        newLayout1.setLayoutParams(layoutParams);
        newLayout1.setWeightSum(3);
        newLayout1.setOrientation(LinearLayout.HORIZONTAL);
        newLayout1.setVisibility(View.VISIBLE);
        newLayout1.setElevation(5);
        newLayout1.setBackground(getResources().getDrawable(R.drawable.backgroundradious));
        newLayout1.setPadding(10, 10, 10, 10);

        TextView textView5 = new TextView(this);
        LinearLayout.LayoutParams textParams5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView5.setLayoutParams(textParams5);
        textView5.setText(combination);
        textView5.setTextColor(getResources().getColor(R.color.black));
        textView5.setTextSize(15);
        textView5.setTypeface(null, Typeface.BOLD);
        textView5.setGravity(Gravity.CENTER);

        TextView textView6 = new TextView(this);
        LinearLayout.LayoutParams textParams6 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView6.setLayoutParams(textParams6);
        textView6.setText(typedPoints);
        textView6.setTextColor(getResources().getColor(R.color.black));
        textView6.setTextSize(15);
        textView6.setTypeface(null, Typeface.BOLD);
        textView6.setGravity(Gravity.CENTER);

        TextView textView7 = new TextView(this);
        LinearLayout.LayoutParams textParams7 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        textView7.setLayoutParams(textParams7);
        textView7.setText(output);
        textView7.setTextColor(getResources().getColor(R.color.black));
        textView7.setTextSize(15);
        textView7.setTypeface(null, Typeface.BOLD);
        textView7.setGravity(Gravity.CENTER);

        newLayout1.addView(textView5);
        newLayout1.addView(textView6);
        newLayout1.addView(textView7);
        parentLayout1.addView(newLayout1);

        // The listener captures this row's combination, pointValue and both row views, so each
        // delete reverses exactly what this call added.
        deleteCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(values)) {
                    // split drops the trailing empty string. The list is rebuilt with a comma
                    // after each remaining entry, and every copy of this combination is removed.
                    String[] valueArray = values.split(",");
                    String remaining = "";
                    for (int i = 0; i < valueArray.length; i++) {
                        if (!valueArray[i].equals(combination)) {
                            remaining = remaining + valueArray[i] + ",";
                        }
                    }
                    values = remaining;
                }
                parentLayout.removeView(newLayout);
                parentLayout1.removeView(newLayout1);
                totalCombinationsCount--;
                // The captured pointValue is subtracted, so totalPoints goes back to the sum of
                // the remaining rows.
                totalPoints -= pointValue;
                bids.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                String walletValue = ShareprefManager.getExamData("wallet", dpcommon.this);
                int walletAmount;
                try {
                    walletAmount = Integer.parseInt(walletValue);
                    int remainingAmount = walletAmount - totalPoints;

                    TextView afterTextView = findViewById(R.id.after);
                    afterTextView.setText(String.valueOf(remainingAmount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(dpcommon.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                }
                // The confirm labels are refreshed along with bids and point so both views show
                // the same totals.
                confirmBids.setText(String.valueOf(totalCombinationsCount));
                confirmPoints.setText(String.valueOf(totalPoints));
            }
        });

        confirmBids.setText(String.valueOf(totalCombinationsCount));
        confirmPoints.setText(String.valueOf(totalPoints));
    }

    /**
     * Shows the overlay that the clear button hides. The View argument is the clicked view and is
     * not read.
     */
    public void runs(View view) {
        relativeLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Number of rows in the current list. It is reset in listCombinations and moved up or down by
     * one per row.
     */
    int totalCombinationsCount = 0;
    /**
     * The point amount last accepted by listCombinations, shown in each mirror row.
     */
    String typedPoints;
    /**
     * Checks the bid list, then sends it as one request. The total on the point label must be
     * within the stored limits, the list must not be empty, and the current time must be before
     * the deadline for the chosen session. On a successful response it returns to the main screen.
     */
    public void button(View view) {
        // The point label holds totalPoints, so "0" means there are no rows.
        if (point.getText().toString().equals("0") || TextUtils.isEmpty(point.getText().toString())) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        Integer mb = Integer.parseInt(ShareprefManager.getExamData("MB",this));
        Integer mab  = Integer.parseInt(ShareprefManager.getExamData("MAB",this));
        // The limits are compared against the total of all rows. For example, with MAB 1000, 18
        // rows of 60 total 1080 and are rejected here, even though each row passed its check in
        // listCombinations.
        int enteredPoints = Integer.parseInt(point.getText().toString());

        if (enteredPoints < mb) {
            Toast.makeText(this, "Minimum Point Bid is " + mb + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        if (enteredPoints > mab) {
            Toast.makeText(this, "Maximum Point Bid is " + mab + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }

        api endpoints = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN",this);
        String user_id = ShareprefManager.getExamData("USERNAME",this);
        // split drops the trailing empty string, so "100,110," gives two entries. An empty values
        // string gives one empty entry, which is why values.isEmpty() is also checked.
        String[] valuesArray = values.split(",");
        if (valuesArray.length == 0 || values.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }

        // Integer division spreads the total over the entries, for example 180 / 18 = 10. Any
        // remainder is dropped: 100 / 18 = 5.
        int amountPerValue = enteredPoints / valuesArray.length;
        Call<GameResultResponse> call;

        // The Open session sends values in one slot and an empty string in the other; Close swaps
        // the two slots. The remaining empty fields and starline go out unchanged.
        if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
            call = endpoints.GAMES(new GameResultSendData(token, user_id,String.valueOf(amountPerValue),game,gamenames,"open",values,"","","",starline));
        } else {
            call = endpoints.GAMES(new GameResultSendData(token, user_id,String.valueOf(amountPerValue),game,gamenames,"close","",values,"","",starline));
        }

        // The call is already built but is sent only after this deadline check passes.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date openTime = format.parse(opentime);
            Date closeTime = format.parse(closetime);
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            String currentTimeStr = hour + ":" + minute;
            Date currentTime = format.parse(currentTimeStr);

            if (sessionSpinner.getSelectedItem().toString().equals("Open")) {
                // Now equal to or after the deadline is rejected, so with open at 14:30 a bid at
                // exactly 14:30 gets "Time Up !".
                if (!currentTime.before(openTime)) {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (sessionSpinner.getSelectedItem().toString().equals("Close")) {
                if (!currentTime.before(closeTime)) {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid time format", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress overlay stays visible until one of the two callbacks hides it.
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                progress.setVisibility(View.GONE);
                // Success requires both a body and a true status. The flags clear the activities
                // above the main screen when it is started.
                if (response.body() != null && response.body().isStatus()) {
                    Toast.makeText(dpcommon.this, "Successfully Bid !", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(dpcommon.this, ZENVETECMain_Screen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // A body with a false status shows the server's message; a missing body, such
                    // as an error response, shows a generic message.
                    if (response.body() != null) {
                        Toast.makeText(dpcommon.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(dpcommon.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                // A network or conversion failure hides the progress overlay and shows the
                // throwable's message.
                progress.setVisibility(View.GONE);
                Toast.makeText(dpcommon.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Ten rows, indexed by the digit pressed from 0 to 9. listCombinations reads only the row for
     * that digit.
     */
    String[][] combinationTable1 = {
            {"100", "110", "200", "220", "300", "330", "400", "440", "500", "550", "600", "660", "700", "770", "800", "880", "900", "990"},
            {"100", "110", "112", "113", "114", "115", "116", "117", "118", "119", "122", "133", "144", "155", "166", "177", "188", "199"},
            {"112", "122", "200", "220", "223", "224", "225", "226", "227", "228", "229", "233", "244", "255", "266", "277", "288", "299"},
            {"113", "133", "223", "233", "300", "330", "334", "335", "336", "337", "338", "339", "344", "355", "366", "377", "388", "399"},
            {"114", "144", "224", "244", "334", "344", "400", "440", "445", "446", "447", "448", "449", "455", "466", "477", "488", "499"},
            {"115", "155", "225", "255", "335", "355", "445", "455", "500", "550", "556", "557", "558", "559", "566", "577", "588", "599"},
            {"116", "166", "226", "266", "336", "366", "446", "466", "556", "566", "600", "660", "667", "668", "669", "677", "688", "699"},
            {"117", "177", "227", "277", "337", "377", "447", "477", "557", "577", "667", "677", "700", "770", "778", "779", "788", "799"},
            {"118", "188", "228", "288", "338", "388", "448", "488", "558", "588", "668", "688", "778", "788", "800", "880", "889", "899"},
            {"119", "199", "229", "299", "339", "399", "449", "499", "559", "599", "669", "699", "779", "799", "889", "899", "900", "990"}
    };

    /**
     * This table is read only by the second checkbox's uncheck handler, which removes every listed
     * row it finds.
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
     * This list is read only by the third checkbox's uncheck handler.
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
