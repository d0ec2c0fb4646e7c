/*
 * Shows a screen of option cards for one game. A tap opens that card's entry screen if the current
 * time passes the card's check against the open and close times; otherwise it shows a toast.
 * onCreate reads the gamename, opentime, closetime and para extras, titles the screen, lets para
 * choose which cards are shown, and attaches one anonymous click listener per card. Each listener
 * parses both times as HH:mm, rebuilds the current hour and minute in the same form, and compares
 * the three on a single day. On success it forwards a fixed game code, both times, the game name,
 * an enable-or-disable flag and the starlines field, which is the only state shared between
 * onCreate and the listeners.
 */
package com.zenvetec.shridevimtk;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Apart from starlines, everything a listener needs lives in onCreate locals captured by the
 * anonymous classes. The extras are therefore read once per creation, and every tap sees those
 * same strings.
 */
public class ZENVETECGameStage extends AppCompatActivity {

    /**
     * Forwarded as the starlines extra by every card. It stays "no" unless para is "1". The para
     * branch runs before any listener is attached, so every tap sees the final value.
     */
    String starlines = "no";

    /**
     * Back goes to ZENVETECMain_Screen as the root of a fresh task, not to whatever screen opened
     * this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ZENVETECGameStage.this, ZENVETECMain_Screen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below. Without a content view every lookup
        // returns null, and the first setText or setVisibility call throws.
        setContentView(R.layout.activity_game_stage);
        MaterialCardView single = findViewById(R.id.single);
        TextView namee = findViewById(R.id.namee);
        // The title is shown as given, and every card forwards it unchanged as the gamename extra,
        // so each target receives exactly what this screen received.
        String gamename=getIntent().getStringExtra("gamename");
        namee.setText(gamename);
        // Expected as 24-hour HH:mm strings such as "11:00" and "13:00". Nothing checks them here;
        // each tap parses them again, so a malformed value only shows up when a card is pressed.
        String opentime=getIntent().getStringExtra("opentime");
        String closetime=getIntent().getStringExtra("closetime");


        // para must be present. getStringExtra returns null for a missing key, and the para.equals
        // call below would then throw a NullPointerException while the screen is being created.
        String para=getIntent().getStringExtra("para");

        // Each id must exist in activity_game_stage. A missing one leaves its variable null, and
        // the later setVisibility or setOnClickListener call on it throws.
        MaterialCardView img2 = findViewById(R.id.img2);
        MaterialCardView img3 = findViewById(R.id.img3);
        MaterialCardView img4 = findViewById(R.id.img4);
        MaterialCardView img5 = findViewById(R.id.img5);
        MaterialCardView imgh = findViewById(R.id.imgh);
        MaterialCardView img6 = findViewById(R.id.img6);
        MaterialCardView img7 = findViewById(R.id.img7);
        MaterialCardView img9 = findViewById(R.id.img9);
        MaterialCardView img10 = findViewById(R.id.img10);
        MaterialCardView img11 = findViewById(R.id.img11);
        MaterialCardView img12 = findViewById(R.id.img12);
        MaterialCardView img13 = findViewById(R.id.img13);
        MaterialCardView img14 = findViewById(R.id.img14);
        MaterialCardView img33 = findViewById(R.id.img33);
        MaterialCardView img77 = findViewById(R.id.img77);
        MaterialCardView spco = findViewById(R.id.spco);
        MaterialCardView dpco = findViewById(R.id.dpco);
        MaterialCardView img88 = findViewById(R.id.img88);
        MaterialCardView img15 = findViewById(R.id.img15);
        MaterialCardView img16 = findViewById(R.id.img16);
        MaterialCardView img8 = findViewById(R.id.img8);
        MaterialCardView img55 = findViewById(R.id.img55);
        MaterialCardView oddev = findViewById(R.id.oddev);
        ImageView back=findViewById(R.id.back);
        // The toolbar back icon does not use the same flags as the system back key. CLEAR_TOP
        // finishes only the activities above an existing ZENVETECMain_Screen in this task, and this
        // activity is not finished explicitly.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( ZENVETECGameStage.this,ZENVETECMain_Screen.class);
                // If the task holds no ZENVETECMain_Screen, CLEAR_TOP has nothing to clear, and a
                // new main screen is simply placed above this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
                ZENVETECGameStage.this.startActivity(intent);
            }
        });



        // Mode "1" keeps only single, img2, img3 and img4 visible, because this branch never
        // touches those four. It also marks starlines as "yes".
        if(para.equals("1"))
        {
            img5.setVisibility(View.GONE);
            starlines="yes";

            img6.setVisibility(View.GONE);
            img7.setVisibility(View.GONE);
            img8.setVisibility(View.GONE);
            img12.setVisibility(View.GONE);
            img14.setVisibility(View.GONE);
            img13.setVisibility(View.GONE);
            oddev.setVisibility(View.GONE);
            spco.setVisibility(View.GONE);
            dpco.setVisibility(View.GONE);
            spco.setVisibility(View.GONE);
            img77.setVisibility(View.GONE);
            img88.setVisibility(View.GONE);
            imgh.setVisibility(View.GONE);
            img9.setVisibility(View.GONE);
            img10.setVisibility(View.GONE);
            img11.setVisibility(View.GONE);


            img15.setVisibility(View.GONE);
            img16.setVisibility(View.GONE);
            img33.setVisibility(View.GONE);
            img55.setVisibility(View.GONE);

        }
        else
        {
            // Any para other than "1", including an empty string, shows these seventeen cards and
            // leaves starlines as "no". single, img2, img3, img4, img12, img13 and img14 are not
            // set in this branch, so they keep whatever visibility the layout declares.
            img5.setVisibility(View.VISIBLE);

            img6.setVisibility(View.VISIBLE);
            img7.setVisibility(View.VISIBLE);
            oddev.setVisibility(View.VISIBLE);
            spco.setVisibility(View.VISIBLE);
            dpco.setVisibility(View.VISIBLE);
            img77.setVisibility(View.VISIBLE);
            img88.setVisibility(View.VISIBLE);
            imgh.setVisibility(View.VISIBLE);
            img8.setVisibility(View.VISIBLE);
            img9.setVisibility(View.VISIBLE);
            img10.setVisibility(View.VISIBLE);

            img15.setVisibility(View.VISIBLE);
            img16.setVisibility(View.VISIBLE);
            img11.setVisibility(View.VISIBLE);
            img33.setVisibility(View.VISIBLE);
            img55.setVisibility(View.VISIBLE);
        }


                    // Most cards below repeat this listener with a different target and game code.
                    // This one opens singledigit with code "1" while the time is before the open
                    // time or before the close time. The four cards kept in para "1" mode all use
                    // this either-time check. Code "1" is also sent by oddev and img8, so the code
                    // alone does not identify which card was tapped.
                    single.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // A fresh formatter is made on each tap, in the default locale and
                                // time zone. Parsing "HH:mm" yields a Date on the first day of the
                                // epoch at that hour and minute, so the three dates differ only by
                                // time of day.
                                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                Date openDate = timeFormat.parse(opentime);
                                // Both times must parse before any decision is made. If opentime
                                // fails, closetime is never read and the tap ends in the catch
                                // below.
                                Date closeDate = timeFormat.parse(closetime);
                                Calendar calendar = Calendar.getInstance();
                                // Hour and minute are joined without zero padding, so 09:05
                                // becomes "9:5". SimpleDateFormat ignores the pattern's digit
                                // count when the fields are separated by the colon, so this still
                                // parses as 09:05. Seconds are dropped, making now the start of
                                // the current minute: at 10:59:59 it is 10:59.
                                String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                                // now is parsed from the rebuilt string rather than taken from
                                // calendar.getTime(). That puts it on the same epoch day as
                                // openDate and closeDate; today's full date would count as after
                                // both times.
                                Date now = timeFormat.parse(currentTime);
                                // Worked case with open 11:00 and close 13:00: 10:00 passes
                                // because it is before both, 12:00 passes because it is before the
                                // close, and 13:00 and 14:00 fail. Since all dates fall on one
                                // day, a close time past midnight compares as early. With open
                                // 23:00 and close 01:00, 23:30 is rejected and 00:30 is accepted.
                                if (now.before(openDate) || now.before(closeDate)) {
                                    Intent intent = new Intent(ZENVETECGameStage.this, singledigit.class);
                                    intent.putExtra("game", "1");
                                    intent.putExtra("starlines", starlines);
                                    intent.putExtra("opentime", opentime);
                                    intent.putExtra("closetime", closetime);
                                    // Past the open time, the entry screen receives "disable". At
                                    // exactly the open minute, now.after(openDate) is false, so it
                                    // receives "enable". Examples: 12:00 gives "disable", 11:30
                                    // and 10:00 give "enable".
                                    if (now.after(openDate)) {
                                        intent.putExtra("disable", "disable");
                                    } else {
                                        intent.putExtra("disable", "enable");
                                    }
                                    intent.putExtra("gamename", gamename);
                                    // No flags are set, so this screen stays in the back stack
                                    // below the target, and back from there returns to these
                                    // cards.
                                    ZENVETECGameStage.this.startActivity(intent);
                                } else {
                                    // Reached when the current minute is at or after both times;
                                    // nothing is started.
                                    Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                            } catch (java.text.ParseException e) {
                                // Only java.text.ParseException reaches this trace. An opentime
                                // such as "11.00" lands here, and the tap then does nothing
                                // visible: no screen starts and no toast appears.
                                e.printStackTrace();
                            }
                        }
                    });
                // Same either-time check and forwarded extras as single, but opens oddeven, still
                // with game code "1".
                oddev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, oddeven.class);
                        intent.putExtra("game", "1");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        // Each tap builds a new Intent from the strings captured at creation, so
                        // repeated taps forward identical extras apart from the disable flag,
                        // which tracks the clock.
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens digitbasedjodi with game code "2" only while the current minute is strictly before
        // the open time. The close time plays no part in this decision.
        img55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    // closetime is still parsed first, so a malformed closetime aborts this tap
                    // with a printed trace even though only opentime decides the result.
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, digitbasedjodi.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        intent.putExtra("starlines", starlines);
                        // This branch runs only when now is before openDate, so after() is false
                        // here and the extra is always "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        // With open 11:00, this toast appears from 11:00 onward, even though the
                        // close time may be hours later.
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens singlepanna with game code "3", the same code that img9, img15, spco and dpco
        // send. Under the either-time check it stays usable until the close minute, sending
        // "disable" once the open minute has passed.
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, singlepanna.class);
                        intent.putExtra("game", "3");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        // With open 11:00 and close 13:00, a tap at 12:15 starts singlepanna with
                        // "disable", and a tap at 10:45 starts it with "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens doublepanna with game code "4", shared with img10 and img16, under the same
        // either-time check as single.
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, doublepanna.class);
                        intent.putExtra("game", "4");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens triplepanna with game code "5", shared with img14, img11 and img88. This card
        // stays visible in para "1" mode, and it uses the either-time check.
        img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance() follows the device's default time zone, the same zone
                    // the formatter applies to the parsed open and close times, so all three are
                    // read in one zone.
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, triplepanna.class);
                        intent.putExtra("game", "5");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Entry to ZENVETECGameFinal with game code "6", allowed only before the open time. This
        // card and imgh share a target and a game code, and differ only in their time check and in
        // the "disable" extra they send.
        img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This formatter and the time string below use the default locale explicitly.
                    // Only opentime is parsed here, so a malformed closetime does not block this
                    // card.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    Date openDate = timeFormat.parse(opentime);
                    // Get the current time
                    Calendar calendar = Calendar.getInstance();
                    // The time is zero-padded, so 9:05 becomes "09:05". Either form parses to the
                    // same time, so this check agrees with the unpadded cards.
                    String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    Date now = timeFormat.parse(currentTime);

                    // Check if the current time is before the open time
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        intent.putExtra("game", "6");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        // Fixed at "enable". This branch runs only before the open time, which is
                        // also when the computed cards send "enable".
                        intent.putExtra("disable", "enable");
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        // With open 11:00, this appears from 11:00 onward. Its text differs from
                        // the "Time Up !" toast that the other cards show.
                        Toast.makeText(ZENVETECGameStage.this, "Open Time Over!", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    // A malformed opentime is rethrown unchecked out of onClick. On the main
                    // thread nothing in this class catches it, so the app ends, unlike the cards
                    // that only print a trace.
                    throw new RuntimeException(e);
                }

            }
        });
        // Second entry to ZENVETECGameFinal with game code "6". It is gated by the close time only,
        // and always sends "disable".
        imgh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    // Only closetime is parsed here, so a malformed opentime does not affect this
                    // card.
                    Date closeDate = timeFormat.parse(closetime);
                    // Get the current time
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = String.format(Locale.getDefault(), "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    Date now = timeFormat.parse(currentTime);

                    // Check if the current time is before the close time or equal to it
                    if (now.before(closeDate) || now.equals(closeDate)) {
                        // Equality works because both sides parse to the same epoch day at minute
                        // precision. With close 13:00, 13:00 passes and 13:01 fails. There is no
                        // lower bound, so 09:00 passes even with an 11:00 open time.
                        Intent intent = new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        intent.putExtra("game", "6");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        // Sent as "disable" at every passing time, including before the open time,
                        // while img5 always sends "enable" to the same target and code.
                        intent.putExtra("disable", "disable");
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        // With close 13:00, this appears from 13:01 onward, one minute later than
                        // on the either-time cards.
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (java.text.ParseException e) {
                    // A malformed closetime is rethrown unchecked, ending the app just as img5
                    // does for opentime.
                    throw new RuntimeException(e);
                }

            }
        });
        // Also opens ZENVETECGameFinal, but with game code "7". It is gated by the open time only,
        // with the same strict comparison as img55.
        img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    // With open 11:00, a tap at 10:30 opens ZENVETECGameFinal, and from 11:00
                    // onward the tap shows Time Up regardless of the close time.
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        // Code "7" is what separates this card from img5 and imgh, which send "6"
                        // to the same ZENVETECGameFinal target.
                        intent.putExtra("game", "7");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        // As in img55, now is before openDate whenever this runs, so the flag is
                        // always "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens jodidigit with game code "2" under the strict open-only check. With open 11:00, a
        // tap at 10:59 passes and one at 11:00 shows Time Up.
        img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, jodidigit.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        intent.putExtra("starlines", starlines);
                        // Always "enable", because the enclosing check guarantees now is before
                        // the open time.
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens jodibulk with game code "2" under the open-only check. Outside para "1" mode, this
        // card is never made visible in code, so whether it appears depends on the layout.
        img12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    // An opentime of "00:00" makes this check fail at every tap, since no minute
                    // of the day comes before midnight.
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, jodibulk.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        intent.putExtra("starlines", starlines);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens spdptp3 with game code "2" under the open-only check, while img14 and img11 send
        // "5" and use the either-time check. With the same times, this card therefore stops
        // accepting taps at the open minute, while those two run until the close minute.
        img13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, spdptp3.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        intent.putExtra("starlines", starlines);
                        // Inside the open-only branch, so the flag sent is always "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens spdptp2 with game code "5" under the either-time check. Like img12 and img13, its
        // visibility outside para "1" mode comes from the layout alone.
        img14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    // If closetime is earlier than opentime, for example open 11:00 and close
                    // 10:00, this reduces to "before 11:00": 10:30 passes and 10:45 also passes,
                    // while 11:00 fails.
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, spdptp2.class);
                        intent.putExtra("game", "5");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens spmotor with game code "3" under the either-time check; it is hidden in para "1"
        // mode.
        img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    // When opentime equals closetime, for example both 12:00, this acts like the
                    // open-only check: 11:59 passes with "enable", and 12:00 fails.
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, spmotor.class);
                        intent.putExtra("game", "3");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens dpmotor with game code "4" under the either-time check, like img3 and img16.
        img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    // A closetime of "23:59" keeps this card open only through 23:58, because at
                    // 23:59 itself before() is false.
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, dpmotor.class);
                        intent.putExtra("game", "4");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens spdptp with game code "5" under the either-time check, the same code as img4,
        // img14 and img88.
        img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, spdptp.class);
                        intent.putExtra("game", "5");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Opens singlepanabulk with game code "3", the same code and time check as img2, but it is
        // hidden in para "1" mode.
        img15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, singlepanabulk.class);
                        intent.putExtra("game", "3");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens doublepanabulk with game code "4", the same code and time check as img3 and img10.
        img16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, doublepanabulk.class);
                        intent.putExtra("game", "4");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens singledigitbulk with game code "1", the same code and time check as single and
        // oddev.
        img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, singledigitbulk.class);
                        intent.putExtra("game", "1");
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens cyclejodi with game code "2". Unlike img55, img7, img12 and img13, which send the
        // same code, it uses the either-time check, so it stays open until the close minute.
        img33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, cyclejodi.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (java.text.ParseException e) {
                    // This card has a single catch clause. A malformed time prints a trace, and
                    // the tap ends with no toast and no new screen.
                    e.printStackTrace();
                }

            }
        });
        // Opens redjodi with game code "2" under the either-time check, matching img33 rather than
        // the open-only code "2" cards.
        img77.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, redjodi.class);
                        intent.putExtra("game", "2");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens twodigitpana with game code "5" under the either-time check; it is hidden in para
        // "1" mode.
        img88.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, twodigitpana.class);
                        intent.putExtra("game", "5");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens spcommon with game code "3" under the either-time check. The para "1" branch hides
        // this card, so its listener only fires in the other mode.
        spco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, spcommon.class);
                        intent.putExtra("game", "3");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        // Opens dpcommon with game code "3", the same code spco sends to a different target, again
        // under the either-time check.
        dpco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                    Date openDate = timeFormat.parse(opentime);
                    Date closeDate = timeFormat.parse(closetime);
                    Calendar calendar = Calendar.getInstance();
                    String currentTime = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
                    Date now = timeFormat.parse(currentTime);
                    if (now.before(openDate) || now.before(closeDate)) {
                        Intent intent = new Intent(ZENVETECGameStage.this, dpcommon.class);
                        intent.putExtra("game", "3");
                        intent.putExtra("starlines", starlines);
                        intent.putExtra("opentime", opentime);
                        intent.putExtra("closetime", closetime);
                        // With open 11:00 and close 13:00, a tap at 11:01 sends "disable", and a
                        // tap at 11:00 sends "enable".
                        if (now.after(openDate)) {
                            intent.putExtra("disable", "disable");
                        } else {
                            intent.putExtra("disable", "enable");
                        }
                        intent.putExtra("gamename", gamename);
                        ZENVETECGameStage.this.startActivity(intent);
                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                } catch (java.text.ParseException e) {
                    // A malformed opentime or closetime is printed, and nothing else happens for
                    // this tap.
                    e.printStackTrace();
                }

            }
        });
    }
}
