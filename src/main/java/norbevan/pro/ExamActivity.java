/*
 * Runs a timed multiple-choice exam for one lesson. loadQuestions runs first in onCreate, so
 * AppState.examQuestions and questionCount are filled before the pager and its pages read them.
 * Pages write answer selections into the shared GrammarSection objects. finishExam stops the timer
 * and stores the elapsed time as m:ss and the number of correct selections in AppState. It then
 * opens the result screen, which reads those values.
 */
package norbevan.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import norbevan.pro.util.AppState;
import norbevan.pro.content.GrammarSection;
import norbevan.pro.content.GrammarSnapshot;

import toeflgrammartest.pro.R;

public class ExamActivity extends FragmentActivity
{
  /**
   * Number of questions in the current exam, set by loadQuestions. It is static, so every instance
   * shares one value.
   */
  static int questionCount;
  ViewPager viewPager;
  
  AdView adView;
  Context context;
  Intent intent;
  
  int questionIndex;
  TextView questionView;
  TextView timeView;
  CountDownTimer timer;
  private PagerAdapter pagerAdapter;
  /**
   * Uptime at onCreate, which finishExam subtracts from the uptime when the exam ends.
   */
  private long startTime = 0L;
  long elapsedTime = 0L;
  
  // Takes four answers out of the list in random order
  List shuffleAnswers(List list)
  {
    Random random = new Random();
    List picked = new ArrayList();
    int remaining = list.size();
    int taken = 0;
    // The list needs at least four entries. With three, the fourth pass calls nextInt(0), which
    // throws IllegalArgumentException. Entries beyond the four picked are left out of the result.
    while (taken < 4)
    {
      int index = random.nextInt(remaining);
      picked.add(list.get(index));
      // Removing the pick and shrinking remaining stops an answer from being drawn twice.
      // The list passed in loses the four picked entries.
      list.remove(index);
      remaining -= 1;
      taken += 1;
    }
    return picked;
  }
  
  void loadQuestions()
  {
    // A new list each time, so questions from an earlier exam never carry over.
    AppState.examQuestions = new ArrayList();
    for (int i = 0; i < AppState.packQuestions.size(); i++)
    {
      GrammarSection section = (GrammarSection)AppState.packQuestions.get(i);
      // Keeps only the sections of the chosen lesson, in pack order.
      if (section.lesson.equals(AppState.lessonId))
      {
        // The answers are stored on the same section object that packQuestions holds, so
        // selections made during the exam land on that shared object.
        List answers = AppState.database.getAnswers(section.id);
        if (AppState.randomTest) {
          answers = shuffleAnswers(answers);
        }
        section.answers = answers;
        AppState.examQuestions.add(section);
      }
    }
    if (AppState.randomTest) {
      AppState.examQuestions = shuffleQuestions(AppState.examQuestions);
    }
    // Taken after any shuffle; shuffling keeps the count unchanged.
    questionCount = AppState.examQuestions.size();
  }
  
  List shuffleQuestions(List list)
  {
    Random random = new Random();
    List shuffled = new ArrayList();
    // k falls by one per pass, so every question is drawn exactly once, e.g. ten questions take
    // ten passes. The list passed in is left empty.
    for (int k = list.size(); k > 0; k--)
    {
      int m = random.nextInt(k);
      shuffled.add(list.get(m));
      list.remove(m);
    }
    return shuffled;
  }
  
  void confirmExit()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Confirm");
    // With setCancelable(false), touching outside the dialog or pressing back does not dismiss it,
    // so the user must pick Yes or No.
    builder.setMessage("Are you sure to finish the Test!").setCancelable(false).setPositiveButton("Yes", new ConfirmListener(this)).setNegativeButton("No", new CancelListener(this));
    builder.create().show();
  }
  
  void finishExam()
  {
    timer.cancel();
    // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds and is written as "2:05".
    // Seconds are padded to two digits; minutes are not.
    elapsedTime = (SystemClock.uptimeMillis() - startTime);
    int minutes = (int)(elapsedTime / 1000L) / 60;
    int seconds = (int)(elapsedTime / 1000L) % 60;
    AppState.examTime = (minutes + ":" + String.format("%02d", seconds));
    // Must run before the result screen starts, because that screen reads AppState.correctCount.
    countCorrectAnswers();
    startActivity(new Intent(context, ExamResultActivity.class));
    // Closes the exam so it does not stay underneath the result screen.
    finish();
  }
  
  void countCorrectAnswers()
  {
    int count = 0;
    for (int k = 0; k < AppState.examQuestions.size(); k++)
    {
      List answers = ((GrammarSection)AppState.examQuestions.get(k)).answers;
      for (int i = 0; i < answers.size(); i++)
      {
        GrammarSnapshot answer = (GrammarSnapshot)answers.get(i);
        // A question adds at most one, because selectAnswer marks at most one answer "1". Writing
        // "1".equals(selected) accepts a null selected on a question never answered, while correct
        // must be non-null.
        if ((answer.correct.equals("1")) && ("1".equals(answer.selected))) {
          count += 1;
        }
      }
    }
    AppState.correctCount = count;
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exam);
    // Fills the questions before the title, timer and pager are set up.
    loadQuestions();
    ((TextView)findViewById(R.id.textTitleBarItem)).setText("Lesson " + AppState.lessonId);
    questionView = ((TextView)findViewById(R.id.textCurrentQuestion));
    context = this;
    questionIndex = 0;
    intent = getIntent();
    // Taken just before the timer starts, so the elapsed time and the countdown begin together.
    startTime = SystemClock.uptimeMillis();
    timeView = ((TextView)findViewById(R.id.textTime));
    // Duration is testTime minutes in milliseconds, with a tick every second.
    timer = new ExamTimer(this, AppState.testTime * 60000, 1000L).start();
    ((ImageButton)findViewById(R.id.buttonBackItem)).setOnClickListener(new SubmitClickListener(this));
    adView = ((AdView)findViewById(R.id.adViewExamResult11));
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    viewPager = ((ViewPager)findViewById(R.id.pager));
    pagerAdapter = new ExamPagerAdapter(this, getFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(new PageChangeListener(this));
    ((Button)findViewById(R.id.buttonNext)).setOnClickListener(new NextClickListener(this));
    ((Button)findViewById(R.id.buttonBack)).setOnClickListener(new PrevClickListener(this));
  }
  
  protected void onDestroy()
  {
    // A recreated screen starts its own timer, so this one must not end the exam later.
    timer.cancel();
    super.onDestroy();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key asks for confirmation instead of leaving, and returning true consumes the
    // event.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      confirmExit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
